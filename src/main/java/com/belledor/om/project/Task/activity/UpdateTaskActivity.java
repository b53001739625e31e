/*
 * Screen for posting a progress note on one task: tasksId, projectId and taskDesc come from the
 * Intent, the description is shown read-only, and the submit button in the top bar sends the typed
 * note to the progress save service. The handler receives the outcome; on success it sets the
 * result code and finishes, so the caller's onActivityResult can reload, and on error it shows the
 * message and stays open.
 */
package com.belledor.om.project.Task.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.MessageBox;

import model.ProjectNewDetail;

import net.OkHttpCommon_impl;

/**
 * 新增任务进度
 */
public class UpdateTaskActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.tv_task_desc)
    TextView tv_task_desc;


    private String tasksId;
    private String projectId;
    private String taskDesc;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    // The caller's request code, passed as the "requestCode" extra, is reused as
                    // the result code; without the extra it is -1, which equals RESULT_OK.
                    setResult(getIntent().getIntExtra("requestCode", -1));
                    finish();
                    break;
                case -2:
                    MessageBox.paintToast(UpdateTaskActivity.this, msg.getData().getString("err"));
                    break;
            }
            // Runs for success and error alike.
            myProgressDialog.closeProgressDialog();
            super.handleMessage(msg);
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_update_task;
    }

    @Override
    protected String setUmengTitle() {
        return "任务进度更新";
    }

    /**
     * Turns the top bar's right side into a text button labelled 提交; clicks land on btn_right,
     * which initView wires to onClick.
     */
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
        tasksId = getIntent().getStringExtra("tasksId");
        projectId = getIntent().getStringExtra("projectId");
        taskDesc = getIntent().getStringExtra("taskDesc");
        tv_task_desc.setText(taskDesc);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                String desc = et_desc.getText().toString();
                // Trimming is used only for the check, so notes made of whitespace are rejected
                // while the text itself is sent untrimmed.
                if (TextUtils.isEmpty(desc.trim())) {
                    MessageBox.paintToast(this, "请填写你的任务进度");
                } else {
                    saveProjectProress(desc);
                }
                break;
        }
    }

    /**
     * 保存项目任务进度
     */
    private void saveProjectProress(String content) {
        // Codes -2 and -1 route to the handler's error and success branches; the name field is
        // always the fixed string below, and only content varies.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<ProjectNewDetail>(this, this.getClass(), handler, -2, -1, null);
        http_impl.cacheName = null;
        http_impl.clz = ProjectNewDetail.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "更新任务进度";
        ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
        arrayMap.put("projectId", projectId);
        arrayMap.put("tasksId", tasksId);
        arrayMap.put("name", "任务进度标题");
        arrayMap.put("content", content);
        http_impl.request(arrayMap, "http://www.server.example/phone/projTasksProgress/save.action");
    }
}
