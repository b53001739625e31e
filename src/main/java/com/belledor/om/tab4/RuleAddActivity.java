/*
 * Lets the user create or edit a rule, made of a title and a set of uploaded images, and then
 * posts it to the server. An optional Rule from the launching intent switches the screen into edit
 * mode. It fills in the title and turns the rule's images into already-uploaded items for the
 * UpLoadPicManager. That manager owns the picture grid, its adapter list and the upload of new
 * pictures. When the manager asks for access it calls getPermission, which runs the storage and
 * camera check through RuleAddActivityPermissionsDispatcher. Tapping the right-hand button checks
 * the title and that every picture has finished uploading, then sends the joined image ids, and
 * the handler reports the outcome.
 */
package com.belledor.om.tab4;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.Rule;
import model.RuleImage;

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
public class RuleAddActivity extends BaseActivity implements UpLoadPicManager.IPermissionListener {
    @BindView(R.id.info)
    EditText info;
    @BindView(R.id.gridView1)
    SwipeMenuRecyclerView swipeMenuView;
    List<String> lists;
    RuleAddRecylerAdapter adapter;
    /**
     * Rule passed in by the caller; null or without an id means a new rule, otherwise saveRule
     * sends an update for that id.
     */
    Rule rule;
    /**
     * Created in initView and read by saveRule for its item list, so saving relies on initView
     * having run first.
     */
    UpLoadPicManager mUpLoadPM;
    @Override
    protected int setLayout() {
        return R.layout.rule_add;
    }

    @Override
    protected String setUmengTitle() {
        return "新建规章制度";
    }

