/*
 * Registers this device's JPush alias and tag. setTagAndAlias resumes push, turns the raw inputs
 * into a tag and an alias, checks them, and passes them to JPushInterface.setAliasAndTags with
 * this object as the callback. gotResult then logs the outcome. Static helpers resume or stop push
 * for any Context.
 */
package jpush;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import common.MyUtil;

import java.util.LinkedHashSet;
import java.util.Set;

public class InitJpush implements TagAliasCallback {
    Context context;
    Activity activity;

    public InitJpush(Activity activity, Context contex) {
        this.context = contex;
        this.activity = activity;
    }

    public void setTagAndAlias(String tagMobile, String alias) {
        resumeJpush(context);
        String tag = tagMobile.replace("-", "");
        alias = alias.replace("@", "").replace(".", "") + tag;
        // The alias always ends with the tag, so an empty alias implies an empty tag. This branch
        // is reached only when both raw inputs reduce to nothing.
        if (TextUtils.isEmpty(tag) && TextUtils.isEmpty(alias)) {
            MyUtil.SystemOut("tag 和 alias 为空 ------------");
        } else if (!ExampleUtil.isValidTagAndAlias(tag) && !ExampleUtil.isValidTagAndAlias(alias)) {
            MyUtil.SystemOut("格式不对 ------------");
        }else {
            Set<String> tagSet = new LinkedHashSet<String>();
            tagSet.add(tag);
            JPushInterface.setAliasAndTags(context, alias, tagSet, this);
            MyUtil.SystemOut("设置推送 tag:" + tag + "-----alias" + alias );
        }
    }

    /**
     * context 恢复推送
     */
    public static void resumeJpush(Context mcontext) {
        MyUtil.SystemOut("------恢复推送-----");
        JPushInterface.resumePush(mcontext);
    }

    /**
     * context 停止推送
     */
    public static void stopJpush(Context mcontext) {
        MyUtil.SystemOut("------停止推送-----");
        JPushInterface.stopPush(mcontext);
    }


    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        String logs;
        switch (code) {
            case 0:
                logs = "设置成功, alias = " + alias + "; tags = " + tags;
                break;

            default:
                logs = "设置失败 Failed with errorCode = " + code + " alias = " + alias + "; tags = " + tags;

        }
        MyUtil.SystemOut(logs);
    }
}
