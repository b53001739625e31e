/*
 * Shows, and optionally edits, the users attached either to a project (title 对谁可见, "visible to
 * whom") or to a task (title 参与同事, "participating colleagues"). The title, the editable flag, the
 * id and the starting user list arrive as intent extras. initTop reads the title and the flag, and
 * initView uses them to pick the id and set up the grid and its click handling. Editors add users
 * through ContactsListActivity, whose result is appended in onActivityResult, and remove users in
 * the grid's delete mode. Confirm sends the comma-joined ids, and the handler closes the screen
 * when the reply comes back.
 */
package com.belledor.om.project.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.contacts.ContactsListActivity;
import com.belledor.om.tab4.AuthorSettingAdapter;

import common.MessageBox;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.MyUser;
import model.ProjectNewDetail;

import net.OkHttpCommon_impl;

/**
 * 对谁可见、参与同事
 */
public class WhoCanSeeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.gridView1)
    GridView gridView1;
    @BindView(R.id.tv_project_tip)
    TextView tv_project_tip;

    private AuthorSettingAdapter adapter;
    private List<MyUser> myUsers;
    private String title;
    private boolean isUpdate = false;//用户不可修改
    private String projectId;
    private String taskId;

    @Override
    protected int setLayout() {
        return R.layout.activity_who_can_see;
    }

    @Override
    protected String setUmengTitle() {
        // Keeps the "title" extra in a field because initView and updateWhoCanSee branch on its
        // exact text.
        title = getIntent().getStringExtra("title");
        return title;
    }

    @Override
    protected void initTop() {
        setTitle(setUmengTitle());
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        if (!isUpdate) {
            btn_right.setVisibility(View.INVISIBLE);
        } else {
            btn_right.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.GONE);
            tv_right.setText("确定");
            btn_right.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                updateWhoCanSee();
                break;
        }
    }

    @Override
    protected void initView() {

        // The "id" extra is a project id or a task id, depending on the title; title must already
        // be set by setUmengTitle, and any other title leaves both ids null.
        if (title.equals("对谁可见")) {
            projectId = getIntent().getStringExtra("id");
            tv_project_tip.setVisibility(View.VISIBLE);
        } else if (title.equals("参与同事")) {
            taskId = getIntent().getStringExtra("id");
            tv_project_tip.setVisibility(View.GONE);
        }

        // A missing "users" extra becomes an empty list, so later code can add to it and count it
        // without null checks.
        myUsers = (List<MyUser>) getIntent().getSerializableExtra("users");
        if (myUsers == null) {
            myUsers = new ArrayList<>();
        }

        if (myUsers == null || myUsers.size() == 0) {
            // An empty list shows the empty-state panel only to viewers; editors keep the grid
            // visible so its add cell stays reachable.
            if (isUpdate) {
                gridView1.setVisibility(View.VISIBLE);
                showNone(1);
            } else {
                gridView1.setVisibility(View.GONE);
                showNone(0);
            }

        } else {
            gridView1.setVisibility(View.VISIBLE);
            showNone(1);
        }

        adapter = new AuthorSettingAdapter(mContext);
        // The adapter holds this same list object, so adds and removes on myUsers show after
        // notifyDataSetChanged.
        adapter.mListUser = myUsers;
        gridView1.setAdapter(adapter);
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Negative view types mark the action cells; any other position is a user cell,
                // and its position is used as the index into myUsers.
                int kk = adapter.getItemViewType(position);
                MyUtil.SystemOut("I:" + position + "--------------L:"
                        + adapter.getItemViewType(position));
                // -1：添加按钮，-2：删除按钮
                if (kk == -1) {
                    // While delete mode is on, tapping the add cell only leaves delete mode
                    // instead of opening the picker.
                    if (adapter.isDel) {
                        adapter.isDel = false;
                        adapter.notifyDataSetChanged();
                    } else {
                        Intent intent = new Intent(mContext, ContactsListActivity.class);
                        // The picker gets the ids already in the list and is told to leave out the
                        // current user; the request code and the "resultCode" extra are both 13,
                        // which onActivityResult matches.
                        intent.putExtra("notSelectedIds", getIds());
                        intent.putExtra("withoutSelf", true);
                        intent.putExtra("resultCode", 13);
                        startActivityForResult(intent, 13);
                    }
                } else if (kk == -2) {
                    if (myUsers.size() < 1
                            ) {
                        MessageBox.paintToastLong(mActivity, "没有可删除的用户~");
                        adapter.notifyDataSetChanged();
                    } else {
                        // Toggles delete mode; the confirm button is shown while delete mode is on,
                        // and stays for an editor when it goes off.
                        adapter.isDel = (adapter.isDel) ? false : true;
                        adapter.notifyDataSetChanged();
                        if (adapter.isDel) {
                            btn_right.setVisibility(View.VISIBLE);

                        } else {
                            btn_right.setVisibility(isUpdate ? View.VISIBLE : View.INVISIBLE);
                        }
                    }

                } else if (adapter.isDel) {
                    // In delete mode, a tap on a user cell removes that user at once; nothing
                    // reaches the server until confirm.
                    myUsers.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        if (!isUpdate) {
            adapter.isCreateUser = false;
            adapter.createEasemobId = "不为空";
        } else {
            adapter.isCreateUser = true;
            adapter.createEasemobId = "";
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code, not the request code; 13 carries the picked users under
        // "list", which are appended to the current ones, and a null list changes nothing.
        switch (resultCode) {
            case 13:
                List<MyUser> list = (List<MyUser>) data.getSerializableExtra("list");
                if (list != null) {
                    myUsers.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Joins user ids with commas in list order, e.g. users with ids 7 and 9 give "7,9"; the first
     * id is written without a leading comma.
     */
    private String getIds() {
        String ids = "";
        for (int i = 0; i < myUsers.size(); i++) {
            if (TextUtils.isEmpty(ids)) {
                ids = myUsers.get(i).getId();
            } else {
                ids += "," + myUsers.get(i).getId();
            }
        }
        return ids;
    }

    /**
     * 没有用户时显示空状态提示
     */
    private void showNone(int count) {
        LinearLayout llShowNone = (LinearLayout) findViewById(R.id.llShowNone);
        TextView tvShowNone = (TextView) findViewById(R.id.tvShowNone);
        TextView btShowNone = (TextView) findViewById(R.id.btShowNone);
        TextView btShowNone1 = (TextView) findViewById(R.id.btShowNone1);

        // Any positive count hides the panel; zero shows it with only its text, and both of its
        // buttons hidden.
        if (count > 0) {
            llShowNone.setVisibility(View.GONE);
        } else {
            tvShowNone.setVisibility(View.VISIBLE);
            btShowNone.setVisibility(View.GONE);
            btShowNone1.setVisibility(View.GONE);
            llShowNone.setVisibility(View.VISIBLE);
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // On what -1 it broadcasts update.taskList, returns the caller's own "requestCode"
            // extra (default -1) as the result code, and finishes; on -2 it shows the "err" text
            // from the message data.
            switch (msg.what) {
                case -1:
                    sendBroadcast(new Intent("update.taskList"));
                    setResult(getIntent().getIntExtra("requestCode", -1));
                    finish();
                break;
                case -2:
                    MessageBox.paintToast(WhoCanSeeActivity.this, msg.getData().getString("err"));
                    break;
            }
            // The progress dialog opened by updateWhoCanSee is closed for every message, whichever
            // branch ran.
            myProgressDialog.closeProgressDialog();
            super.handleMessage(msg);
        }
    };

    private void updateWhoCanSee() {
        myProgressDialog.showProgressDialogBox();
        // Replies are routed back through handler, and the response is read as a single
        // ProjectNewDetail, with no cache and no paging.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, -1, null);
        http_impl.cacheName = null;
        http_impl.clz = ProjectNewDetail.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "修改谁可以看：\t";

        ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
        // The same title test picks both the id sent here and the endpoint below, so a project id
        // only goes to the project endpoint and a task id only to the task endpoint.
        if (title.equals("对谁可见"))
            arrayMap.put("id", projectId);
        else
            arrayMap.put("id", taskId);

        arrayMap.put("userIds", getIds());
        http_impl.request(arrayMap,title.equals("对谁可见") ? "http://www.app-server.example/phone/proj/updateUsers.action" : "http://www.app-server.example/phone/projTasks/updateUsers.action");
    }
}
