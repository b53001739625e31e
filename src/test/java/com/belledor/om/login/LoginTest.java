/*
 * Covers login, registration, password reset and visitor entry, checking which screen starts next,
 * what lands in shared preferences and what the backend received. Users come from newUser with
 * password secret1, with or without a company; SMS codes are read back from UserApi, and
 * BackendStandIn's request log shows whether a request was sent and with what flags.
 */
package com.belledor.om.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.MainActivity;
import com.belledor.om.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.UserApi;

/** Logging in, registering, resetting a password and trying as a visitor. */
public class LoginTest extends AppTest {

    private static void fill(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Fills phone and password on a fresh LoginActivity and taps login; callers check the result.
     */
    private static LoginActivity login(String phone, String password) {
        LoginActivity a = start(LoginActivity.class);
        fill(a, R.id.et_phone, phone);
        fill(a, R.id.et_pw, password);
        a.findViewById(R.id.tv_login).performClick();
        return a;
    }

    @Test
    public void aUserWithACompanyLandsInTheMainScreen() {
        JSONObject user = newUser("secret1", "星光科技");
        LoginActivity a = login(user.getString("username"), "secret1");
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // A successful login sets isLogin and caches the user as JSON under myUser, which must
        // contain the company id.
        assertTrue(prefs().getBoolean("isLogin", false));
        assertTrue(prefs().getString("myUser", "").contains(user.getString("companyId")));
        // The login request is expected to carry secure=true.
        assertEquals("true", standin.BackendStandIn.lastRequest("/phone/user/login.action").get("secure"));
    }

    @Test
    public void aUserWithoutACompanyLandsInJoinOrCreate() {
        JSONObject user = newUser("secret1", null);
        LoginActivity a = login(user.getString("username"), "secret1");
        assertEquals(JoinOrCreateCompanyActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndAnEmptyPhoneIsRefused() {
        JSONObject user = newUser("secret1", "星光科技");
        LoginActivity a = login(user.getString("username"), "wrong!");
        // The toast shows the server's message, and no screen is started.
        waitFor(() -> "密码错误".equals(toast()));
        assertEquals(null, org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());

        // The request count is taken first so the empty phone is shown to be refused on the
        // device, with no request sent.
        int before = standin.BackendStandIn.requests.size();
        login("", "secret1");
        assertEquals("请输入手机号码", toast());
        assertEquals(before, standin.BackendStandIn.requests.size());
    }

    @Test
    public void registeringWithAnSmsCodeLandsInJoinOrCreate() {
        String phone = newPhone();
        RigisterActivity a = start(RigisterActivity.class);
        fill(a, R.id.et_phone, phone);
        a.findViewById(R.id.tv_send).performClick();
        waitFor(() -> "发送验证码成功".equals(toast()));
        // The code comes from UserApi.smsCode for the same phone, so it matches the send above.
        fill(a, R.id.et_code, UserApi.smsCode(phone));
        fill(a, R.id.et_pw, "secret1");
        a.findViewById(R.id.tv_rigister).performClick();
        assertEquals(JoinOrCreateCompanyActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // The stored password is the MD5 of what was typed, not the plain text.
        assertEquals(UserApi.md5("secret1"), standin.Store.first("user", u -> phone.equals(u.getString("username"))).getString("password"));
        assertEquals("true", standin.BackendStandIn.lastRequest("/phone/user/register.action").get("secure"));
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        JSONObject user = newUser("secret1", "星光科技");
        String phone = user.getString("username");
        // The isForget extra turns the register screen into password reset.
        RigisterActivity a = start(RigisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), RigisterActivity.class).putExtra("isForget", true));
        fill(a, R.id.et_phone, phone);
        a.findViewById(R.id.tv_send).performClick();
        waitFor(() -> "发送验证码成功".equals(toast()));
        fill(a, R.id.et_code, UserApi.smsCode(phone));
        fill(a, R.id.et_pw, "newpass1");
        a.findViewById(R.id.tv_rigister).performClick();
        // Reset finishes the screen instead of starting another, and the toast tells the user to
        // log in again.
        waitFor(a::isFinishing);
        assertEquals("密码重置成功，请重新登录", toast());
        assertEquals("true", standin.BackendStandIn.lastRequest("/phone/user/resetPassword.action").get("secure"));

        // Logging in with the new password proves the reset was stored.
        LoginActivity again = login(phone, "newpass1");
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void aVisitorTriesTheAppInTheMainScreen() {
        LoginStartActivity a = start(LoginStartActivity.class);
        a.findViewById(R.id.ll_tourists).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // A visitor gets both isTourists and isLogin set.
        assertTrue(prefs().getBoolean("isTourists", false));
        assertTrue(prefs().getBoolean("isLogin", false));
    }
}
