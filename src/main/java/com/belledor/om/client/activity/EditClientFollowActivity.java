/*
 * Shows a client's follow-up users in a one-column list, lets them be removed by long press or by
 * a right-swipe delete button, and lets more be picked on the contacts screen. The starting users
 * come from the launching intent and are copied into followUser. That same list backs the adapter,
 * so each change to it is followed by notifyDataSetChanged. Server calls go through
 * OkHttpCommon_impl and report back to the shared handler, which shows errors, swaps in the picked
 * users after an add, and closes the progress dialog for every message.
 */
package com.belledor.om.client.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.client.adapter.ClientFollowAdapter;
import com.belledor.om.contacts.ContactsListActivity;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.MyUser;

import net.OkHttpCommon_impl;

public class EditClientFollowActivity extends BaseActivity implements OnSwipeMenuItemClickListener, View.OnClickListener {

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recycler_view;

    private ClientFollowAdapter adapter;
    /**
     * Owned list that the adapter draws; the positions passed to the click and swipe callbacks
     * index into it, so it must stay in step with what is on screen.
     */
    private List<MyUser> followUser;
    /**
     * Users returned by the contacts screen, kept after the add request so the handler can copy
     * them into followUser when code -3 arrives; null until a result with code 13 comes back.
     */
    private List<MyUser> addUsers;
    private String clientId;


    @Override
    protected int setLayout() {
        return R.layout.activity_edit_follow;
    }

    @Override
    protected String setUmengTitle() {
        return "调整跟进人";
    }

    @Override
    protected void initTop() {
        setTitle("调整跟进人");
        iv_right.setImageResource(R.drawable.img_add);
    }

    @Override
    protected void initView() {
        clientId = getIntent().getStringExtra("clientId");
        // If the extra is absent the cast yields null, and the guard below leaves the screen
        // starting with an empty list.
        List<MyUser> list = (List<MyUser>) getIntent().getSerializableExtra("followUser");
        followUser = new ArrayList<>();
        if( list != null ) followUser.addAll( list );
        // A span count of 1 makes the grid lay rows out as a single column.
        recycler_view.setLayoutManager(new GridLayoutManager(this,1));
        adapter = new ClientFollowAdapter(this, followUser);
        recycler_view.setAdapter(adapter);
        recycler_view.setSwipeMenuCreator(swipeMenuCreator);
        recycler_view.setSwipeMenuItemClickListener(this);

        btn_right.setOnClickListener(this);
        adapter.setOnRvClick(new ClientFollowAdapter.RecyOnClickListener() {
            @Override
            public void onRvLongClick(View view, final int position) {
                myProgressDialog.showDialog("是否删除该跟进人？", false, new MyProgressDialog.DialogListener() {
                    @Override
                    public void onDialogClickListener(boolean confirm, String returnStr) {
                        if (confirm) {
                            // The id is read before remove(position); removing first would send
                            // the next user's id, or go out of range on the last row. The row is
                            // dropped locally as soon as the request starts, without waiting for
                            // the reply.
                            deleteFollow(clientId,followUser.get(position).getId());
                            followUser.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                        myProgressDialog.closeProgressDialog();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                Intent intent= new Intent(this, ContactsListActivity.class);
                // The contacts screen gets result code 13, which onActivityResult matches, and the
                // current followers as a comma-joined id string, e.g. "7,9".
                intent.putExtra("resultCode",13);
                intent.putExtra("ids", getUserIds( followUser ));
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    public void onItemClick(final Closeable menuBridge, final int position, int menuPosition, int direction) {
        // Direction -1 is taken as the right-hand menu, the only one given an item in
        // swipeMenuCreator, so menuPosition 0 is the delete button.
        if( direction == -1 ){
            switch( menuPosition ){
                case 0: myProgressDialog.showDialog("是否删除该跟进人？", false, new MyProgressDialog.DialogListener() {
                    @Override
                    public void onDialogClickListener(boolean confirm, String returnStr) {
                        if (confirm) {
                            // Same order as the long-press path: read the id, close the swiped
                            // menu, then drop the row from followUser.
                            deleteFollow(clientId,followUser.get(position).getId());
                            menuBridge.smoothCloseMenu();
                            followUser.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                        myProgressDialog.closeProgressDialog();
                    }
                });break;
            }
        }
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code; 13 is the value sent to the
        // contacts screen as "resultCode".
        switch ( resultCode ){
            case 13:addUsers = (List<MyUser>) data.getSerializableExtra("list");
                if( addUsers != null ){
                    // Only the ids of the newly picked users are sent, in the "userIds" parameter.
                    addFollow( clientId,getUserIds( addUsers ) );
                }
                break;
        }
    }

    /**
     * Joins ids with commas and no leading or trailing separator: ids "7" and "9" give "7,9", and
     * an empty list gives "". Because the check is isEmpty rather than the index, an empty first
     * id is skipped: "" then "9" gives "9".
     */
    private String getUserIds(List<MyUser> addUsers) {
       String ids = "";
       for( int i=0; i<addUsers.size(); i++ ){
           if( TextUtils.isEmpty( ids ) ) ids = addUsers.get(i).getId();
           else ids += "," + addUsers.get(i).getId();
       }
       return ids;
    }

    private void deleteFollow(String id, String userId) {
        myProgressDialog.showDialogBox();
        // -2 is the code the handler answers with the "err" toast; the -1 passed here has no case
        // there, so such a message only reaches the shared close-dialog step.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, -1, null);
        // No cache name, model class or page, and no list conversion: the reply is not parsed into
        // objects.
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "删除跟进人：\t";

        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("id", id);
        arrayMap.put("userId", userId);

        http_impl.request(arrayMap, "http://www.crm-server.example/phone/customer/deleteOwner.action");
    }

    private void addFollow(String id, String userId) {
        myProgressDialog.showDialogBox();
        // -3 here is the code the handler answers by copying addUsers into followUser.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, -3, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "添加跟进人：\t";

        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("id", id);
        arrayMap.put("userIds", userId);

        http_impl.request(arrayMap, "http://www.crm-server.example/phone/customer/addOwners.action");
    }

    /**
     * Builds one red "delete" item on the right side only, 70 dp wide and full row height; being
     * the sole item, it arrives in onItemClick as menuPosition 0.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            final int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackgroundDrawable(R.color.red).setText("删除")
                    .setTextColor(Color.WHITE).setTextSize(14)
                    .setWidth(MyUtil.dip2px(EditClientFollowActivity.this, 70)).setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Created as a field while the activity is built, so messages run on the main thread and may
     * touch the adapter directly.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage( Message msg ) {
            switch ( msg.what ){
                case -2: MessageBox.paintToast(EditClientFollowActivity.this,msg.getData().getString("err"));break;
                case -3: MessageBox.paintToast(mContext,"修改成功！");
                    // followUser is cleared and refilled with the picked users only, so the list
                    // then shows exactly what the contacts screen returned.
                    if( addUsers != null ){
                        followUser.clear();
                        followUser.addAll( addUsers );
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
            // Runs for every message code, including ones with no case above, so the progress box
            // opened by deleteFollow or addFollow is always closed.
            myProgressDialog.closeProgressDialog();
            super.handleMessage(msg);
        }
    };
}
