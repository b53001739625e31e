/* Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare), not served by Maven Central: only the members this app calls. */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Collects what to share. show() lets the customize callback edit it, then shows it in a dialog:
 * "分享" reports onComplete to the listener set with setCallback, "取消" or backing out reports onCancel.
 */
public class OnekeyShare {

    /** Name of the one platform here: the dialog itself. */
    public static final String PLATFORM_NAME = "OnekeyShare";

    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private boolean ssoDisabled;
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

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

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final Platform platform = new Platform(PLATFORM_NAME);
        final Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setTitleUrl(titleUrl);
        params.setText(text);
        params.setImageUrl(imageUrl);
        params.setUrl(url);
        if (customizeCallback != null) {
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

        new AlertDialog.Builder(context)
                .setTitle(params.getTitle())
                .setMessage(message.toString())
                .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            HashMap<String, Object> shared = new HashMap<String, Object>();
                            shared.put("title", params.getTitle());
                            shared.put("titleUrl", params.getTitleUrl());
                            shared.put("text", params.getText());
                            shared.put("imageUrl", params.getImageUrl());
                            shared.put("url", params.getUrl());
                            callback.onComplete(platform, Platform.ACTION_SHARE, shared);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onCancel(platform, Platform.ACTION_SHARE);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (callback != null) {
                            callback.onCancel(platform, Platform.ACTION_SHARE);
                        }
                    }
                })
                .show();
    }
}
