/*
 * Shows the users the server lets the logged-in user see and lets one be picked. getData posts a
 * request whose reply reaches handler, which passes the grouped result to showList to fill
 * ContactsListView's list. Typing in et_query filters that list by name, pinyin or first letters
 * into listQueryUser, shown in the recyclerQuery overlay. Picking a user from either list goes
 * through toManager, which opens the other user's schedule or returns the user as an activity
 * result, depending on selectType. The back key and the left button close the search overlay first
 * and only then leave the screen.
 */
package com.belledor.om.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.tab3.TaRiChengActivity;

import common.MessageBox;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.MyUser;

import net.OkHttpCommon_impl;

public class AssignUserListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the full user list and its adapter; search filtering reads from it, and showList
     * refills it.
     */
    ContactsListView depar;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.et_query)
    EditText et_query;
    @BindView(R.id.recyclerQuery)
    RecyclerView recyclerQuery;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;
    private LayoutInflater mInflater;
    RVQueryAdapter rVQueryAdapter;
    /**
     * Search results shared with RVQueryAdapter; emptied and refilled on every text change.
     */
    List<MyUser> listQueryUser = new ArrayList<MyUser>();
    /**
     * 0 opens the picked user's schedule; any other value returns the pick to the caller and
     * finishes.
     */
    int selectType=0;
    String title="选择用户";
    /**
     * When true, the logged-in user is left out of the list.
     */
    boolean withoutSelf=false;

    @Override
    protected boolean closeActivity() {
        // A launch with the extra "selectUser" set to true makes this return false; otherwise the
        // base class decides.
        if(getIntent().getBooleanExtra("selectUser",false)) return false;
        return super.closeActivity();
    }
    @Override
    protected int setLayout() {
        return R.layout.user_list;
    }

    @Override
    protected String setUmengTitle() {
        return title;
    }

    private void showList(List<UserManKey> uList) {
        // The list is cleared first, so a null server result leaves it empty and brings up the
        // empty view.
        depar.list.clear();
        List<MyUser> mList = new ArrayList<>();
        if (uList != null) {
            for (int i = 0; i < uList.size(); i++) {
                List<MyUser> mylist = uList.get(i).getValue();
                for (int j = 0; j < mylist.size(); j++) {
                    MyUser myus = mylist.get(j);
                    if (myus.getId().equals(loginUser.getId())) {  // 排除自身
                        // Despite the note above, the logged-in user is dropped only when
                        // withoutSelf is set; ids are compared with equals.
                        if(!withoutSelf){
                            mList.add(myus);
                        }
                    } else {
                        mList.add(myus);
                    }
                }

            }
        }
        // Entries are added to the same list object the ContactsListView adapter uses, then that
        // adapter is notified.
        depar.list.addAll(mList);
        depar.adapter.notifyDataSetChanged();
        showNone(depar.list.size());
        swipe.setRefreshing(false);
    }

    @Override
    protected void initTop() {
        // Launch extras are read here; a missing "title" keeps the default title.
        withoutSelf=getIntent().getBooleanExtra("withoutSelf",false);
        selectType=getIntent().getIntExtra("selectType",0);
        String mTtitle=getIntent().getStringExtra("title");
        if(mTtitle!=null) title=mTtitle;
        setTitle(setUmengTitle());
        // The left button goes through hidePanel, so an open search overlay is closed instead of
        // leaving the screen.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePanel();
            }
        });
        btn_right.setVisibility(View.INVISIBLE);
    }
    /**
     * A null user is ignored. With selectType 0, picking oneself just finishes; anyone else opens
     * TaRiChengActivity with the user under "cUser". Otherwise the user goes back under "cUser",
     * using the launch extra "requestCode" (default 0) as the result code, and the screen
     * finishes.
     */
    private void toManager(MyUser student){
        if(student!=null){
            if(selectType==0){
                if(student.getId().equals(loginUser.getId())){
                    finish();
                }else{
                    Intent intent = new Intent(mContext, TaRiChengActivity.class);
                    intent.putExtra("cUser",student);
                    startActivity(intent);
                }
            }else{
                Intent intent = new Intent();
                intent.putExtra("cUser",student);
                setResult(getIntent().getIntExtra("requestCode",0),intent);
                finish();
            }
        }
    }
    @Override
    protected void initView() {
        // Selections in the main list reach toManager; the status argument is not used.
        depar = new ContactsListView(AssignUserListActivity.this, this, loginUser, new ContactsListView.BtnListener() {
            @Override
            public void onBtnClick(MyUser student, int status) {
                toManager(student);
            }
        });
        // showType is set before init_all_depar runs.
        depar.showType = 2;
        depar.init_all_depar();
        MyUtil.iniSwipeRefreshLayout(this, swipe, true, this);
        getData();
        et_query.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        et_query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The query is lowercased but not trimmed. A whitespace-only query finds nothing
                // because of the trim check, but " li" is matched with its leading space, so it
                // will not match a name that merely contains "li".
                String mChar = et_query.getText().toString().toLowerCase();
                MyUtil.SystemOut("---------mChar:" + mChar);
                listQueryUser.clear();
                if (mChar.trim().length() > 0) {
                    for (int i = 0; i < depar.list.size(); i++) {
                        MyUser mU = depar.list.get(i);
                        // A user matches if the name, pinyin or all-first-letters string contains
                        // the query, ignoring case; e.g. "zs" matches a user whose first letters
                        // are "ZS".
                        if (mU.getName().toLowerCase().contains(mChar) || mU.getPinyin().toLowerCase().contains(mChar) || mU.getAllFirstChars().toLowerCase().contains(mChar)) {
                            listQueryUser.add(mU);
                        }
                    }
                }
                // The overlay is shown only when at least one user matches; no matches, or an
                // empty query, hides it.
                if (listQueryUser.size() > 0) {
                    MyUtil.SystemOut("搜索结果：" + listQueryUser.size());
                    recyclerQuery.setVisibility(View.VISIBLE);
                } else {
                    recyclerQuery.setVisibility(View.GONE);
                }

                rVQueryAdapter.notifyDataSetChanged();
            }
        });
        ll_tag.setVisibility(View.GONE);
        mInflater = LayoutInflater.from(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerQuery.setLayoutManager(linearLayoutManager);
        rVQueryAdapter = new RVQueryAdapter();

        recyclerQuery.setAdapter(rVQueryAdapter);
        // Tapping the overlay itself hides it without clearing the query.
        recyclerQuery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                recyclerQuery.setVisibility(View.GONE);
            }
        });
    }

    private void getData() {
        // The reply comes back through handler: what 0 carries the list under "list", and what -2
        // carries an error under "err".
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, -2, 0, null);
        http_impl.cacheName = null;
        // With isConvertToList set, the response is turned into a list of UserManKey groups that
        // showList flattens.
        http_impl.clz = UserManKey.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = true; // true 为list对象 false string

        http_impl.TAG = getClass().getSimpleName()+"查询允许我看到的人";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("companyId", loginUser.getCompanyId());
        http_impl.request(arrayMap, "http://www.server.example/phone/user/getMyAssignUser.action");
    }

    /**
     * Created during activity construction on the main thread, so replies are handled on the UI
     * thread and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The refresh spinner stops for every message, including codes not handled below.
            swipe.setRefreshing(false);
            switch (msg.what) {
                case 0: {
                    List<UserManKey> list = (List<UserManKey>) msg.getData().getSerializable("list");
                    showList(list);
                    break;
                }
                case -2:
                    String mErr = msg.getData().getString("err");
                    // A missing or empty error text is replaced by a default failure message.
                    if (mErr == null || mErr.length() < 1) {
                        mErr = "查询失败...";
                    }
                    MessageBox.paintToastLong(mActivity, mErr);
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * A pull-to-refresh reloads the full list; listQueryUser keeps its old results until the query
     * text changes.
     */
    @Override
    public void onRefresh() {
        getData();
    }


    private void showNone(int count) {
        if (count > 0) {
            tv_empty.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A two-step close. With no overlay shown, it removes ContactsListView's popup text and
     * finishes. Otherwise it hides the keyboard and clears the query, which also triggers
     * afterTextChanged and empties the results, then hides the overlay.
     */
    private void hidePanel() {
        if (recyclerQuery.getVisibility() == View.GONE) {
            depar.removeWindowDialogText();//  移除弹窗
            finish();
        } else {
            MyUtil.closeSoftInputMethod((Activity) mContext, mContext);
            et_query.getText().clear();
            recyclerQuery.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press reaches hidePanel, so holding the key does not
        // close the overlay and the screen in one go.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            hidePanel();
        }
        return false;
    }


    /**
     * Reads listQueryUser directly and does not copy it, so it must be notified after every change
     * to that list.
     */
    class RVQueryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public RVQueryAdapter() {
        }

        @Override
        public int getItemCount() {
            return listQueryUser.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
            // Inflated against the parent without attaching, so the row's layout parameters are
            // applied.
            View view = mInflater.inflate(R.layout.contacts_list_item, viewGroup, false);
            ViewHolderQuery viewHolder = new ViewHolderQuery(view);
            // Result rows never show the catalog header, divider, check mark or phone icon, so
            // these are hidden once when the holder is created, not on each bind.
            viewHolder.tvCatalog.setVisibility(View.GONE);
            viewHolder.tvCatalog_line.setVisibility(View.GONE);
            viewHolder.iv_check.setVisibility(View.GONE);
            viewHolder.iv_phone.setVisibility(View.GONE);
            Glide.with((Context) mContext)
                    .load("").placeholder(R.drawable.img_phone)
                    .into(viewHolder.iv_phone);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MyUser cUser = listQueryUser.get(position);
            ViewHolderQuery holderQuery = (ViewHolderQuery) holder;
            holderQuery.name.setText(cUser.getName());
            // The avatar URL is the host followed by the user's photo path, centre-cropped, with a
            // placeholder until it loads.
            Glide.with((Context) mContext)
                    .load("http://www.server.example" + cUser.getPhoto())
                    .placeholder(R.drawable.img_photo2)
                    .centerCrop()
                    .into(holderQuery.icon);
            // The listener is replaced on every bind so a recycled row acts on the user it
            // currently shows.
            holderQuery.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toManager(cUser);
                }
            });

        }


        class ViewHolderQuery extends RecyclerView.ViewHolder {
            @BindView(R.id.tvCatalog)
            TextView tvCatalog;
            @BindView(R.id.tvCatalog_line)
            View tvCatalog_line;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.icon)
            ImageView icon;
            @BindView(R.id.iv_phone)
            ImageView iv_phone;
            @BindView(R.id.iv_check)
            ImageView iv_check;
            @BindView(R.id.item_layout)
            LinearLayout item_layout;

            /**
             * ButterKnife.bind fills the annotated fields through the generated ViewHolderQuery
             * binding.
             */
            public ViewHolderQuery(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

    }
}
