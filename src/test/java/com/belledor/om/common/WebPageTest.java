/*
 * Opens the user agreement from the register screen and checks the web page screen it starts: the
 * URL loaded, the title set once loading reaches 100%, and a script bridge whose login call starts
 * the login screen. webView() finds the WebView wherever it sits in the window's view tree.
 */
package com.belledor.om.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belledor.om.AppTest;
import com.belledor.om.R;
import com.belledor.om.login.LoginActivity;
import com.belledor.om.login.RigisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import common.HtmlAdsUrlActivity;

/** The web page screen, reached from the user agreement link. */
public class WebPageTest extends AppTest {

    /**
     * Depth-first search of the view tree; returns the first WebView found, or null when none
     * exists.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void theAgreementOpensItsPageWhoseScriptCanAskForALogin() throws Exception {
        RigisterActivity register = start(RigisterActivity.class);
        register.findViewById(R.id.tv_protocol).performClick();
        HtmlAdsUrlActivity page = follow(nextStarted(register));
        WebView web = webView(page.getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://www.app-host.example/agreement.html", shadow.getLastLoadedUrl());

        // Reporting 100% progress by hand is what makes the page title appear, since nothing
        // really loads under Robolectric.
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        waitFor(() -> "用户协议".equals(((TextView) page.findViewById(R.id.tv_msg)).getText().toString()));

        // The bridge is looked up by the name the page registered, and login is called by
        // reflection, so the test needs no compile-time access to the bridge's class.
        Object bridge = shadow.getJavascriptInterface("liubang");
        bridge.getClass().getMethod("login", String.class).invoke(bridge, "");
        assertEquals(LoginActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    }
}
