/*
 * Checks the two ways a session ends, and that both land on LoginStartActivity with isLogin false.
 * One is logging out through the settings confirm dialog, which keeps the saved phone and removes
 * the hash from Store.sessions. The other is a request the server answers with -1 because it no
 * longer knows the session.
 */
package com.belledor.om.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.R;
import com.belledor.om.tab4.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;

/** Logging out, and a session the server no longer knows. */
public class SessionTest extends AppTest {

    @Test
    public void loggingOutFromTheSettingsClearsTheSession() {
        JSONObject user = newUser("secret1", "星光科技");
        String hash = session(user);
        SettingActivity a = start(SettingActivity.class);
        a.findViewById(R.id.btn_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertEquals(LoginStartActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // isLogin is read with a default of true, so a missing key also fails the check.
        assertFalse(prefs().getBoolean("isLogin", true));
        assertEquals(user.getString("username"), prefs().getString("phone", ""));
        assertNull(Store.sessions.get(hash));
    }

    @Test
    public void aRequestAnsweredMinusOneSendsTheUserBackToLogIn() {
        JSONObject user = newUser("secret1", null);
        String hash = session(user);
        // Removing the hash leaves the app logged in locally but unknown to the server, so the
        // join-or-create screen's request is answered -1.
        Store.sessions.remove(hash);
        JoinOrCreateCompanyActivity a = start(JoinOrCreateCompanyActivity.class);
        assertEquals(LoginStartActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertFalse(prefs().getBoolean("isLogin", true));
    }
}
