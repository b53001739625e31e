/*
 * Settings screen with a push toggle, sound and vibrate switches stored in SharedPreferences, an
 * About page, logout, a version check and cache size display and clearing. Network calls go
 * through OkHttpCommon_impl and report back to handler by message code: 0 and -1 for the version
 * check, -4 and -2 for server logout. Logout runs as a chain. Chat logout comes first; on success
 * it sends the server logout, and both resulting codes lead to toLogin and finish. A background
 * thread adds file sizes into fileLong and posts progress to handlerSize. The isRead flag and an
 * interrupt stop that thread.
 */
package com.belledor.om.tab4;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import checkupdate.VersionDialog;
import checkupdate.VersionEntity;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.login.LoginStartActivity;

import common.HtmlAdsUrlActivity;
import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MySharedPreferences;
import common.MyUtil;

import java.io.File;
import java.io.FileInputStream;

import jpush.InitJpush;

import model.MyUser;

import net.OkHttpCommon_impl;

/**
 * 功能描述：设置界面
 */
public class SettingActivity extends BaseActivity {
  @BindView(R.id.soundSwitch)
  EaseSwitchButton soundSwitch;
  @BindView(R.id.vibrateSwitch)
  EaseSwitchButton vibrateSwitch;
  @BindView(R.id.btn_jpush)
  TextView btn_jpush;
  @BindView(R.id.btn_logout)
  TextView btn_logout;
  @BindView(R.id.btn_about)
  TextView btn_about;
  @BindView(R.id.tv_Version)
  TextView tv_Version;
  /**
   * Not annotated for binding; getLocationSize looks it up by id.
   */
  LinearLayout ll_clear_Cache;

  TextView cacheShow;
  /**
   * Kept so onDestroy can interrupt the scan.
   */
  Thread getLocationSizeThread;
  /**
   * Replaced by the server response in handler case 0.
   */
  VersionEntity version = new VersionEntity();
  /**
   * Suffix shown after the cache size. It reads "(counting...)" while many entries remain and is
   * emptied near the end of the scan and on clearing.
   */
  String loadSize = "";
 

  @Override
  protected int setLayout() {
    return R.layout.setting;
  }

  @Override
  protected String setUmengTitle() {
    return "系统设置";
  }

  @Override
  protected void initTop() {
    setTitle(setUmengTitle());
  }

