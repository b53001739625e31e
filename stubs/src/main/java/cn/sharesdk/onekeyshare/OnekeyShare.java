/* Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare), not served by Maven Central: only the members this app calls. */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

/**
 * Collects what to share. show() lets the customize callback edit it, then shows it in a dialog.
 */
public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private boolean ssoDisabled;
    private ShareContentCustomizeCallback customizeCallback;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The dialog shows no picture. */
    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(Context context) {
        final Platform platform = new Platform();
        final Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setTitleUrl(titleUrl);
        params.setText(text);
        params.setUrl(url);
        if (customizeCallback != null) {
            // Called once, with a bare Platform, before anything is picked; ShareSDK calls it for
            // the platform the user chose.
            customizeCallback.onShare(platform, params);
        }

        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(params.getText())) {
            message.append(params.getText());
        }
        String link = !TextUtils.isEmpty(params.getUrl()) ? params.getUrl() : params.getTitleUrl();
        if (!TextUtils.isEmpty(link)) {
            if (message.length() > 0) {
                message.append("\n");
            }
            message.append(link);
        }

        // Both buttons only close this dialog and nothing is posted, whereas ShareSDK's one-key
        // share lists platforms and shares to the one picked.
        new AlertDialog.Builder(context)
                .setTitle(params.getTitle())
                .setMessage(message.toString())
                .setPositiveButton("分享", null)
                .setNegativeButton("取消", null)
                .show();
    }
}
