/*
 * Shows the project progress entries, first from a JSON cache in shared preferences and then from
 * the server when that cache is empty or on pull-to-refresh. With the "isManage" extra set, the
 * user can add, rename, delete and drag-reorder entries. Without it, tapping an entry returns its
 * name and id to the caller. Each server call is built on OkHttpCommon_impl with the shared
 * handler, whose message codes 1 to 5 (or -2 on failure) decide how the in-memory list, the
 * adapter and the cache are updated. Rename and delete store the row position in fields before the
 * request is sent, and the handler reads them when the reply arrives.
 */
package com.belledor.om.project.progress;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.project.progress.adapter.ProgressManageAdapter;

import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MySharedPreferences;
import common.MyUtil;
import common.dragsortlistview.DragSortListView;

import java.util.ArrayList;
import java.util.List;

import model.ProjectProgess;

import net.OkHttpCommon_impl;

/**
 * Description:项目进度管理页面
 */

public class ProjectProgressManageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, DragSortListView.DropListener, View.OnClickListener, ProgressManageAdapter.RecyOnClickListener ,AdapterView.OnItemClickListener{
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.list)
    DragSortListView list;
    @BindView(R.id.tv_new_progress)
    TextView tv_new_progress;
    private ProgressManageAdapter adapter;
    private List<ProjectProgess> progesses;
    /**
     * Set to true by drop() and cleared when 完成 sends the order; it decides whether tapping 完成
     * sends a sort request or only leaves edit mode.
     */
    private boolean flag = false;//是否更改了排序的标记

    /**
     * Index of the row being renamed, or -1 when there is none; handler case 3 reads it and then
     * resets it.
     */
    private int editPostition = -1;
    private int deletePostition = -1;
    /**
     * New name typed in the rename dialog, held until the update reply so handler case 3 can apply
     * it locally.
     */
    private String editString = "";
    /**
     * False puts the page in picker mode, where row taps return a result and editing is hidden.
     */
    private boolean isManage = false;//是否是管理进度
    @Override
    protected int setLayout() {
        return R.layout.activity_project_progress_manage;
    }

    @Override
    protected String setUmengTitle() {
        return "项目进度管理";
    }

    @Override
    protected void initTop() {
        // In picker mode btn_right is made INVISIBLE and tv_new_progress is hidden, so edit mode
        // cannot be entered from this screen.
        isManage = getIntent().getBooleanExtra("isManage",false);
        setTitle(isManage?"项目进度管理":"选择项目进度");
        iv_right.setVisibility(View.GONE);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("编辑");
        btn_right.setOnClickListener(this);
        tv_new_progress.setVisibility(isManage?View.VISIBLE:View.GONE);
        btn_right.setVisibility(isManage?View.VISIBLE:View.INVISIBLE);
    }

    @Override
    protected void initView() {
        progesses = new ArrayList<>();
        MyUtil.iniSwipeRefreshLayout(this, swipe, false, this);
        list.setOnScrollListener(this);
        list.setSwipe(swipe);
        list.setDropListener(this);
        tv_new_progress.setOnClickListener(this);
        adapter = new ProgressManageAdapter(this,list , progesses);
        adapter.setOnRvClick(this);
        list.setOnItemClickListener(this);
        list.setAdapter(adapter);

        //取出缓存中的进度
        progesses.addAll(JSON.parseArray(sp.getString(MyConstant.ProjectProgress, "[]"), ProjectProgess.class));
        // The cached list is shown first; the server is only asked when the cache parses to an
        // empty array, for example when the key is missing and the "[]" default is used.
        adapter.notifyDataSetChanged();
        if (progesses.size() <= 0) {
            getProgressList();//缓存中没有数据时从服务器拉取
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_right://编辑|拖动排序完成 按钮
                // The button's mode is kept only in the text of tv_right: 编辑 means normal mode,
                // and 完成 means drag-edit mode.
                if (tv_right.getText().toString().equals("编辑")) {//点击编辑
                    toEditState();
                } else {//点击完成
                    if (flag) {
                        // Joins the ids in their current display order, each followed by a comma,
                        // so ids a, b, c become "a,b,c,".
                        String ids = "";
                        for (int j = 0; j < progesses.size(); j++) {
                            ids += progesses.get(j).getId() + ",";
                        }
                        // flag is cleared before the request goes out; edit mode only ends when
                        // handler case 5 reports success.
                        flag = false;
                        sortProgress(ids);
                    } else {
                        toNormalState();
                    }
                }
                break;
            case R.id.tv_new_progress://新增进度
                showProgress();
                break;
        }
    }

    /**
     * 编辑和删除
     *
     * @param view
     * @param position
     */
    @Override
    public void onRvClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.iv_edit:
                // editProgress only opens the dialog, and the request waits for confirmation; the
                // position is stored here so handler case 3 knows which row to rename.
                editProgress(progesses.get(position).getId(), progesses.get(position).getName());
                editPostition = position;
                break;
            case R.id.iv_del://删除前提示确认
                myProgressDialog.showDialog("是否删除该进度？", true, new MyProgressDialog.DialogListener() {
                    @Override
                    public void onDialogClickListener(boolean confirm, String returnStr) {
                        if (confirm) {
                            // The position is recorded only on confirm, and the dialog is closed
                            // whether or not the user confirmed.
                            deletePostition = position;
                            deleteProgress(progesses.get(position).getId());
                        }
                        myProgressDialog.closeProgressDialog();
                    }
                });
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In manage mode, row taps are ignored; edit and delete go through the adapter's icons
        // instead.
        if (isManage){
            return;
        }
        ProjectProgess progess = progesses.get(position);
        Intent intent = new Intent();
        intent.putExtra("progressName", progess.getName());
        intent.putExtra("progressId", progess.getId());
        // The result code is the "requestCode" extra from the launching intent, or -1 when it is
        // absent.
        setResult(getIntent().getIntExtra("requestCode", -1), intent);
        finish();
    }
    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // The handler turns the indicator off again for every reply, success or failure.
        swipe.setRefreshing(true);
        getProgressList();
    }

    @Override
    public void drop(int from, int to) {
        // Moves the dragged item from index from to index to. For example, with [A,B,C], drop(0,2)
        // removes A to give [B,C], then inserts it at 2 to give [B,C,A].
        flag = true;
        ProjectProgess item = adapter.getItem(from);
        progesses.remove(item);
        progesses.add(to, item);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    //ListView滚动位置到顶部 && 不是按下拉项的时候 才刷新
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Disables pull-to-refresh while the first child is at or above the top edge and the drag
        // controller holds a hit position, so dragging a row does not start a refresh.
        View view2 = list.getChildAt(firstVisibleItem);
        if (view2 != null) {
            MyUtil.SystemOut(" ---  " + list.controller.mHitPos + " ---  " + view2.getTop() + list.controller.mHitPos);
        }
        if (view2 != null && view2.getTop() <= 0 && list.controller.mHitPos != AdapterView.INVALID_POSITION) {
            MyUtil.SystemOut("不能刷新");
            swipe.setEnabled(false);
        } else {
            MyUtil.SystemOut("能刷新");
            swipe.setEnabled(true);
        }
    }

    /**
     * 显示正常状态的界面
     */
    private void toNormalState() {
        // Leaves drag mode, turns off the adapter's edit icons and re-enables swipe refresh, which
        // onScroll may have disabled.
        tv_right.setText("编辑");
        adapter.edit = false;
        list.setDragEnabled(false);
        tv_new_progress.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        swipe.setEnabled(true);
    }

    /**
     * 显示编辑状态的界面
     */
    private void toEditState() {
        // Drag sorting and the adapter's edit and delete icons are only active in this state;
        // adding is hidden until it ends.
        tv_right.setText("完成");
        tv_new_progress.setVisibility(View.GONE);
        adapter.edit = true;
        list.setDragEnabled(true);
        adapter.notifyDataSetChanged();
    }

    private void toBeBack() {
        // Back in edit mode only returns to normal mode. Any unsent reorder stays in the list, and
        // flag stays set, so a later 完成 still sends it.
        if (tv_right.getText().toString().equals("完成")) {//编辑状态下返回按钮自动回到正常状态
            toNormalState();
        } else {
            finish();
        }
    }

    /**
     * 返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toBeBack();
        }
        // Returns false for every key; the back action is handled by toBeBack, not by the default
        // handling.
        return false;
    }

    /**
     * 新增进度
     */
    protected void showProgress() {
        myProgressDialog.showInputDialog(10, -1, "进度名称", false, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean confirm, String returnStr) {
                // On confirm, the loading box is shown and the typed text is sent as the new name;
                // the handler closes the box when the reply arrives.
                if (confirm) {
                    myProgressDialog.showDialogBox();
                    ProjectProgressManageActivity.this.createProgress(returnStr);
                }
            }
        }, "", "");
    }

    /**
     * 编辑进度
     */
    protected void editProgress(final String id, final String oldText) {
        myProgressDialog.showInputDialog(10, -1, "修改进度名称", false, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean confirm, String returnStr) {
                if (confirm) {
                    myProgressDialog.showDialogBox();
                    // The typed name is kept in editString because handler case 3 applies it
                    // locally instead of reading it from the response.
                    editString = returnStr;
                    updateProgress(id, returnStr);
                }
            }
        }, "", oldText);
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every reply, including failures, first closes the dialog and stops the refresh
            // indicator.
            myProgressDialog.closeProgressDialog();
            swipe.setRefreshing(false);//不论成功与否 关闭刷新
            switch (msg.what) {
                case 1://新增成功
                    ProjectProgess progess = (ProjectProgess) msg.getData().getSerializable("value");
                    // The server's returned object is appended at the end of the list, and the
                    // whole list is written back to the cache.
                    progesses.add(progess);
                    adapter.notifyDataSetChanged();
                    MySharedPreferences.setMessage(sp, MyConstant.ProjectProgress, JSON.toJSONString(progesses));
                    break;
                case 2://列表加载成功
                    // The list replaces the current contents; caching for this request is set up
                    // through cacheName in getProgressList.
                    List<ProjectProgess> list = (List<ProjectProgess>) msg.getData().getSerializable("list");
                    progesses.clear();
                    progesses.addAll(list);
                    adapter.notifyDataSetChanged();
                    break;
                case 3://修改成功
                    // The -1 check skips the local rename when no position was recorded; the
                    // adapter is still refreshed and the cache rewritten.
                    if (editPostition != -1) {
                        progesses.get(editPostition).setName(editString);
                        editPostition = -1;
                        editString = "";
                    }
                    adapter.notifyDataSetChanged();
                    MySharedPreferences.setMessage(sp, MyConstant.ProjectProgress, JSON.toJSONString(progesses));
                    break;
                case 4://删除成功
                    if (deletePostition != -1) {
                        // Removes by stored index, so the list must not have changed between the
                        // confirm and this reply.
                        progesses.remove(deletePostition);
                        deletePostition = -1;
                    }
                    adapter.notifyDataSetChanged();
                    MySharedPreferences.setMessage(sp, MyConstant.ProjectProgress, JSON.toJSONString(progesses));
                    break;
                case 5://排序成功
                    // The drag already put the list in its new order, so saving the cache and
                    // leaving edit mode is all that remains.
                    MySharedPreferences.setMessage(sp, MyConstant.ProjectProgress, JSON.toJSONString(progesses));//ListView 已经是这个顺序了,调用保存即可
                    toNormalState();
                    break;
                case -2://请求失败
                    // The error text comes from the "err" key of the failure message, sent with
                    // code -2.
                    MessageBox.paintToast(ProjectProgressManageActivity.this, msg.getData().getString("err"));
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 新增进度请求
     */
    private void createProgress(String name) {
        // The arguments pass the handler, the failure code -2 and the success code 1, which match
        // the handler's cases.
        OkHttpCommon_impl<ProjectProgess> http_impl = new OkHttpCommon_impl<ProjectProgess>(this, getClass(), handler, -2, 1, null);
        http_impl.cacheName = null;
        http_impl.clz = ProjectProgess.class;
        http_impl.myPage = null;
        // Not converting to a list matches handler case 1, which reads a single ProjectProgess
        // under "value".
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "新增进度\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
        arrayMap.put("name", name);
        http_impl.request(arrayMap, "http://www.omserver.example/phone/progress/save.action");
    }

    /**
     * 请求进度集合
     */
    private void getProgressList() {
        OkHttpCommon_impl<ProjectProgess> http_impl = new OkHttpCommon_impl<ProjectProgess>(this, getClass(), handler, -2, 2, null);
        // Uses the same preference key that initView reads, and list conversion matches handler
        // case 2 reading "list".
        http_impl.cacheName = MyConstant.ProjectProgress;
        http_impl.clz = ProjectProgess.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "获得进度列表\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
        http_impl.request(arrayMap, "http://www.omserver.example/phone/progress/list.action");
    }

    /**
     * 编辑进度
     */
    private void updateProgress(String id, String name) {
        OkHttpCommon_impl<ProjectProgess> http_impl = new OkHttpCommon_impl<ProjectProgess>(this, getClass(), handler, -2, 3, null);
        http_impl.cacheName = null;
        http_impl.clz = ProjectProgess.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "修改进度\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
        // Sends the id and the new name; on success, the handler applies editString at
        // editPostition.
        arrayMap.put("id", id);
        arrayMap.put("name", name);
        http_impl.request(arrayMap, "http://www.omserver.example/phone/progress/update.action");
    }

    /**
     * 删除进度
     */
    private void deleteProgress(String id) {
        OkHttpCommon_impl<ProjectProgess> http_impl = new OkHttpCommon_impl<ProjectProgess>(this, getClass(), handler, -2, 4, null);
        http_impl.cacheName = null;
        // No response class is set, since handler case 4 reads no payload and removes the row by
        // its stored position.
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "修改进度\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
        arrayMap.put("id", id);
        http_impl.request(arrayMap, "http://www.omserver.example/phone/progress/delete.action");
    }

    /**
     * 进度排序
     */
    private void sortProgress(String ids) {
        OkHttpCommon_impl<ProjectProgess> http_impl = new OkHttpCommon_impl<ProjectProgess>(this, getClass(), handler, -2, 5, null);
        http_impl.cacheName = null;
        // No response class is set here either, because handler case 5 only saves the order
        // already shown.
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "进度排序\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
        // ids is the comma-joined id string built in onClick, trailing comma included.
        arrayMap.put("ids", ids);
        http_impl.request(arrayMap, "http://www.omserver.example/phone/progress/sort.action");
    }
}
