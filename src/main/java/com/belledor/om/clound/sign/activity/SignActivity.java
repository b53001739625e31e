/*
 * Screen for recording a sign-in: the user types content, may attach up to nine uploaded images
 * and a client, and submits them together with a location. The location comes from LoadCurrentCity
 * callbacks once location permission is held, from a map picker, or from coordinates saved in
 * SharedPreferences when locating fails. saveSign checks the content, the upload state and the
 * address before it posts the form. The handler turns the request outcome into a toast and closes
 * the screen on success. Camera, storage and location permission checks go through
 * SignActivityPermissionsDispatcher, which calls back into the annotated methods here.
 */
package com.belledor.om.clound.sign.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.client.activity.MyClientActivity;
import com.belledor.om.tab4.RuleAddRecylerAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MySharedPreferences;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import location.LoadCurrentCity;
import location.MapLandmarksActivity;

import model.Client;

import net.OkHttpCommon_impl;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import pic.UpLoadPicManager;
import pic.UploadPicItem;

@RuntimePermissions
public class SignActivity extends BaseActivity implements UpLoadPicManager.IPermissionListener, View.OnClickListener, LoadCurrentCity.LocationCallBack {

    @BindView(R.id.linear_location)
    LinearLayout linear_location;
    @BindView(R.id.img_location)
    ImageView img_location;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.linear_object)
    LinearLayout linear_object;
    @BindView(R.id.tv_object)
    TextView tv_object;
    @BindView(R.id.et_content)
    EditText et_content;


    @BindView(R.id.gridView1)
    SwipeMenuRecyclerView swipeMenuView;
    /**
     * Owns the image grid; saveSign reads its adapter list to collect the ids of uploaded images.
     */
    private UpLoadPicManager mUpLoadPM;
    /**
     * Stays null until location permission is confirmed; onClick treats null as having no location
     * source yet.
     */
    private LoadCurrentCity loadCurrentCity;
    private RuleAddRecylerAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_sign;
    }

    @Override
    protected String setUmengTitle() {
        return "签到";
    }

    @Override
    protected void initTop() {
        setTitle(setUmengTitle());
        // The right-hand title button submits the form through saveSign.
        btn_right.setVisibility(View.VISIBLE);
        tv_right.setText("提交");
        tv_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSign();
            }
        });
    }

    private void saveSign() {
        // Content needs at least one non-blank character; whitespace-only input falls through to
        // the toast at the end.
        if (et_content.getText().toString().trim().length() >= 1) {
            boolean comp = true;
            String imageIds = "";
            // Entries whose isBtn() is true are skipped; every other entry must be uploaded and
            // carry a non-empty id, and the first one that fails stops the loop and blocks
            // submission.
            for (int i = 0; i < mUpLoadPM.swipeMenuAdapter.list.size(); i++) {
                UploadPicItem lp = (UploadPicItem) mUpLoadPM.swipeMenuAdapter.list.get(i);
                if (!lp.isBtn()) {
                    if (!lp.isUpLoad() || lp.getId().length() <= 0) {
                        comp = false;
                        break;
                    } else {
                        imageIds += lp.getId() + ",";
                    }
                }
            }
            if (!comp) {
                MessageBox.paintToastLong(mContext, "图片未上传完成,请点击继续上传");
                return;
            }
            // Drops the trailing comma the loop leaves, e.g. ids 12 and 15 build "12,15," and
            // become "12,15"; with no images the string stays empty and imageIds is not sent.
            if (imageIds != null && imageIds.length() > 0 && imageIds.endsWith(",")) {
                imageIds = imageIds.substring(0, imageIds.length() - 1);
            }

            // At least one of address or addressTitle is required; coordinates alone, such as
            // those from getLocationError, are not enough to submit.
            if (TextUtils.isEmpty(address) && TextUtils.isEmpty(addressTitle)){
                MessageBox.paintToastLong(mContext, "请选择定位");
                return;
            }

            myProgressDialog.showDialogBox("正在提交...");
            // The handler and the codes -2 and -1 passed here match the failure and success cases
            // in handler below.
            OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, -1, myProgressDialog);
            http_impl.cacheName = null;
            http_impl.clz = null;
            http_impl.myPage = null;
            http_impl.isConvertToList = false;
            http_impl.TAG = getClass().getSimpleName();
            ArrayMap arrayMap = new ArrayMap();
            // The content is sent untrimmed even though the check above trims it; the coordinates
            // go as Double strings, e.g. "0.0" when nothing has set them.
            arrayMap.put("content", et_content.getText().toString());
            arrayMap.put("location", addressTitle);
            arrayMap.put("address", address);
            arrayMap.put("latitude", String.valueOf(latitude));
            arrayMap.put("longitude", String.valueOf(longitude));
            if (!TextUtils.isEmpty(customerId)) {
                arrayMap.put("customerId", customerId);
            }
            if (!TextUtils.isEmpty(imageIds)) {
                arrayMap.put("imageIds", imageIds);
            }
            http_impl.request(arrayMap, "http://www.app-host.example/phone/locationRecord/save.action");
        } else {
            MessageBox.paintToastLong(mContext, "请输入内容");
        }
    }

    /**
     * Built without a Looper argument, so it runs on the thread that constructs the activity. -1
     * shows a toast and finishes the screen, -2 shows the text in the "err" bundle entry, and any
     * other code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    //签到成功  关闭签到界面
                    MessageBox.paintToastLong(mContext, "签到成功！");
                    finish();
                    break;
                case -2:
                    // 失败
                    MessageBox.paintToast(mContext, msg.getData().getString("err"));
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void initView() {
        // 图片上传
        List<UploadPicItem> list = new ArrayList<UploadPicItem>();
        // The upload manager starts with an empty list and an empty ArrayMap; maxPic caps the grid
        // at nine and refrushLast draws it.
        mUpLoadPM = new UpLoadPicManager(true, list, "http://www.app-host.example/phone/file/uploadImage.action", new ArrayMap(), this, swipeMenuView);
        mUpLoadPM.maxPic = 9;
        mUpLoadPM.refrushLast(); // 刷新界面
        mUpLoadPM.setPermissionListener(this);

        //      地址定位和客户

        linear_location.setOnClickListener(this);
        linear_object.setOnClickListener(this);
        // Locating starts here only when coarse location is already granted; otherwise it waits
        // for a tap on the location row.
        toLocation();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_location:
                // A missing location source, or any latitude or longitude at or below zero, counts
                // as no fix, so the tap asks for permission and starts locating instead of opening
                // the map.
                if (loadCurrentCity == null || latitude <= 0 || longitude <= 0) {
                    toLocationNoPermission(); // 定位
                    break;
                }
                Intent locationIntent = new Intent(this, MapLandmarksActivity.class);
                // Code 13 is sent both as an extra and as the request code; onActivityResult
                // matches 13 against the result code.
                locationIntent.putExtra("requestCode", 13);
                locationIntent.putExtra("isLatLonPoint", false);
                locationIntent.putExtra("isCanChoose", false);
                startActivityForResult(locationIntent, 13);
                break;
            case R.id.linear_object:
                // Opens the client list in selection mode under code 14; the chosen Client comes
                // back in the "client" extra.
                Intent intent = new Intent(mContext, MyClientActivity.class);
                intent.putExtra("isSelect", true);
                intent.putExtra("requestCode", 14);
                startActivityForResult(intent, 14);
                break;
            default:
                break;
        }
    }

    private void toLocation() {
        // Checks coarse location only, against the package name given as text, and never shows a
        // permission dialog.
        int checkCallPhonePermission = getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, "com.belledor.om");
        if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
            loadCurrentCity = new LoadCurrentCity(this);
            loadCurrentCity.setLocationCallBack(this);
        }
    }

    // 定位权限
    private void toLocationNoPermission() {
        // The dispatcher may show a rationale or the system dialog before getResultToLocation
        // runs.
        SignActivityPermissionsDispatcher.getResultToLocationWithCheck(this);
    }

    //    地址值
    private double latitude = 0d;
    private double longitude = 0d;
    private String addressTitle = "";
    private String address = "";

    /**
     * Stores the coordinates only; the visible address arrives separately in getLocationAddress.
     * The latitude and longitude fields stay at zero until this callback, the map picker or the
     * stored fallback sets them, and onClick relies on that.
     */
    @Override
    public void getLocationSussces(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void getLocationAddress(String title, String address) {
        // Once an address is known the icon is marked as selected; saveSign sends both address and
        // addressTitle.
        this.address = address;
        tv_location.setText(address);
        this.addressTitle = title;
        img_location.setImageResource(R.drawable.icon_location_select);

    }

    @Override
    public void getLocationError() {
        // Falls back to coordinates saved earlier; a missing key gives "0" and leaves the fields
        // at zero, and stored non-numeric text makes parseDouble throw. The address fields stay
        // empty, so saveSign still refuses to submit.
        String x = MySharedPreferences.getMessage(sp, MyConstant.Latitude, "0");
        String y = MySharedPreferences.getMessage(sp, MyConstant.Longitude, "0");
        if (!TextUtils.isEmpty(x) && !TextUtils.isEmpty(y)) {
            latitude = Double.parseDouble(x);
            longitude = Double.parseDouble(y);
        }
        img_location.setImageResource(R.drawable.icon_location_gray);
    }


    /**
     * Id of the client picked in MyClientActivity; while it is null, customerId is left out of the
     * request.
     */
    String customerId = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode: 14 carries a client, 13 carries a picked
        // location, and any other result goes to the upload manager.
        if (resultCode == 14) {
            Client client = (Client) data.getSerializableExtra("client");
            // A null client clears both the label and the selection.
            if (client == null) {
                tv_object.setText("");
                customerId = null;
            } else {
                tv_object.setText(client.getName());
                customerId = client.getId();
            }
        } else if (resultCode == 13) {
            String x = data.getStringExtra("longitude");
            String y = data.getStringExtra("latitude");
            this.address = data.getStringExtra("address");
            this.addressTitle = data.getStringExtra("addressTitle");
            // The picker returns coordinates as strings; parseDouble throws on null or non-numeric
            // text.
            latitude = Double.parseDouble(y);
            longitude = Double.parseDouble(x);
            // The fields are overwritten either way, but the label and icon change only when the
            // address is non-empty.
            if (!TextUtils.isEmpty(address)) {
                tv_location.setText(address);
                img_location.setImageResource(R.drawable.icon_location_select);
            }
        } else {
            mUpLoadPM.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 相机权限
    @Override
    public void getPermission() {
        // initView registers this activity as the upload manager's permission listener, so this
        // runs when the manager asks for camera and storage access.
        SignActivityPermissionsDispatcher.getResultToCameraWithCheck(this);
    }


    /**
     * 相机权限
     */

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void getResultToCamera() {

    }

    /**
     * Runs when the system says a rationale is due; the dialog's buttons then continue or cancel
     * the pending request.
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationaleForCamera(final PermissionRequest request) {
        showRationaleDialog("【示例应用】需要相机权限还有读取手机储存空间权限，否则无法正常使用拍照功能", request);
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onCameraDenied() {
        MessageBox.paintToast(this, "您已禁止了相机权限还有读取手机储存空间权限，拍照功能将无法正常使用，请谅解");
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onCameraNeverAskAgain() {
        // Reached after a refusal when the system will no longer prompt; confirming calls
        // MyUtil.jumpToPermissions, and either choice closes the dialog.
        myProgressDialog.showDialog("【示例应用】需要相机权限还有读取手机储存空间权限，否则无法正常使用拍照功能", false, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean yesORno, String number) {
                if (yesORno) {
                    myProgressDialog.closeProgressDialog();
                    MyUtil.jumpToPermissions(SignActivity.this);
                } else {
                    myProgressDialog.closeProgressDialog();
                }
            }
        });
    }


    /**
     * 定位权限
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void getResultToLocation() {
        // Creates the location source and registers this activity for its success, address and
        // error callbacks.
        loadCurrentCity = new LoadCurrentCity(this);
        loadCurrentCity.setLocationCallBack(this);

    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showRationaleForLocation(final PermissionRequest request) {
        showRationaleDialog("【示例应用】需要获取地址权限，否则无法正常发送地址", request);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void onLocationDenied() {
        MessageBox.paintToast(mActivity, "您已禁止了地址权限，发送地址功能将无法正常使用，请谅解");
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void onLocationNeverAskAgain() {
        myProgressDialog.showDialog("【示例应用】需要获取地址权限，否则无法正常发送地址", false, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean yesORno, String number) {
                if (yesORno) {
                    myProgressDialog.closeProgressDialog();
                    MyUtil.jumpToPermissions(mActivity);
                } else {
                    myProgressDialog.closeProgressDialog();
                }
            }
        });
    }


    /**
     * setCancelable(false) leaves the two buttons as the only way out, so every pending request
     * gets either proceed or cancel. The string parameter is used as the message text as it
     * stands.
     */
    private void showRationaleDialog(String messageResId, final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(messageResId)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result so the dispatcher can match request codes 5 and 6 to their
        // callbacks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated method
        SignActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
