/*
 * Shows a project's list of progress entries, loaded from the server by the project id passed in
 * the starting intent, with pull-to-refresh and a status badge chosen from an int state extra. The
 * entries live in one list that the adapter shares, so every reload clears and refills it in place
 * and then notifies the adapter. All network replies come back through a single Handler, which
 * fills the list, reloads after a delete, or shows an error, and then always stops the refresh
 * spinner and closes the dialog. Tapping an entry asks for confirmation and deletes it unless the
 * project is complete. The update button opens UpdateProjectActivity for a result and reloads when
 * it comes back with code 13. Leaving by the back button or back key returns the caller's own
 * requestCode extra as the result code.
 */
package com.belledor.om.project.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.project.adapter.ProjectProgessAdapter;

import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.ProjectProgess;

import net.OkHttpCommon_impl;

public class ProjectLogActivity extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener, ProjectProgessAdapter.OnClickViewListener {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_update_project)
    TextView tv_update_project;
    @BindView(R.id.view_circle)
    View view_circle;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.linear_type)
    LinearLayout linear_type;

    private String projectId;
    private String projectState;
    private String projectName;
    /**
     * 1, 2 and 3 pick the badge colour and label; 2 also turns off deleting. Without the extra it
     * is -1, which matches none of them.
     */
    private int state;
    /**
     * Controls whether the update button shows and whether the type row stays visible when the
     * list is empty.
     */
    private boolean isCanUpdate;

    /**
     * Shared with the adapter by reference, so it must be changed in place rather than replaced,
     * or the list view would keep showing the old entries.
     */
    private List<ProjectProgess> progesses = new ArrayList<>();
    private ProjectProgessAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_project_log;
    }

    @Override
    protected String setUmengTitle() {
        return "项目进度";
    }

    /**
     * The top-left button and the back key both go through setResult() before finish(), so the
     * caller gets the same result code by either path.
     */
    @Override
    protected void initTop() {
        setTitle(setUmengTitle());
        btn_left.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                setResult();
                finish();
            }
        });
    }

    /**
     * Returns true for every key code, so keys are consumed here; only an unrepeated back press
     * finishes the screen. If setResult() throws, the screen still closes, without a result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                setResult();
                finish();
            }
        } catch (Exception e) {
            finish();
        }
        return true;
    }

    @Override
    public void onRefresh() {
        getProjectTaskList(projectId);
    }

    @Override
    protected void initView() {

        // Read once, before anything else in setup uses them; state 2 also goes to the adapter a
        // few lines down.
        projectId = getIntent().getStringExtra("id");
        projectState = getIntent().getStringExtra("projectState");
        projectName = getIntent().getStringExtra("projectName");
        state = getIntent().getIntExtra("state", -1);
        isCanUpdate = getIntent().getBooleanExtra("isCanUpdate", false);

        MyUtil.iniSwipeRefreshLayout(this, swipe, true, this);

        // Example: state 2 gives the yellow circle and the completed label. With any value other
        // than 1, 2 or 3 the badge keeps whatever the layout defines.
        switch (state) {
            case 1:
                view_circle.setBackgroundResource(R.drawable.circle_blue);
                tv_type.setText("进行中");
                break;
            case 2:
                view_circle.setBackgroundResource(R.drawable.circle_yellow);
                tv_type.setText("已完成");
                break;
            case 3:
                view_circle.setBackgroundResource(R.drawable.circle_red);
                tv_type.setText("已逾期");
                break;
        }

        // The adapter is built on the shared list and reports item taps back to onItemClick; its
        // state is set after setAdapter, before the first load arrives.
        adapter = new ProjectProgessAdapter(this, progesses);
        adapter.setOnRvClick(this);
        listView.setAdapter(adapter);
        adapter.setState(state);

        MyUtil.showDrawable(mActivity, tv_update_project, R.drawable.icon_update_progess, -1, 20, -1);
        tv_update_project.setOnClickListener(this);
        // Hidden with GONE rather than INVISIBLE, so the button takes no space when updating is
        // not allowed.
        tv_update_project.setVisibility(isCanUpdate ? View.VISIBLE : View.GONE);

        // First load; further loads come from pull-to-refresh, a successful delete, or a return
        // from the update screen.
        getProjectTaskList(projectId);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update_project:
                showResult = true;
                Intent intent = new Intent(this, UpdateProjectActivity.class);
                // The same code 13 goes both as an extra and as the request code; onActivityResult
                // reloads when the result code equals 13.
                intent.putExtra("requestCode", 13);
                intent.putExtra("id", projectId);
                intent.putExtra("projectName", projectName);
                intent.putExtra("projectState", projectState);
                startActivityForResult(intent, 13);
                break;
        }

    }

    /**
     * position is final because the dialog callback runs later; it indexes the shared list as it
     * is when the user confirms.
     */
    @Override
    public void onItemClick(View view, final int position) {
        if (state != 2) {
            // No dialog at all for a completed project (state 2). The dialog closes whether the
            // user confirms or cancels.
            myProgressDialog.showDialog("是否删除该项目进度？", false, new MyProgressDialog.DialogListener() {
                @Override
                public void onDialogClickListener(boolean isFlag, String str) {
                    if (isFlag) {
                        deteleProjectProgress(progesses.get(position).getId());
                    }
                    myProgressDialog.closeProgressDialog();
                }
            });

        }

    }

    /**
     * With entries it hides the empty panel and shows the type row. With none it shows only the
     * empty-state text, hides both panel buttons, and hides the type row unless updating is
     * allowed.
     */
    private void showNone(int size) {
        LinearLayout llShowNone = (LinearLayout) findViewById(R.id.llShowNone);
        TextView tvShowNone = (TextView) findViewById(R.id.tvShowNone);
        TextView btShowNone = (TextView) findViewById(R.id.btShowNone);
        TextView btShowNone1 = (TextView) findViewById(R.id.btShowNone1);
        if (size > 0) {
            llShowNone.setVisibility(View.GONE);
            linear_type.setVisibility(View.VISIBLE);
        } else {

            tvShowNone.setVisibility(View.VISIBLE);
            btShowNone.setVisibility(View.GONE);
            if (!isCanUpdate)
                linear_type.setVisibility(View.GONE);
            btShowNone1.setVisibility(View.GONE);
            llShowNone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the caller's requestCode extra as the result code; if that extra is absent the code
     * is -1, which is the value of Activity.RESULT_OK.
     */
    private void setResult() {
        setResult(getIntent().getIntExtra("requestCode", -1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code, so any child screen that returns 13
        // triggers a reload.
        switch (resultCode) {
            case 13:
                getProjectTaskList(projectId);
                break;

        }
    }

    private void getProjectTaskList(String p) {
        // The handler and the -2 and 1 passed here match the handler's error and list cases; clz
        // and isConvertToList make the reply arrive as a list of ProjectProgess.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<ProjectProgess>(this, this.getClass(), handler, -2, 1, null);
        http_impl.cacheName = null;
        http_impl.clz = ProjectProgess.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "项目进度列表：\t";

        ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
        // The server filters by this key; p is the id taken from the intent.
        arrayMap.put("projectId", p);
        http_impl.request(arrayMap, "https://www.app-server.example/phone/projProgress/list.action");
    }

    /**
     * Created without an explicit Looper while the activity is constructed, so messages are
     * handled on the main thread, where touching views is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<ProjectProgess> list = (List<ProjectProgess>) msg.getData().getSerializable("list");
                    // A reply with no list leaves the shown entries and the empty panel as they
                    // were.
                    if (list != null) {
                        progesses.clear();
                        progesses.addAll(list);
                        adapter.notifyDataSetChanged();
                        showNone(progesses.size());
                    }
                    break;
                // A finished delete triggers a fresh fetch instead of removing the row locally, so
                // the list always matches the server.
                case 2:
                    getProjectTaskList(projectId);
                    break;
                case -2:
                    MessageBox.paintToast(ProjectLogActivity.this, msg.getData().getString("err"));
                    break;
            }
            // Runs after every message, including codes with no case such as -3, so a spinner or
            // dialog never stays open.
            swipe.setRefreshing(false);
            myProgressDialog.closeProgressDialog();
            super.handleMessage(msg);
        }
    };
    /**
     * Passes -3 and 2 to the same handler: a success reloads the list through its case 2, and -3
     * has no case, so it only reaches the shared cleanup at the end.
     */
    private void deteleProjectProgress(String p) {
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, this.getClass(), handler, -3, 2, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "删除项目进度：\t";

        ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
        arrayMap.put("id", p);
        http_impl.request(arrayMap, "https://www.app-server.example/phone/projProgress/delete.action");
    }
    private boolean showResult = false;
}