  @Override
  protected void initView() {
    // 关于本机的具体的存储状态
     getLocationSize();
     
    // The icon reflects the current push state. The click handler checks the state again and flips
    // it, so icon and state stay in step.
    if (JPushInterface.isPushStopped(getApplicationContext())) {
      MyUtil.showDrawable(mActivity, btn_jpush, -1, R.drawable.ease_close_icon, 25, 25, 45, 28);
    } else {
      MyUtil.showDrawable(mActivity, btn_jpush, -1, R.drawable.ease_open_icon, 25, 25, 45, 28);
    }
    btn_jpush.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (JPushInterface.isPushStopped(getApplicationContext())) {
          MessageBox.paintToast(SettingActivity.this, "开启通知");
          InitJpush.resumeJpush(getApplicationContext());
          MyUtil.showDrawable(mActivity, btn_jpush, -1, R.drawable.ease_open_icon, 25, 25, 45, 28);
        } else {
          MessageBox.paintToast(SettingActivity.this, "关闭通知");
          InitJpush.stopJpush(getApplicationContext());
          MyUtil.showDrawable(mActivity, btn_jpush, -1, R.drawable.ease_close_icon, 25, 25, 45, 28);
        }
      }
    });

    // 是否开启声音
    if (MySharedPreferences.getBoolean(sp, "soundSwitch", true)) {
      soundSwitch.openSwitch();
    } else {
      soundSwitch.closeSwitch();
    }
    // 设置声音开关监听
    soundSwitch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The stored preference, not the widget, decides the toggle, so the saved value is the
        // source of truth.
        if (MySharedPreferences.getBoolean(sp, "soundSwitch", true)) {
          soundSwitch.closeSwitch();
          MySharedPreferences.setBoolean(sp, "soundSwitch", false);
        } else {
          soundSwitch.openSwitch();
          MySharedPreferences.setBoolean(sp, "soundSwitch", true);
        }
      }
    });

    // 震动
    if (MySharedPreferences.getBoolean(sp, "vibrateSwitch", true)) {
      vibrateSwitch.openSwitch();
    } else {
      vibrateSwitch.closeSwitch();
    }
    // 设置震动开关监听
    vibrateSwitch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (MySharedPreferences.getBoolean(sp, "vibrateSwitch", true)) {
          vibrateSwitch.closeSwitch();
          MySharedPreferences.setBoolean(sp, "vibrateSwitch", false);
        } else {
          vibrateSwitch.openSwitch();
          MySharedPreferences.setBoolean(sp, "vibrateSwitch", true);
        }
      }
    });
    MyUtil.showDrawable(mActivity, btn_about, -1, R.drawable.img_go, 25, 22);
    btn_about.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        Intent intent = new Intent(mContext, HtmlAdsUrlActivity.class);
        intent.putExtra("title", "关于");
        intent.putExtra("url", "http://www.service.example/about.html");
        String str = "关于";
        intent.putExtra("content", str);
        startActivity(intent);
      }
    });

    // 注销用户退出
    btn_logout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        myProgressDialog.showDialog("确定退出？", true, new MyProgressDialog.DialogListener() {
          @Override
          public void onDialogClickListener(boolean confirm, String returnStr) {
            if (confirm) {
              logOut();
            }
          }
        });

      }
    });
    tv_Version = (TextView) findViewById(R.id.tv_Version);
    tv_Version.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        myProgressDialog.showDialogBox("正在检查版本信息");
        loadVersion();
      }
    });
    // The displayed version is fixed text. The update check in handler uses its own fixed
    // threshold of 350, so changing this text alone does not change that check.
    tv_Version.setText(Html.fromHtml("当前版本" + "\t\t" + "<font color=\"" + "#FF0000\">"
        + "V" + "\t" + "3.5.0" + "</font>"));
  }

  /**
   * 功能描述：切换登录状态
   * 
   * @param sp
   * @param context
   * @param loginInput 可选，第一个值作为登录页的提示文字
   */
  public static void toLogin(SharedPreferences sp, final Context context, String... loginInput) {
    // All the preference work shares one try block. A failure skips the remaining preference
    // steps, but navigation below still happens.
    try {

      InitJpush.stopJpush(context);

      // With no stored user, "{}" parses to an empty MyUser.
      MyUser user = JSON.parseObject(sp.getString(MyConstant.user, "{}"), MyUser.class);
      boolean isTouists = MySharedPreferences.getBoolean(sp, MyConstant.isTourists, false);
      MySharedPreferences.clearTempData(sp);
      MySharedPreferences.isLogin(sp, false);
      // Tourists get an empty stored phone and lose the tourist flag; other users get their
      // username stored under "phone".
      if (isTouists) {
        MySharedPreferences.setMessage(sp, "phone", "");
        MySharedPreferences.setBoolean(sp, MyConstant.isTourists, false);
      } else {
        MySharedPreferences.setMessage(sp, "phone", user.getUsername());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // With no tip, only the login screen opens. With a tip, it is passed as "tipStr" and the chat
    // client is also logged out, with no callback.
    if (loginInput == null || loginInput.length < 1) {
      context.startActivity(new Intent(context, LoginStartActivity.class));
    } else {
      Intent intent = new Intent(context, LoginStartActivity.class);
      intent.putExtra("tipStr", loginInput[0]);
      context.startActivity(intent);
      EMClient.getInstance().logout(true, null);
    }
  }

  // 注销跳转至登录界面
  private void logOut() {
    myProgressDialog.showDialogBox("正在注销...");
    // 注销环信聊天
    EMClient.getInstance().logout(true, new EMCallBack() {

      @Override
      public void onSuccess() {
        // Chat logout succeeded, so the server logout follows. handler handles -2 as failure and
        // -4 as success, and both log the user out locally and finish.
        MyUtil.SystemOut("退出聊天服务器成功！");
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(mContext, getClass(), handler, -2, -4,
            myProgressDialog);
        // No cache name, entity class or list conversion, so the response body is not stored or
        // parsed.
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "服务器退出登录";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        http_impl.request(arrayMap, "http://www.service.example/phone/user/logout.action");
      }

      @Override
      public void onProgress(int progress, String status) {

      }

      @Override
      public void onError(int code, String message) {
        myProgressDialog.closeProgressDialog();
        MyUtil.SystemOut(code + "退出聊天服务器失败:" + message);
        // Code 212 with a failed device-token unbind is treated as logged out anyway through
        // message -5. Any other chat logout failure leaves the user logged in with a retry toast.
        if (code == 212 && message.contains("faild to unbind device token")) {
          handler.sendEmptyMessage(-5);
        } else {
          MessageBox.showOnUiThreadMsg(mActivity, "退出聊天服务器失败，请重试");
        }
      }
    });

  }

  // 检查版本
  private void loadVersion() {
    // Failure arrives as -1 and success as 0. The response is cached under MyConstant.VersionData
    // and parsed into VersionEntity.
    OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, -1, 0, myProgressDialog);
    http_impl.cacheName = MyConstant.VersionData;
    http_impl.clz = VersionEntity.class;
    http_impl.myPage = null;
    http_impl.isConvertToList = false;
    http_impl.TAG = this.getClass().getSimpleName() + "获取版本信息成功";
    ArrayMap<String, String> arrayMap = new ArrayMap<>();
    arrayMap.put("clientType", "android");
    http_impl.request(arrayMap, "http://www.service.example/phone/version/getLast.action");
  }

  // -------------------------------------------------------------
  private Handler handler = new Handler() {
    // Every branch ends with the progress dialog closed, including the default one.
    public void handleMessage(Message msg) {
      String errorText;
      switch (msg.what) {
        case 0:
          try {
            version = (VersionEntity) msg.getData().getSerializable("value");
            // For example, versionCode 351 opens the update dialog, while 350 or lower shows
            // "already latest".
            if (version.getVersionCode() > 350) {
              VersionDialog versionDialog = new VersionDialog(mActivity, version, false);
              versionDialog.show();
            } else {
              MessageBox.paintToastLong(SettingActivity.this, "已是最新版本");
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;

        case -1:
          String err = msg.getData().getString("err");
          // A null or empty server message falls back to a generic "check failed, retry" text.
          if (TextUtils.isEmpty(err)) {
            err = "检查失败，请重试";
          }
          MessageBox.paintToastLong(SettingActivity.this, err);
          break;

        case -2:
          toLogin(sp, mContext);// 检测登录已切换登录状态
          errorText = msg.getData().getString("err");
          MyUtil.SystemOut("退出失败");
          // The chat login flag is stored per company: the key is loginEaseStatus followed by the
          // company id.
          MySharedPreferences.setBoolean(sp, MyConstant.loginEaseStatus + loginUser.getCompanyId(),
              false);
          finish();
          MessageBox.paintToast(SettingActivity.this, errorText);
          break;
        case -4:

          toLogin(sp, mContext);
          MyUtil.SystemOut("退出成功");
          MySharedPreferences.setBoolean(sp, MyConstant.loginEaseStatus + loginUser.getCompanyId(),
              false);
          finish();
          break;
        // Unlike -2 and -4, this branch does not finish the activity, and it logs the chat client
        // out again.
        case -5:
          toLogin(sp, mContext);
          MySharedPreferences.setBoolean(sp, MyConstant.loginEaseStatus + loginUser.getCompanyId(), false);
          EMClient.getInstance().logout(true, null);
          break;
        default:
          break;
      }
      myProgressDialog.closeProgressDialog();
      super.handleMessage(msg);

    }
  };



  /**
   * Running byte total, written by the scan thread and read by handlerSize. It is not reset, so
   * only the scan started from initView feeds it.
   */
  Long fileLong = Long.parseLong("0");

  public Handler handlerSize = new Handler() {
    // Code 1 is a progress update and code 0 marks the end of the scan.
    public void handleMessage(Message msg) {
      String fileSize = MyUtil.FormetFileSize(fileLong);
      switch (msg.what) {
        case 0:
          cacheShow.setText("清理缓存加载最新的图片,当前缓存" + fileSize + loadSize);
          // 30 * 1024 * 1024 = 31,457,280 bytes. Above that, clearing starts automatically, and
          // isRead is cleared first so no further scan loop continues.
          if (fileLong > 30 * 1024 * 1024) {// 大于30兆就自动清理
            isRead = false;
            delLocationfile();
          }
          MyUtil.ShowHieghtText(false, false, true, cacheShow, fileSize, cacheShow.getText()
              .toString(), null, getResources().getColor(R.color.red));

          break;

        case 1:
          cacheShow.setText("清理缓存加载最新的图片,当前缓存" + fileSize + loadSize);
          MyUtil.ShowHieghtText(false, false, true, cacheShow, fileSize, cacheShow.getText()
              .toString(), null, getResources().getColor(R.color.red));
          break;
        default:
          break;
      }

      super.handleMessage(msg);
    }
  };

  /**
   * Loop condition for the scan; clearing it stops the loop before the next entry.
   */
  boolean isRead = true;

  private void getLocationSize() {
    cacheShow = (TextView) findViewById(R.id.cacheShow);
    ll_clear_Cache = (LinearLayout) findViewById(R.id.ll_clear_Cache);
    ll_clear_Cache.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        delLocationfile();
      }
    });
    getLocationSizeThread = new Thread(new Runnable() {
      public void run() {
        try {
          File f = (File) MyUtil.toWeakReference(new File(MyConstant.WHOLESALE_CONV));
          File[] files = f.listFiles();
          if (f != null && f.isDirectory()) {
            // Only two levels are counted: files directly inside the folder and files one
            // subfolder down. Deeper folders add only their own length().
            for (int i = 0; i < files.length && isRead; i++) {
              try {
                File squareFile = files[i];
                if (squareFile.isDirectory()) {
                  File[] squareList = squareFile.listFiles();

                  if (squareList != null && squareList.length > 0) {
                    for (int j = 0; j < squareList.length; j++) {
                      fileLong = fileLong + squareList[j].length();
                    }
                  }
                } else {
                  fileLong = fileLong + squareFile.length();
                }
              } catch (Exception e) {
                // An entry that throws while being measured is deleted.
                files[i].delete();

                e.printStackTrace();
              }
              // Each entry costs 30 ms plus one progress message, so 100 entries take about 3 s.
              // An interrupt during sleep leaves the loop through the outer catch.
              Thread.sleep(30);
              handlerSize.sendEmptyMessage(1);
              // With 50 entries, i > 30 holds for i = 31..49, so the "(counting...)" suffix
              // disappears for the last 19 progress updates.
              if (i > files.length - 20) {
                loadSize = "";

              } else {
                loadSize = "(统计中...)";
              }
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          // Posts the final message even after an exception or interrupt.
          handlerSize.sendEmptyMessage(0);
        }
      }
    });

    getLocationSizeThread.start();
  }

  private void delLocationfile() {
    // Glide's disk cache must be cleared off the main thread and its memory cache on it, so the
    // two calls run on different threads.
    new Thread(new Runnable() {
      @Override
      public void run() {
        Glide.get(mActivity).clearDiskCache();
      }
    }).start();
    Glide.get(mActivity).clearMemory();
    loadSize = "";
     MessageBox.paintToast(SettingActivity.this, "正在自动清理缓存！");


    File f = (File) MyUtil.toWeakReference(new File(MyConstant.WHOLESALE_CONV));
    final File[] files = f.listFiles();
    // File.delete fails on a non-empty directory, so a subfolder that still holds nested folders
    // survives. Deletion runs on the calling thread.
    if (files != null && f != null && f.isDirectory()) {
      for (int i = 0; i < files.length; i++) {
        try {
          File f1 = (File) MyUtil.toWeakReference(files[i]);
          if (f1.isDirectory()) {
            File[] squareList = f1.listFiles();
            if (squareList != null && squareList.length > 0) {
              for (int j = 0; j < squareList.length; j++) {
                squareList[j].delete();
              }
            }
          }
          f1.delete();

        } catch (Exception e) {
          e.printStackTrace();
        }

      }
      // The count is the number of top-level entries, not the number of files actually deleted.
      MessageBox.paintToast(SettingActivity.this, "清理" + files.length + "个图片缓存文件完毕");
    }
    cacheShow.setTextColor(mContext.getResources().getColor(R.color.light_gray_color));
    // The text is set directly to zero rather than measured again.
    cacheShow.setText("缓存可以提升文档载入速度,当前缓存0.00MB");
  }

  @Override
  public void onDestroy() {
    // Clearing isRead ends the loop at its next check, and the interrupt cuts short a pending 30
    // ms sleep.
    isRead = false;
    try {
      if (getLocationSizeThread != null) {
        getLocationSizeThread.interrupt();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onDestroy();
  }

}
