/*
 * Customizes the third-party login authorization page by extending the ShareSDK adapter; on
 * creation it hides the ShareSDK logo from the page.
 */
package cn.sharesdk;

import android.widget.CheckedTextView;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.authorize.AuthorizeAdapter;

/**
 * 第三方登录授权页面的适配器
 */
public class MyAdapter extends AuthorizeAdapter {
    private CheckedTextView ctvFollow;
    private PlatformActionListener backListener;
    private boolean stopFinish;



    @Override
    public void onCreate() {
        // 隐藏ShareSDK的logo
        hideShareSDKLogo();
    }


}
