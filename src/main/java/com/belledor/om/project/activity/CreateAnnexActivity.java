/*
 * Lets the user create a project attachment or edit an existing one: a name typed into a text
 * field plus a grid of images that are uploaded one by one before saving. When the intent carries
 * a Rule with an id, the screen switches to edit mode and fills the grid with that rule's images
 * marked as already uploaded. UpLoadPicManager drives the grid and the uploads, asks this activity
 * for storage and camera permissions through its listener, and receives picked images via
 * onActivityResult. Confirming checks the name, gathers the ids of uploaded images and posts them
 * to a save or update endpoint, whose reply arrives on the handler, which either shows an error or
 * finishes with result code 100.
 */
package com.belledor.om.project.activity;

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
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.tab4.RuleAddRecylerAdapter;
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

/**
 * The annotation links the permission methods below to CreateAnnexActivityPermissionsDispatcher,
 * which checks and requests the three permissions and calls back into them.
 */
@RuntimePermissions
public class CreateAnnexActivity extends BaseActivity implements UpLoadPicManager.IPermissionListener {
    @BindView(R.id.info)
    EditText info;

    RuleAddRecylerAdapter adapter;
    /**
     * Owns the image grid's adapter and its list; saveRule reads swipeMenuAdapter.list directly,
     * so this must be created in initView before the confirm button can be used.
     */
    UpLoadPicManager mUpLoadPM;
    @BindView(R.id.gridView1)
    SwipeMenuRecyclerView swipeMenuView;

    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    private String projectId;//项目id
    /**
     * Attachment being edited; null or an empty id means a new attachment is created rather than
     * updated.
     */
    private Rule rule;


    @Override
    protected int setLayout() {
        return R.layout.rule_add;
    }

    @Override
    protected String setUmengTitle() {
        return "上传附件";
    }

