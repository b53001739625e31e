package com.belledor.om;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.login.JoinOrCreateCompanyActivity;
import com.belledor.om.login.LoginStartActivity;

import org.junit.Test;

/** The start: the splash routes by the saved login. */
public class StartTest extends AppTest {

    @Test
    public void withoutLoginTheSplashOpensTheLoginStartScreen() {
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(LoginStartActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void aSavedLoginWithACompanyOpensTheMainScreen() {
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
}