    @Override
    protected void initTop() {
        // A missing or wrong-typed extra leaves rule null, which is then treated as creating a new
        // rule.
        try {rule = (Rule) getIntent().getSerializableExtra("rule");}catch (Exception e){e.printStackTrace();}
        if(rule==null||TextUtils.isEmpty(rule.getId())) setTitle(setUmengTitle())  ;else setTitle("修改规章制度");
        iv_right.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("完成");
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a blank title is rejected here; the image checks happen in saveRule.
                if(TextUtils.isEmpty(info.getText().toString().trim())){
                    MessageBox.paintToast(mActivity, "请填写标题");
                    return;
                }
                saveRule();
            }
        });
    }

    @Override
    protected void initView() {
        List<UploadPicItem> list = null;
        // For a rule with at least one image, each RuleImage becomes an item with status 2, marked
        // uploaded and not local. The adapter then loads it from the server, and saveRule accepts
        // its id without uploading it again. Small and big picture share the same path.
        if (rule != null&&rule.getImageList().size() > 0) {
            info.setText(rule.getName());
            MyUtil.showSoftInputMethod(info,this,false);
            if(rule.getImageList().size()>0) {
                list = new ArrayList<>();
                for (int i=0;i<rule.getImageList().size();i++) {
                    RuleImage rulePic = rule.getImageList().get(i);
                    UploadPicItem uploadPic = new UploadPicItem();
                    uploadPic.setId(rulePic.getImageId());
                    uploadPic.setUpLoadStatus(2);
                    uploadPic.setUpLoad(true);
                    uploadPic.setLocation(false);
                    uploadPic.setSmallPic(rulePic.getImagePath());
                    uploadPic.setBigPic(rulePic.getImagePath());
                    list.add(uploadPic);
                }
            }
        }
        // Extra form field passed to the manager with the upload endpoint.
        ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
        arrayMap.put("inSign", "android");
        mUpLoadPM = new UpLoadPicManager(true, list, "http://www.ruleserver.example/phone/file/uploadImage.action", arrayMap, this, swipeMenuView);
        mUpLoadPM.maxPic=21;
        mUpLoadPM.refrushLast();
        mUpLoadPM.setPermissionListener(this);
    }
    /**
     * Called by UpLoadPicManager through IPermissionListener. The dispatcher either runs
     * getResultToCamera at once, shows the rationale, or asks the system for the three
     * permissions.
     */
    @Override
    public void getPermission() {
        RuleAddActivityPermissionsDispatcher.getResultToCameraWithCheck(this);
    }
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA})
    public void getResultToCamera() {
    }

    /**
     * Shown when the system says a rationale is due; the request object lets the dialog resume or
     * abandon the permission request.
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA})
    void showRationaleForCamera(PermissionRequest request) {
        showRationaleDialog("【示例应用】需要相机权限还有读取手机储存空间权限，否则无法正常使用拍照功能", request);
    }
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA})
    void onCameraDenied() {
        MessageBox.paintToast(this, "您已禁止了相机权限还有读取手机储存空间权限，拍照功能将无法正常使用，请谅解");
    }
    /**
     * Reached when permissions are denied and no rationale is due any longer; confirming calls
     * MyUtil.jumpToPermissions, and both buttons close the dialog first.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA})
    void onCameraNeverAskAgain() {
        myProgressDialog.showDialog("【示例应用】需要相机权限还有读取手机储存空间权限，否则无法正常使用拍照功能", false, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean confirm, String returnStr) {
                if (confirm) {
                    myProgressDialog.closeProgressDialog();
                    MyUtil.jumpToPermissions(RuleAddActivity.this);
                } else {
                    myProgressDialog.closeProgressDialog();
                }
            }
        });
    }

    /**
     * Not cancelable, so the user must pick one button. Allow calls request.proceed, which asks
     * the system again with request code 14. Refuse calls request.cancel, which ends in
     * onCameraDenied. The first parameter is the message text itself.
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
        // Results must reach the dispatcher, otherwise a grant or denial after the system prompt
        // never leads to getResultToCamera or the denial callbacks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        RuleAddActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    //提交规章制度
    private void saveRule()  {
        // Ids are collected with a trailing comma, e.g. pictures with ids 7 and 9 give "7,9,"
        // which the trim below turns into "7,9".
        String   imageIds = "";
        boolean isComp = true;
        // Walks the adapter list and skips the add-button item. Every picture must be uploaded
        // with a non-empty id; the first one that is not stops the loop and the save is refused.
        for (int i = 0; i < mUpLoadPM.swipeMenuAdapter.list.size(); i++) {
            UploadPicItem lf = mUpLoadPM.swipeMenuAdapter.list.get(i);
            if(!lf.isBtn()){
                if (lf.isUpLoad()&&lf.getId().length()>0) {
                    imageIds = imageIds + lf.getId() + ",";
                } else {
                    isComp = false;
                    break;
                }
            }
        }
        if (!isComp) {
            MessageBox.paintToastLong(this, "图片未上传完成,"+"请点击继续上传");
            return;
        }
        // An empty string here means the grid holds no pictures, because any unfinished picture
        // already returned above; at least one image is required.
        if (imageIds != null && imageIds.length() > 0) {
            if (imageIds.endsWith(",")) {
                imageIds = imageIds.substring(0, imageIds.length() - 1);
            }
        } else {
            MessageBox.paintToastLong(this, "请上传图片~");
            return;
        }
        myProgressDialog.showDialogBox();
        // The button stays disabled while the request runs, so a second tap cannot send a
        // duplicate save; the handler re-enables it for any reply.
        btn_right.setEnabled(false);
        // Replies arrive on handler, which treats what -1 as success and what -2 as failure, with
        // the error text in obj.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, this.getClass(), handler, -2, -1, myProgressDialog);
        http_impl.cacheName = null;//缓存名字
        http_impl.clz = null;//Class
        http_impl.myPage = null;//刷新page
        http_impl.isConvertToList = false;//是不是需要转换为list
        String Url;
       ArrayMap<String,String> arrayMap = new ArrayMap<>();
        // An existing id selects the update endpoint and sends that id; otherwise the save
        // endpoint creates a new rule.
        if (rule != null&&!TextUtils.isEmpty(rule.getId())) {
            Url = "http://www.ruleserver.example/phone/companyRule/update.action";
            arrayMap.put("id", rule.getId());
            http_impl.TAG = this.getClass().getSimpleName() + "修改";
        } else {
            Url = "http://www.ruleserver.example/phone/companyRule/save.action";
            http_impl.TAG = this.getClass().getSimpleName() + "发布";
        }
        arrayMap.put("name", info.getText().toString().trim());
        arrayMap.put("imageIds", imageIds);
        http_impl.request(arrayMap, Url);
    }
    /**
     * Bound to the looper of the thread that builds the activity, so replies are handled on that
     * thread.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            btn_right.setEnabled(true);
            // Success sets result code 100 for the caller and closes the screen; failure shows the
            // message text and leaves the form open for another try.
            switch (msg.what) {
                case -1:
                    MessageBox.paintToast(RuleAddActivity.this, "保存成功");
                    setResult(100);
                    finish();
                    break;
                case -2:
                    MessageBox.paintToast(RuleAddActivity.this, (String) msg.obj);
                    break;
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed on to the manager unfiltered.
        mUpLoadPM.onActivityResult(requestCode,resultCode,data);
    }
}
