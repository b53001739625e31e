/* Stand-in for the customised EaseUI 3.x library (com.hyphenate.easeui), not served by Maven Central: only the members this app calls or overrides. */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * 通过应用的 EaseUserProfileProvider 取用户资料，显示昵称和头像
 */
public class EaseUserUtils {

    /** 应用没设置资料来源或不认识这个用户时为 null */
    public static EaseUser getUserInfo(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        if (provider == null || username == null) {
            return null;
        }
        return provider.getUser(username);
    }

    /** 日志：有资料来源时交给应用输出 */
    public static void SystemOut(String message) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        if (provider != null) {
            provider.SystemOut(message);
        } else {
            Log.d("EaseUI", message);
        }
    }

    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        loadAvatar(context, getUserInfo(username), imageView);
    }

    public static void setUserNick(String username, TextView textView) {
        if (textView != null) {
            EaseUser user = getUserInfo(username);
            textView.setText(user != null ? user.getNick() : username);
        }
    }

    /**
     * 头像和昵称都可以传 null（不设）；返回用户资料，不认识时为 null，昵称显示聊天 id
     */
    public static EaseUser setUserAvatarAndNick(Context context, String username, ImageView imageView, TextView textView) {
        EaseUser user = getUserInfo(username);
        if (textView != null) {
            textView.setText(user != null ? user.getNick() : username);
        }
        if (imageView != null) {
            loadAvatar(context, user, imageView);
        }
        return user;
    }

    static void loadAvatar(Context context, EaseUser user, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // A user with no avatar gets a flat grey fill here, where EaseUI loads its default avatar
        // image instead.
        loadImage(context, user != null ? user.getAvatar() : null, imageView);
    }

    /** 按地址加载图片，没有地址或加载失败时显示灰底 */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Drawable placeholder = new ColorDrawable(0xFFDDDDDD);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(placeholder);
            return;
        }
        try {
            Glide.with(context.getApplicationContext()).load(url).placeholder(placeholder).error(placeholder).into(imageView);
        } catch (Exception e) {
            imageView.setImageDrawable(placeholder);
        }
    }
}
