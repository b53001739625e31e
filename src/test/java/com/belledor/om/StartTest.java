/*
 * Checks where SplashActivity sends the user. With no saved session it opens login start; with a
 * session and a company it opens the main screen; with a session but no company it opens
 * join-or-create. It also checks that, after a permanently refused phone-state permission, a grant
 * made in system settings lets routing continue on return. Each case reads the splash's next
 * started intent through nextStarted.
 */
package com.belledor.om;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.login.JoinOrCreateCompanyActivity;
import com.belledor.om.login.LoginStartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The start: the splash routes by the saved login. */
public class StartTest extends AppTest {

    @Test
    public void withoutLoginTheSplashOpensTheLoginStartScreen() {
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(LoginStartActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void aSavedLoginWithACompanyOpensTheMainScreen() {
        // session writes the login into shared preferences, so it must run before the splash
        // starts and reads them.
        session(newUser("123456", "星光科技"));
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void aSavedLoginWithoutACompanyOpensJoinOrCreate() {
        JSONObject user = newUser("123456", null);
        session(user);
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(JoinOrCreateCompanyActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void afterNeverAskAgainTheGrantInTheSystemSettingsGoesOnOnReturn() {
        // Revokes only READ_PHONE_STATE, which the base class granted before each test, so the
        // splash has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = c.get();
        // requestPermissions starts an activity with this action, so its presence shows the splash
        // asked before routing anywhere.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(splash).getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // The denial is fed back by hand because nothing answers the request here. The splash then
        // shows the dialog whose right button is clicked next.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted(splash).getAction());

        // Granting while the settings screen is open mimics the user granting it there. pause then
        // resume replays the return to the splash, which should now route to login start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        c.pause().resume();
        assertEquals(LoginStartActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
