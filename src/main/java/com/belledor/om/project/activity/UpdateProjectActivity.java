/*
 * Posts a progress update for one project, made of a free-text description and a progress name.
 * The user picks the name in ProjectProgressManageActivity, and the result comes back under code
 * 13. Project id, name and state come from intent extras. On success the activity returns the
 * caller's "requestCode" extra as its result and finishes; on failure it shows the error text.
 */
package com.belledor.om.project.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.project.progress.ProjectProgressManageActivity;

import common.MessageBox;

import model.ProjectNewDetail;

import net.OkHttpCommon_impl;

public class UpdateProjectActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.et_desc) EditText et_desc;
  @BindView(R.id.tv_projectName) TextView tv_projectName;
  @BindView(R.id.tv_state) TextView tv_state;
  @BindView(R.id.tv_progress) TextView tv_progress;
  @BindView(R.id.linear_progress) LinearLayout linear_progress;
  private String projectId;
  private String projectName;
  private String projectState;

  @Override
  protected int setLayout() {
    return R.layout.activity_update_project;
  }

  @Override
  protected String setUmengTitle() {
    return "项目进度更新";
  }

  @Override
  protected void initTop() {
    setTitle(setUmengTitle());
    btn_right.setVisibility(View.VISIBLE);
    tv_right.setVisibility(View.VISIBLE);
    iv_right.setVisibility(View.GONE);
    tv_right.setText("提交");
  }

  @Override
  protected void initView() {
    btn_right.setOnClickListener(this);
    linear_progress.setOnClickListener(this);
    projectId = getIntent().getStringExtra("id");
    projectName = getIntent().getStringExtra("projectName");
    projectState = getIntent().getStringExtra("projectState");
    tv_projectName.setText(projectName);
    tv_state.setText(projectState);
    // The state label is hidden when the extra is null or empty.
    tv_state.setVisibility(TextUtils.isEmpty(projectState) ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_right://提交
        String desc = et_desc.getText().toString();
        if (TextUtils.isEmpty(desc.trim())) {
          MessageBox.paintToast(this, "请填写进度描述");
        } else {
          saveProjectProress(desc);
        }
        break;
      case R.id.linear_progress://进度
        Intent intent = new Intent(this, ProjectProgressManageActivity.class);
        // The picker is opened in selection mode, with 13 given both as an extra and as the
        // request code.
        intent.putExtra("isManage", false);
        intent.putExtra("requestCode", 13);
        startActivityForResult(intent, 13);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The switch checks resultCode rather than requestCode, so the name is read only when the
    // picker finishes with result code 13.
    switch (resultCode) {
      case 13:
        tv_progress.setText(data.getStringExtra("progressName"));
        break;
    }
  }

  private void saveProjectProress(String content) {
    OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, -2, -1, null);
    http_impl.cacheName = null;
    http_impl.clz = ProjectNewDetail.class;
    http_impl.myPage = null;
    http_impl.isConvertToList = false;
    http_impl.TAG = getClass().getSimpleName() + "更新项目进度";
    ArrayMap<String, String> arrayMap = new ArrayMap<>();
    arrayMap.put("projectId", projectId);
    // The name is read from the label, so whatever text it holds is sent if no stage was picked.
    arrayMap.put("name", tv_progress.getText().toString().trim());
    arrayMap.put("content", content);
    http_impl.request(arrayMap,
      "http://www.app-server.example/phone/projProgress/save.action");
  }

  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case -1:
          // If the "requestCode" extra is absent, -1 is used, which equals Activity.RESULT_OK.
          setResult(getIntent().getIntExtra("requestCode", -1));
          UpdateProjectActivity.this.finish();
          break;
        case -2:
          MessageBox.paintToast(UpdateProjectActivity.this, msg.getData().getString("err"));
          break;
      }
      // Runs for both outcomes, although this request was built without a progress dialog.
      myProgressDialog.closeProgressDialog();
      super.handleMessage(msg);
    }
  };

}
