/*
 * Shows and edits the logged-in user's profile: photo, name, mobile number and staff ID, plus a
 * link to the password screen. initView wires each row to an editor activity started for a result.
 * onActivityResult then turns the returned text into a server request, or a picked file into a
 * photo upload. Request outcomes come back through the shared handler as codes -1 to -4, which
 * update loginUser, the views and the toasts. commonValue and tvCommon carry a pending edit from
 * the request to the -3 success case, and sendBroadcast announces the current photo path, phone
 * and name after each change.
 */
package com.belledor.om.tab4;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.Comm_MyEdit;
import common.ImageLoaderUtil;
import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MySharedPreferences;
import common.MyUtil;

import java.io.File;

import model.MyUser;

import net.IHttpURLs;
import net.OkHttpCommon_impl;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import pic.UpLoadPic;

/**
 * 个人相关的信息编辑
 *
 */

@RuntimePermissions
public class PersonalEdit extends BaseActivity {

    /**
     * Shows the current photo, and tapping it starts the permission check that leads to the photo
     * upload.
     */
    @BindView(R.id.basic_icon)
    ImageView imageView1;

    @BindView(R.id.btn_name)
    LinearLayout btn_name;
    @BindView(R.id.btn_mobile)
    LinearLayout btn_mobile;

    @BindView(R.id.btn_staffID)
    LinearLayout btn_staffID;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_staffID)
    TextView tv_staffID;
    @BindView(R.id.btn_password)
    LinearLayout btn_password;

    /**
     * The view that the -3 success case overwrites with commonValue; it is null until a name edit
     * sets it to tv_name.
     */
    private TextView tvCommon;
    /**
     * Value last sent by updateByField, kept until the request succeeds so the handler can show
     * it.
     */
    String commonValue = "";

    /**
     * 头像上传
     */
    UpLoadPic upLoadPic;

    @Override
    protected int setLayout() {
        return R.layout.personal_edit;
    }

    @Override
    protected String setUmengTitle() {
        return "个人信息";
    }

    @Override
    protected void initTop() {
        setTitle(setUmengTitle());
    }

    @Override
    protected void initView() {
        // Upload callback: on a non-empty JSON reply the new photo and smallPhoto paths are stored
        // on loginUser, saved to shared preferences under MyConstant.user and broadcast; case -4
        // is then sent whether or not the reply had content.
        upLoadPic = new UpLoadPic(mContext, new IHttpURLs() {
            @Override
            public void despatch(Object o) {
                myProgressDialog.closeProgressDialog();
                if (o != null && o.toString().length() > 0) {
                    JSONObject dataJson = JSON.parseObject(o.toString());
                    String path = dataJson.getString("photo");
                    String smallPic = dataJson.getString("smallPhoto");
                    loginUser.setPhoto(path);
                    loginUser.setSmallPhoto(smallPic);
                    MySharedPreferences.setMessage(sp, MyConstant.user, JSON.toJSONString(loginUser));
                    sendBroadcast();
                }
                handler.sendEmptyMessage(-4);
            }

            @Override
            public void despatch(Object o, Object k) {


            }

            @Override
            public void handleErrorInfo(String s) {
                myProgressDialog.closeProgressDialog();
                // Errors reach the handler as case -2 with the message under "err", falling back
                // to a default text when none is given.
                if (TextUtils.isEmpty(s))
                    s = "上传失败";
                Message msg = new Message();
                msg.what = -2;
                msg.getData().putString("err", s);
                handler.sendMessage(msg);
            }
        });
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dispatcher runs getResultToCamera at once if the storage and camera
                // permissions are held, otherwise it asks first.
                PersonalEditPermissionsDispatcher.getResultToCameraWithCheck(PersonalEdit.this);
            }
        });

        // Each tag becomes the editor's title in setListen, so it must be set before the row is
        // tapped; name uses request code 11, input type -2 and at most 20 characters, staff ID
        // uses 16, -3 and 20.
        tv_name.setTag("姓名");
        setListen(Comm_MyEdit.class, btn_name, tv_name, 11, -2, 20);
        tv_staffID.setTag("工号");
        tv_staffID.setText(loginUser.getStaffID());
        setListen(Comm_MyEdit.class, btn_staffID, tv_staffID, 16, -3, 20);

        // The staff ID row is shown only when getStaffIDEnable() is exactly 1.
        btn_staffID.setVisibility(loginUser.getStaffIDEnable() == 1 ? View.VISIBLE : View.GONE);

        tv_mobile.setTag("手机");
        btn_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The current number is passed in, and the edited one comes back in
                // onActivityResult with result code 10.
                Intent intent = new Intent(PersonalEdit.this, UpdateMobileActivity.class);
                intent.putExtra("phone", tv_mobile.getText().toString());
                intent.putExtra("type", "mobile");
                intent.putExtra("requestCode", 10);
                startActivityForResult(intent, 10);
            }
        });
        btn_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mActivity, PasswordUPdateActivity.class);
                startActivity(intent);
            }
        });
        // The cached user is shown first; loadPorsonal is given the handler with -2 and -1, the
        // codes of its error-toast and MyUser-refresh cases.
        showView(loginUser);
        loadPorsonal(true, handler, -2, -1);
    }

    private void showView(MyUser myUser) {
        showPhoto(myUser.getPhoto());
        tv_name.setText(myUser.getName());
        tv_mobile.setText(myUser.getUsername());
    }

    private void showPhoto(String path) {
        try {
            ImageLoaderUtil ilu = new ImageLoaderUtil();
            // The stored photo path is appended to the server base address; any failure here is
            // only printed.
            ImageLoader.getInstance().displayImage("http://www.app-server.example"+path, imageView1,
                    ilu.getDisplayImageOptions(10, R.drawable.img_photo, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据字段名更新信息
     *
     * @param field 要更新的字段
     * @param value 值
     */
    private void updateByField(String field, String value) {
        // Saved first because the -3 success case copies commonValue into tvCommon.
        this.commonValue = value;
        myProgressDialog.showDialogBox("更新中...");
        // Failure goes to handler case -2 and success to case -3, and the progress dialog is
        // passed along.
        OkHttpCommon_impl<Object> impl = new OkHttpCommon_impl<Object>(this, getClass(), handler, -2, -3, myProgressDialog);
        impl.cacheName = null;
        impl.clz = null;
        impl.myPage = null;
        impl.isConvertToList = false;
        impl.TAG = getClass().getSimpleName();
        ArrayMap<String, String> param = new ArrayMap<>();
        // The server gets the field name and the new value as two parameters, for example
        // field=name and value=B.
        param.put("field", field);
        param.put("value", value);
        impl.request(param,"http://www.app-server.example/phone/user/update.action");
    }

    /***
     * 上传员工号
     *
     * @param staffID 员工号
     **/
    private void updateStaffID(String staffID) {
        myProgressDialog.showDialogBox("更新中...");
        // Sends the single staffID parameter, with the same -2 and -3 handler codes as
        // updateByField.
        OkHttpCommon_impl<Object> impl = new OkHttpCommon_impl<Object>(this, getClass(), handler, -2, -3, myProgressDialog);
        impl.cacheName = null;
        impl.clz = null;
        impl.myPage = null;
        impl.isConvertToList = false;
        impl.TAG = getClass().getSimpleName();
        ArrayMap<String, String> param = new ArrayMap<>();
        param.put("staffID", staffID);
        impl.request(param,"http://www.app-server.example/phone/user/updateStaffID.action");
    }

    /**
     * Created on the main thread, so messages posted from other threads are handled where views
     * may be changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // -4: upload finished; the photo is redrawn from loginUser, which the upload
                // callback has already updated.
                case -4:
                    showPhoto(loginUser.getPhoto());
                    MessageBox.paintToast(PersonalEdit.this, "上传成功");
                    break;
                case -1:
                    // -1: a fresh MyUser under "value" replaces loginUser; a missing one keeps the
                    // old user but still redraws.
                    MyUser user1 = (MyUser) msg.getData().getSerializable("value");
                    if (user1 != null)
                        loginUser = user1;
                    showView(loginUser);
                    break;
                case -2:
                    MessageBox.paintToast(PersonalEdit.this, msg.getData().getString("err"));
                    break;
                case -3:
                    // -3: an update succeeded; while tvCommon is still null only the broadcast
                    // runs.
                    if (tvCommon != null)
                        tvCommon.setText(commonValue);
                    sendBroadcast();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Makes a row open cls for a result, passing the row's current text, its tag as title, the
     * length limit, the input type and the request code; extra objects go into the bundle as one
     * array under "object". The tag must be non-null when the row is tapped.
     */
    private void setListen(final Class<?> cls, View view, final TextView textView, final int requestCode, final int type, final int inputMax, final Object... object) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalEdit.this, cls);
                final Bundle bundle = new Bundle();
                bundle.putSerializable("object", object);
                intent.putExtras(bundle);
                intent.putExtra("txt", textView.getText().toString());
                intent.putExtra("title", textView.getTag().toString());
                intent.putExtra("inputMax", inputMax);
                intent.putExtra("inputType", type);
                intent.putExtra("requestCode", requestCode);
                startActivityForResult(intent, requestCode);
            }
        });
    }

    /**
     * 发送广播
     */
    private void sendBroadcast() {
        // Receivers of "update.photo" get the photo path from loginUser but the phone and name
        // from the views, so the views must already hold the new values.
        Intent intentheartbeat = new Intent("update.photo");
        intentheartbeat.putExtra("path", loginUser.getPhoto());
        intentheartbeat.putExtra("phone", tv_mobile.getText().toString());
        intentheartbeat.putExtra("name", tv_name.getText().toString());
        sendBroadcast(intentheartbeat);
    }


    @NeedsPermission({ Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    public void getResultToCamera() {
        // Runs only after the dispatcher has found or obtained all three permissions.
        upLoadPic.show();
    }
    @OnShowRationale({ Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    void showRationaleForCamera(final PermissionRequest request) {
        // The dialog's buttons call proceed or cancel on the request, which either asks the system
        // again or ends in onCameraDenied.
        showRationaleDialog("【应用】需要相机权限还有读取手机储存空间权限，否则无法正常使用拍照功能",request);

    }
    @OnPermissionDenied({ Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    void onCameraDenied() {
        MessageBox.paintToast(this, "您已禁止了相机权限还有读取手机储存空间权限，拍照功能将无法正常使用，请谅解");
    }
    @OnNeverAskAgain({ Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    void onCameraNeverAskAgain() {
        // Reached once the user has blocked the prompt; the positive choice calls
        // MyUtil.jumpToPermissions, and either choice closes the dialog.
        myProgressDialog.showDialog("【应用】需要相机权限还有读取手机储存空间权限，否则无法正常使用拍照功能", false, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean isPositive, String content) {
                if(isPositive){
                    myProgressDialog.closeProgressDialog();
                    //去设置
                    MyUtil.jumpToPermissions(PersonalEdit.this);
                }else{
                    myProgressDialog.closeProgressDialog();
                }
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher must receive the result to act on its own request code.
        PersonalEditPermissionsDispatcher.onRequestPermissionsResult(PersonalEdit.this, requestCode, grantResults);
    }

    private void showRationaleDialog(String messageResId, final PermissionRequest request)
    {

        // The dialog cannot be cancelled, so the user must choose and the request is always either
        // proceeded or cancelled.
        new AlertDialog.Builder(this)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.proceed();
                    }
                }).setNegativeButton("拒绝",  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialog, int which) {
                request.cancel();
            }
        }).setCancelable(false).setMessage(messageResId).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first offered to upLoadPic; a non-null file is uploaded as the new head
        // photo with the progress dialog showing.
        if(upLoadPic != null){
            File file = upLoadPic.onActivityResult(requestCode, resultCode, data);
            if (file != null) {
                myProgressDialog.showDialogBox();
                upLoadPic.myUpFile(file, "http://www.app-server.example/phone/user/uploadHeadPhoto.action", null);
            }
        }

        if (data != null) {
            try {
                String resultName = data.getStringExtra("name");
                // Branches use the editor's result code, not the request code: 11 is name, 10
                // mobile and 16 staff ID. For a name edit from A to B, B differs from the shown A,
                // so updateByField sends it and case -3 later writes B into tv_name; an empty name
                // only shows a toast, and an unchanged name sends nothing.
                if (resultCode == 11) {
                    tvCommon = tv_name;
                    if (TextUtils.isEmpty(resultName)) {
                        MessageBox.paintToastLong(mActivity, "请填写姓名~");
                    } else if (!resultName.equals(tvCommon.getText().toString())) {
                        updateByField("name", resultName);
                    }

                } else if (resultCode == 10) {
                    // The mobile change is only shown and broadcast here; no request is made from
                    // this screen.
                    tv_mobile.setText(resultName);
                    sendBroadcast();
                } else if (resultCode == 16) {
                    // Text and loginUser take the new staff ID at once, before the server answers.
                    tv_staffID.setText(resultName);
                    updateStaffID(resultName);
                    loginUser.setStaffID(resultName);
                }
            } catch (Exception e) {
                // Any exception while handling a result is printed and the result is dropped.
                e.printStackTrace();
            }
        }
    }
}
