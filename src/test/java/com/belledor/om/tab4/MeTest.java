/*
 * Covers the "me" tab of MainActivity and the screens it opens: profile, password, system
 * settings, photo upload and version checks, run against users and companies held in the Store.
 * The helper edit() follows the shared pattern of clicking a row, following the editor it starts,
 * filling its text field, confirming and handing the result back by hand. Persisted settings are
 * checked through prefs(). The version test swaps CommonApi.version and puts the old value back in
 * finally, so later tests see the original.
 */
package com.belledor.om.tab4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.MainActivity;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.chat.ChatActivity;
import com.hyphenate.easeui.widget.EaseSwitchButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import checkupdate.VersionCheckActivity;
import checkupdate.VersionDialog;
import checkupdate.VersionEntity;
import checkupdate.VersioonNotificationManager;
import cn.jpush.android.api.JPushInterface;
import common.HtmlAdsUrlActivity;
import standin.BackendStandIn;
import standin.CommonApi;
import standin.Store;
import standin.UserApi;

/** The "me" tab and the user's own settings: profile, password, system settings, new versions. */
public class MeTest extends AppTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The user clicks the view, fills the screen it opens and confirms; the answer goes back. */
    static void edit(Activity caller, int button, String value) {
        caller.findViewById(button).performClick();
        Intent request = nextStarted(caller);
        Activity editor = follow(request);
        fill(editor, R.id.myedit, value);
        editor.findViewById(R.id.btn_right).performClick();
        // Robolectric does not pass results between activities here, so the editor's result code
        // and data are fed to the caller explicitly.
        shadowOf(caller).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    static MainActivity meTab() {
        // Index 3 opens MainActivity on the "me" tab.
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3));
    }

    static byte[] png() {
        // A 40x40 solid image compressed as PNG serves as picture data for a content URI; PNG is
        // lossless, so the quality argument has no effect.
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void theMeTabShowsTheUserAndCompanyAndOpensEachOfItsScreens() {
        JSONObject user = newUser("secret1", "星光科技");
        session(user);
        MainActivity main = meTab();
        waitFor(() -> user.getString("name").equals(text(main, R.id.tv_name)));
        assertEquals("星光科技", text(main, R.id.tv_company));

        // buttons and screens are parallel arrays, so each button must sit at the same index as
        // the screen it opens.
        int[] buttons = {R.id.btn_company, R.id.linear_mine, R.id.btn_setting, R.id.btn_tuijian, R.id.btn_companySetting, R.id.btn_easemoGroup};
        Class<?>[] screens = {CompanyListActivity.class, PersonalEdit.class, SettingActivity.class, ShareActivity.class,
                SettingCompanyActivity.class, ChatActivity.class};
        Intent next = null;
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            next = nextStarted(main);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // After the loop, next holds the intent from the last button, which opens the company
        // group chat under the company's easemobId.
        assertEquals(Store.get("company", user.getString("companyId")).getString("easemobId"), next.getStringExtra("userId"));
        assertFalse(follow(next).isFinishing());
    }

    @Test
    public void aColleagueSeesNoCompanySettingsAndTheStaffIdOnceTheCompanyUsesThem() {
        JSONObject boss = newUser("secret1", "星光科技");
        JSONObject company = Store.get("company", boss.getString("companyId"));
        // The user starts with no company and is then joined to boss's company; the staff ID is
        // set on the membership that join returns.
        JSONObject user = newUser("secret1", null);
        UserApi.join(user, company, 0).put("staffID", "A-007");
        // The staff ID is shown only after the company turns the feature on.
        company.put("staffIDEnable", 1);
        session(user);
        MainActivity main = meTab();
        waitFor(() -> main.findViewById(R.id.tv_staffID).isShown());
        assertEquals("工号：A-007", text(main, R.id.tv_staffID));
        // A non-owner member does not see the company settings button.
        assertFalse(main.findViewById(R.id.btn_companySetting).isShown());
    }

    @Test
    public void theSettingsKeepTheSwitchesTogglePushOpenTheAboutPageAndFindNoNewerVersion() {
        session(newUser("secret1", "星光科技"));
        SettingActivity a = start(SettingActivity.class);
        // Switching both off, then opening a new settings screen, shows whether the state outlives
        // the activity; it is kept in preferences under soundSwitch.
        a.findViewById(R.id.soundSwitch).performClick();
        a.findViewById(R.id.vibrateSwitch).performClick();
        SettingActivity again = start(SettingActivity.class);
        assertFalse(((EaseSwitchButton) again.findViewById(R.id.soundSwitch)).isSwitchOpen());
        assertFalse(((EaseSwitchButton) again.findViewById(R.id.vibrateSwitch)).isSwitchOpen());
        assertFalse(prefs().getBoolean("soundSwitch", true));
        again.findViewById(R.id.soundSwitch).performClick();
        assertTrue(prefs().getBoolean("soundSwitch", false));

        // Push is toggled relative to its state before the click, and the toast text depends on
        // that earlier state.
        boolean stopped = JPushInterface.isPushStopped(a);
        a.findViewById(R.id.btn_jpush).performClick();
        assertEquals(!stopped, JPushInterface.isPushStopped(a));
        assertEquals(stopped ? "开启通知" : "关闭通知", toast());

        a.findViewById(R.id.btn_about).performClick();
        Intent about = nextStarted(a);
        assertEquals(HtmlAdsUrlActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("http://www.service.example/about.html", about.getStringExtra("url"));

        // With the default CommonApi.version, the check reports that the app is already the latest
        // version.
        a.findViewById(R.id.tv_Version).performClick();
        waitFor(() -> "已是最新版本".equals(toast()));
    }

    @Test
    public void aNewerVersionIsOfferedAndItsDownloadIsFetchedFromTheStandIn() {
        session(newUser("secret1", "星光科技"));
        JSONObject was = CommonApi.version;
        // Version code 351 is treated as newer, so the check shows a VersionDialog; the relative
        // downloadUrl is resolved against the update host when the download is opened.
        CommonApi.version = JSONObject.parseObject("{\"versionCode\":351,\"versionInfo\":\"修复了已知问题\",\"downloadUrl\":\"/download/app.apk\"}");
        try {
            SettingActivity a = start(SettingActivity.class);
            a.findViewById(R.id.tv_Version).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("修复了已知问题", ((TextView) dialog.findViewById(R.id.msgText)).getText().toString());
            dialog.findViewById(R.id.tr_right).performClick();
            assertEquals("https://www.updates.example/download/app.apk", nextStarted(a).getDataString());

            // The check stores the version in preferences under VersionData; the test parses it
            // back to drive the download notification directly.
            VersionEntity version = JSON.parseObject(prefs().getString("VersionData", ""), VersionEntity.class);
            new VersioonNotificationManager().showNotification(a, a, version);
            // External storage is reported mounted before the notification's screen runs, so that
            // screen finds storage available for the download.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification n = shadowOf(nm).getAllNotifications().get(0);
            VersionCheckActivity check = follow(shadowOf(n.contentIntent).getSavedIntent());
            Intent install = nextStarted(check);
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The package the install intent points to must match the Store's file byte for byte,
            // and the download request must be flagged secure.
            assertArrayEquals(Store.files.get("/download/app.apk"), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
            assertEquals("true", BackendStandIn.lastRequest("/download/app.apk").get("secure"));
        } catch (java.io.IOException e) {
            // Files.readAllBytes can throw IOException, which the test method does not declare, so
            // it is rethrown as an assertion failure.
            throw new AssertionError(e);
        } finally {
            // Restored even when an assertion fails, so other tests see the original version.
            CommonApi.version = was;
        }
    }

    @Test
    public void theNameStaffIdAndMobileAreSavedAndShownBack() {
        JSONObject user = newUser("secret1", "星光科技");
        Store.get("company", user.getString("companyId")).put("staffIDEnable", 1);
        session(user);
        PersonalEdit a = start(PersonalEdit.class);
        // The name change must reach both the Store user and the screen, each polled because the
        // save is asynchronous.
        edit(a, R.id.btn_name, "李四");
        waitFor(() -> "李四".equals(user.getString("name")));
        waitFor(() -> "李四".equals(text(a, R.id.tv_name)));

        // The staff ID is stored on the user's membership in the company, not on the user.
        edit(a, R.id.btn_staffID, "B-12");
        waitFor(() -> "B-12".equals(UserApi.member(user.getString("id"), user.getString("companyId")).getString("staffID")));
        assertEquals("B-12", text(a, R.id.tv_staffID));

        String phone = newPhone();
        a.findViewById(R.id.btn_mobile).performClick();
        Intent request = nextStarted(a);
        Activity mobile = follow(request);
        fill(mobile, R.id.et_phone, phone);
        // A new mobile needs an SMS code; the code UserApi.smsCode holds for that number is typed
        // in before submitting.
        mobile.findViewById(R.id.tv_send).performClick();
        waitFor(() -> "发送验证码成功".equals(toast()));
        fill(mobile, R.id.et_code, UserApi.smsCode(phone));
        mobile.findViewById(R.id.tv_submit).performClick();
        waitFor(mobile::isFinishing);
        shadowOf(a).receiveResult(request, shadowOf(mobile).getResultCode(), shadowOf(mobile).getResultIntent());
        assertEquals(phone, user.getString("username"));
        assertEquals(phone, text(a, R.id.tv_mobile));
    }

    @Test
    public void aNewPhotoIsUploadedAndShown() {
        JSONObject user = newUser("secret1", "星光科技");
        session(user);
        PersonalEdit a = start(PersonalEdit.class);
        // Choosing the album item in the photo dialog starts an ACTION_PICK; the picked URI is
        // registered with PNG bytes so the screen can read it.
        a.findViewById(R.id.basic_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xc).performClick();
        Intent pick = nextStarted(a);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/77");
        shadowOf(a.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        // The pick result leads to a crop intent whose EXTRA_OUTPUT URI also has to be readable
        // before its result is delivered.
        Intent crop = nextStarted(a);
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(a.getContentResolver()).registerInputStream(cropped, new ByteArrayInputStream(png()));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(() -> "上传成功".equals(toast()));

        // The uploaded photo key must exist among the Store's files and be copied into loginUser
        // and the saved myUser preference; the username must stay unchanged.
        String photo = user.getString("photo");
        assertTrue(Store.files.containsKey(photo));
        assertEquals(photo, BaseActivity.loginUser.getPhoto());
        assertEquals(photo, JSON.parseObject(prefs().getString("myUser", "{}")).getString("photo"));
        assertEquals(user.getString("username"), BaseActivity.loginUser.getUsername());
    }

    @Test
    public void thePasswordIsChangedOnlyWithTheRightOldOne() {
        JSONObject user = newUser("secret1", "星光科技");
        session(user);
        PasswordUPdateActivity a = start(PasswordUPdateActivity.class);
        fill(a, R.id.oldPassw, "secret1");
        fill(a, R.id.newPassw, "secret2");
        fill(a, R.id.confirmPassw, "secret3");
        // A mismatched confirmation is rejected right after the click, before any request, so no
        // waitFor is needed.
        a.findViewById(R.id.btn_right).performClick();
        assertEquals("两次输入的新密码不一致", toast());

        // A wrong old password passes the local check, so the toast is awaited and the stored hash
        // stays that of secret1.
        fill(a, R.id.oldPassw, "wrong!");
        fill(a, R.id.confirmPassw, "secret2");
        a.findViewById(R.id.btn_right).performClick();
        waitFor(() -> "原密码不正确".equals(toast()));
        assertEquals(UserApi.md5("secret1"), user.getString("password"));

        // With the right old password, the screen finishes and the stored hash becomes that of
        // secret2.
        fill(a, R.id.oldPassw, "secret1");
        a.findViewById(R.id.btn_right).performClick();
        waitFor(a::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals(UserApi.md5("secret2"), user.getString("password"));
    }
}