    @Override
    protected void initTop() {
        try {
            // A missing extra leaves rule null, and a wrongly typed one is caught here, so both
            // cases fall through to create mode.
            rule = (Rule) getIntent().getSerializableExtra("rule");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (rule == null || TextUtils.isEmpty(rule.getId())) {
            setTitle(setUmengTitle());
        } else {
            setTitle("修改附件");
        }
        iv_right.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");

        // The click listener sits on btn_right while tv_right only shows the label; an empty or
        // whitespace-only name stops the save with a toast.
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(info.getText().toString().trim())) {
                    MessageBox.paintToast(mActivity, "请填写附件名称");
                    return;
                }
                saveRule();
            }
        });
    }

    @Override
    protected void initView() {
        // Project the new attachment belongs to; it is sent only on a create request.
        projectId = getIntent().getStringExtra("id");

        info.setHint("请输入附件名称");
        tv_title_name.setText("附件名称");
        List<UploadPicItem> list = null;
        // Existing images are carried over only when the rule has at least one; otherwise list
        // stays null and is passed to the manager as null.
        if (rule != null && rule.getImageList().size() > 0) {
            info.setText(rule.getName());
            MyUtil.showSoftInputMethod(info, this, false);
            if (rule.getImageList().size() > 0) {
                list = new ArrayList<>();
                for (int i = 0; i < rule.getImageList().size(); i++) {
                    RuleImage rulePic = rule.getImageList().get(i);
                    UploadPicItem pic1 = new UploadPicItem();
                    pic1.setId(rulePic.getImageId());
                    pic1.setUpLoadStatus(2);
                    // The uploaded flag together with the server image id is what lets saveRule
                    // count this existing image as complete.
                    pic1.setUpLoad(true);
                    pic1.setLocation(false);
                    pic1.setSmallPic(rulePic.getThumbnailPath());
                    pic1.setBigPic(rulePic.getPath());
                    list.add(pic1);
                }
            }
        }
        // Extra key-value pairs handed to the upload manager along with the upload endpoint.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("inSign", "android");
        mUpLoadPM = new UpLoadPicManager(
                true, list,
                "http://www.app-server.example/phone/file/uploadImage.action",
                arrayMap, this, swipeMenuView);
        mUpLoadPM.maxPic = 21;//允许上传的图片数量
        mUpLoadPM.refrushLast();
        mUpLoadPM.setPermissionListener(this);
    }

    @Override
    public void getPermission() {
        // Reached through the listener registered in initView; the dispatcher either runs
        // getResultToCamera at once or asks for the permissions first.
        CreateAnnexActivityPermissionsDispatcher.getResultToCameraWithCheck(this);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void getResultToCamera() {

    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationaleForCamera(PermissionRequest request) {
        // Shown when the system says a rationale is due; the user's choice either resumes or
        // cancels the pending request.
        showRationaleDialog("【示例应用】需要相机权限还有读取手机储存空间权限，否则无法正常使用拍照功能", request);
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onCameraDenied() {
        MessageBox.paintToast(this, "您已禁止了相机权限还有读取手机储存空间权限，拍照功能将无法正常使用，请谅解");
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onCameraNeverAskAgain() {
        // Once the user has blocked the prompt for good, only the system settings can grant it, so
        // confirming closes the dialog and jumps there.
        myProgressDialog.showDialog("【示例应用】需要相机权限还有读取手机储存空间权限，否则无法正常使用拍照功能", false, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean data, String returnStr) {
                if (data) {
                    myProgressDialog.closeProgressDialog();
                    MyUtil.jumpToPermissions(CreateAnnexActivity.this);
                } else {
                    myProgressDialog.closeProgressDialog();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding the dispatcher never learns the outcome and none of the granted,
        // denied or never-ask-again methods run.
        CreateAnnexActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void showRationaleDialog(String messageResId, final PermissionRequest request) {
        // Not cancelable, so the dialog closes only through one of its two buttons, and the
        // pending request always gets either proceed or cancel.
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

    /**
     * 保存附件
     */
    private void saveRule() {
        // Walks the grid's items, skipping the add button; any image not yet uploaded or without a
        // server id stops the loop with comp false. Example: items [button, id 12 uploaded, id 34
        // uploaded] build "12,34,"; if the second image were still uploading, the loop would stop
        // and the user is told to continue the upload.
        boolean comp = true;
        String imageIds = "";
        for (int i = 0; i < mUpLoadPM.swipeMenuAdapter.list.size(); i++) {
            UploadPicItem lp = mUpLoadPM.swipeMenuAdapter.list.get(i);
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
            MessageBox.paintToastLong(this, "图片未上传完成,请点击继续上传");
        } else if (imageIds == null || imageIds.length() <= 0) {
            MessageBox.paintToastLong(this, "请上传图片~");
        } else {
            // Drops the trailing separator, so "12,34," becomes "12,34".
            if (imageIds.endsWith(",")) {
                imageIds = imageIds.substring(0, imageIds.length() - 1);
            }

            myProgressDialog.showDialogBox();
            // Disabled to block a second submit while the request runs; the handler enables it
            // again on any reply.
            btn_right.setEnabled(false);

            // The -2 and -1 passed here are the same codes the handler below treats as failure and
            // success.
            OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, this.getClass(),
                    handler,
                    -2, -1,
                    myProgressDialog);
            http_impl.cacheName = null;
            http_impl.clz = null;
            http_impl.myPage = null;
            http_impl.isConvertToList = false;
            ArrayMap<String, String> arrayMap = new ArrayMap<>();
            String Url;
            // Create sends projectId to the save endpoint and edit sends the rule id to the update
            // endpoint; both add the trimmed name and the comma-joined image ids.
            if (rule == null || TextUtils.isEmpty(rule.getId())) { //新增
                Url = "http://www.app-server.example/phone/projAttachment/save.action";
                arrayMap.put("projectId", projectId);
                http_impl.TAG = getClass().getSimpleName() + "发布";
            } else {//修改
                Url = "http://www.app-server.example/phone/projAttachment/update.action";
                arrayMap.put("id", rule.getId());
                http_impl.TAG = getClass().getSimpleName() + "修改";
            }
            arrayMap.put("name", info.getText().toString().trim());
            arrayMap.put("imageIds", imageIds);
            http_impl.request(arrayMap, Url);
        }
    }

    /**
     * Bound to the looper of the thread creating the activity, so replies are handled on that
     * thread.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            btn_right.setEnabled(true);
            // -2 carries an error text in msg.obj; -1 means success and returns result code 100 to
            // the caller before closing; other codes only re-enable the button.
            switch (msg.what) {
                case -2:
                    MessageBox.paintToast(CreateAnnexActivity.this, (String) msg.obj);
                    break;
                case -1:
                    MessageBox.paintToast(CreateAnnexActivity.this, "保存成功");
                    setResult(100);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result, whatever its request code, is passed straight to the upload
        // manager.
        mUpLoadPM.onActivityResult(requestCode, resultCode, data);
    }
}
