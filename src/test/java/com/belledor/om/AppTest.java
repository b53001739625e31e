package com.belledor.om;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import standin.BackendStandIn;
import standin.Store;
import standin.UserApi;

/** Shared by the tests: the backend stand-in, sessions, and waiting for the app's answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static int phones;

    @BeforeClass
    public static void startStandIn() {
        BackendStandIn.start();
    }

    @Before
    public void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO);
    }

    /** Runs the main looper until the condition holds (OkHttp answers on its own thread first). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no request to the server is open any more and the app has taken in every reply. */
    public static void settle() {
        okhttp3.Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one and returns its intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Intent intent) {
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the last toast the app showed (its own layout or a plain one). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        if (t.getView() != null) {
            TextView text = t.getView().findViewById(R.id.text);
            return text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    public static String newPhone() {
        return String.valueOf(13900000000L + (++phones) + (System.nanoTime() % 1000) * 1000);
    }

    /** A user with a company, as the stand-in keeps it. */
    public static JSONObject newUser(String password, String company) {
        JSONObject u = UserApi.addUser(newPhone(), password, "张" + UUID.randomUUID().toString().substring(0, 4));
        if (company != null) {
            UserApi.addCompany(u, company);
        }
        return u;
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    /** Leaves the app logged in as the user, as a login through the app would. */
    public static String session(JSONObject user) {
        String hash = UUID.randomUUID().toString().replace("-", "");
        Store.sessions.put(hash, user.getString("id"));
        prefs().edit().putBoolean("isLogin", true).putString("hash", hash)
                .putString("phone", user.getString("username"))
                .putString("myUser", UserApi.view(user).toJSONString()).commit();
        return hash;
    }
}
