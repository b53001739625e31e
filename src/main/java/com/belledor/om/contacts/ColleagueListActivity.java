/*
 * Shows the signed-in user's company colleagues as a refreshable list, with a search box, a tag
 * entry and a company group chat button. initView first paints the list from a JSON cache in
 * shared preferences, keyed per company, and then starts a network request. The request's result
 * arrives in the Handler, which passes the parsed UserMan to showList; showList refills both the
 * main list and the tag list. Typing in the search box filters the loaded colleagues into
 * listQueryUser, which RVQueryAdapter shows in an overlay. The back key and the left button close
 * that overlay before they close the screen, and a broadcast receiver triggers another fetch.
 */
package com.belledor.om.contacts;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.chat.ChatActivity;

import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import model.MyUser;

import mybroadcast.ChangerTabReceiver;

import net.OkHttpCommon_impl;

public class ColleagueListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the main list; showList refills its list and adapter, and the search reads the same
     * list as its source.
     */
    ContactsListView depar;

    /**
     * Registered at the end of initView and unregistered in onDestroy; it stays null if initView
     * never reached it, hence the null check there.
     */
    ChangerTabReceiver colleagueList;

    @Override
    protected boolean closeActivity() {
        // When the selectUser extra is true, this override returns false instead of deferring to
        // the base class.
        if (getIntent().getBooleanExtra("selectUser", false)) {
            return false;
        }
        return super.closeActivity();
    }

    @Override
    protected int setLayout() {
        return R.layout.user_list;
    }

    @Override
    protected String setUmengTitle() {
        return "我的同事";
    }

    /**
     * Rebuilds the main list and the tag list from a UserMan by concatenating each UserManKey
     * group's users in order, e.g. groups of 3 and 2 users give 5 rows. A null UserMan leaves both
     * lists empty, which shows the empty hint, and the refresh spinner is stopped either way.
     */
    private void showList(UserMan userMan) {
        // Clearing first makes each call replace the content rather than append, so the cached
        // copy shown at start and the later server copy never double up.
        depar.list.clear();
        tagList.clear();
        List<MyUser> mList = new ArrayList<>();
        if (userMan != null) {
            tagList.addAll(userMan.getTagList());
            List<UserManKey> uList = userMan.getUserList();
            for (int i = 0; i < uList.size(); i++) {
                mList.addAll(uList.get(i).getValue());
            }
        }
        depar.list.addAll(mList);
        depar.adapter.notifyDataSetChanged();
        showNone(depar.list.size());
        swipe.setRefreshing(false);
    }

    @Override
    protected void initTop() {
        setTitle(setUmengTitle());
        // The left button runs the same two-step logic as the back key.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePanel();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//公司群聊
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("chatType", 2);
                // Opens the company group chat by its id; initView hides this button when that id
                // is empty.
                intent.putExtra("userId", loginUser.getCompanyEasemobId());
                startActivity(intent);
            }
        });
    }

    /**
     * Offers, through a confirm dialog, to dial the colleague's username as the number; an empty
     * username shows a toast instead. ACTION_DIAL only fills in the number in the dialer and does
     * not place the call.
     */
    private void showPhone(final MyUser student) {
        if (student.getUsername().length() > 0) {
            myProgressDialog.showDialog(student.getUsername(), true, new MyProgressDialog.DialogListener() {
                @Override
                public void onDialogClickListener(boolean isConfirm, String content) {
                    if (isConfirm) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + student.getUsername()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            }, "拨打", "取消");
        } else {
            MessageBox.paintToastLong(mActivity, "找不到号码~");
        }
    }

    /**
     * Opens the colleague detail screen with the user as the "cUser" extra, so MyUser has to be
     * Serializable or Parcelable for putExtra to accept it.
     */
    private void toChat(final MyUser student) {
        Intent mIntent = new Intent(mContext, ColleagueDetailActivity.class);
        mIntent.putExtra("cUser", student);
        startActivity(mIntent);
    }

    @Override
    protected void initView() {
        // ContactsListView reports row button taps here: p == -100 goes to the phone dialog and
        // any other value opens the detail screen.
        depar = new ContactsListView(this, this, loginUser, new ContactsListView.BtnListener() {
            @Override
            public void onBtnClick(MyUser student, int p) {
                if(p==-100){
                    showPhone(student);
                }else {
                    toChat(student);
                }
            }
        });
        depar.showType = 1;
        depar.init_all_depar();

        iv_right.setImageResource(R.drawable.icon_chat);
        iv_right.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
        btn_right.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the button's space in the title bar while hiding it for
        // users without a company chat id.
        if (TextUtils.isEmpty(loginUser.getCompanyEasemobId())) {
            btn_right.setVisibility(View.INVISIBLE);
        }

        MyUtil.iniSwipeRefreshLayout(this, swipe, true, this);
        try {
            // Uses the same key that getData sets as cacheName. The "{}" default gives an empty
            // object instead of null when nothing is cached. Any exception here, including one
            // from showList, is only logged, so the network load below still runs.
            UserMan userMan = JSON.parseObject(sp.getString(MyConstant.userData + loginUser.getCompanyId(), "{}"), UserMan.class);
            showList(userMan);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The spinner is switched on before the request, and the Handler switches it off for both
        // success and failure.
        swipe.setRefreshing(true);
        getData();

        et_query.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves touch handling to the EditText itself.
                return false;
            }
        });

        et_query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching is a case-insensitive substring test against getName, getPinyin and
                // getAllFirstChars, e.g. the query "ab" matches a user whose getPinyin is "Xabc".
                String mChar = et_query.getText().toString().toLowerCase();
                MyUtil.SystemOut("---------mChar:" + mChar);
                listQueryUser.clear();
                // A query of only spaces yields no hits, but a non-blank query is matched
                // untrimmed, spaces included.
                if (mChar.trim().length() > 0) {
                    for (int i = 0; i < depar.list.size(); i++) {
                        MyUser mU = depar.list.get(i);
                        if (mU.getName().toLowerCase().contains(mChar) || (mU.getPinyin().toLowerCase().contains(mChar))
                                || (mU.getAllFirstChars().toLowerCase().contains(mChar))) {
                            listQueryUser.add(mU);
                        }
                    }
                }
                // The overlay is shown only when something matched, so a query with no hits hides
                // it rather than showing an empty list.
                if (listQueryUser.size() > 0) {
                    MyUtil.SystemOut("搜索结果：" + listQueryUser.size());
                    recyclerQuery.setVisibility(View.VISIBLE);
                } else {
                    recyclerQuery.setVisibility(View.GONE);
                }
                rVQueryAdapter.notifyDataSetChanged();
            }
        });

        ll_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The ArrayList is cast to Serializable so the whole tag list fits in one Bundle
                // entry for TagListActivity.
                bundle.putSerializable("tagList", (Serializable)tagList);
                Intent intent = new Intent(mContext, TagListActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        ll_root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the root area hides the soft keyboard; returning false does not consume
                // the touch.
                MyUtil.closeSoftInputMethod((Activity) mContext, mContext);
                return false;
            }
        });

        // mInflater has to be set before the query adapter creates its first row, because
        // onCreateViewHolder uses it.
        mInflater = LayoutInflater.from(mContext);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerQuery.setLayoutManager(mLayoutManager);
        rVQueryAdapter = new RVQueryAdapter();
        recyclerQuery.setAdapter(rVQueryAdapter);
        recyclerQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the overlay list itself hides it.
                recyclerQuery.setVisibility(View.GONE);
            }
        });
        colleagueList = new ChangerTabReceiver();
        // Any broadcast with this action shows the spinner and reloads the list from the server.
        IntentFilter intentFilter = new IntentFilter("update.colleagueList");
        registerReceiver(colleagueList, intentFilter);
        colleagueList.setOnChangerListener(new ChangerTabReceiver.OnChangerListener() {
            @Override
            public void onPagerChanger(Intent intent) {
                swipe.setRefreshing(true);
                getData();
            }
        });
    }

    /**
     * Built in a field initializer on the main thread, so it handles getData's outcome there. what
     * -2 carries an error text under "err", and what 0 carries the parsed UserMan under "value",
     * matching the codes passed to OkHttpCommon_impl.
     */
    @SuppressWarnings("rawtypes")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            swipe.setRefreshing(false);
            switch (msg.what) {
                case -2:
                    String mErr = msg.getData().getString("err");
                    // A missing or empty error text falls back to a generic failure message.
                    if (mErr == null || mErr.length() < 1) {
                        mErr = "执行失败...";
                    }
                    MessageBox.paintToastLong(ColleagueListActivity.this, mErr);
                    break;
                case 0:
                    UserMan userMan = (UserMan) msg.getData().getSerializable("value");
                    showList(userMan);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Requests the colleague data for the user's company as a single UserMan object, with no list
     * conversion and no paging. The cacheName matches the preference key that initView reads at
     * start.
     */
    private void getData() {
        // -2 and 0 are the failure and success codes that the Handler switches on.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(ColleagueListActivity.this, getClass(), handler, -2, 0, null);
        http_impl.cacheName = MyConstant.userData+loginUser.getCompanyId();
        http_impl.clz = UserMan.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("companyId", loginUser.getCompanyId());
        http_impl.request(arrayMap, "https://www.server.example/phone/user/usersInGroups.action");
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only refetches, because the layout already shows its spinner during the
        // pull and the Handler stops it.
        getData();
    }

    /**
     * @param mSum
     * @descirbe 显示或者消失“没有数据”提示
     */
    private void showNone(int mSum) {
        if (mSum > 0) {
            tv_empty.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (colleagueList != null) {
            unregisterReceiver(colleagueList);
        }
    }

    /**
     * Two-step back. With the overlay hidden, it calls depar.removeWindowDialogText and then
     * finishes. With the overlay visible, it hides the keyboard, clears the query and hides the
     * overlay.
     */
    private void hidePanel() {
        if (recyclerQuery.getVisibility() == View.GONE) {
            depar.removeWindowDialogText();
            this.finish();
        } else {
            MyUtil.closeSoftInputMethod((Activity) mContext, mContext);
            // Clearing the text also fires afterTextChanged, which empties listQueryUser and
            // notifies the adapter.
            et_query.getText().clear();
            recyclerQuery.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is acted on, and key auto-repeat is ignored. The method
        // returns false for every key and does not call the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.hidePanel();
        }
        return false;
    }

    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;
    /**
     * Filled by showList and handed to the tag screen when ll_tag is tapped.
     */
    List<Tags> tagList = new ArrayList<>();

    @BindView(R.id.et_query)
    EditText et_query;
    @BindView(R.id.recyclerQuery)
    RecyclerView recyclerQuery;
    RVQueryAdapter rVQueryAdapter;
    /**
     * Current search hits, filled by the TextWatcher and read by RVQueryAdapter; the adapter is
     * notified after each refill.
     */
    List<MyUser> listQueryUser = new ArrayList<>();

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    private LayoutInflater mInflater;
    /**
     * Adapter for the search overlay; it reads the outer listQueryUser and mInflater directly
     * instead of holding its own data.
     */
    class RVQueryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return listQueryUser.size();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.contacts_list_item, parent, false);
            ViewHolderQuery viewHolder = new ViewHolderQuery(view);
            // Search rows reuse the contacts row layout. The catalog header, its line and the
            // check mark are hidden once at creation, because no bind step shows them again.
            viewHolder.tvCatalog.setVisibility(View.GONE);
            viewHolder.tvCatalog_line.setVisibility(View.GONE);
            viewHolder.iv_check.setVisibility(View.GONE);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final MyUser cUser = listQueryUser.get(position);
            ViewHolderQuery holderQuery = (ViewHolderQuery) holder;
            // Role 1 appends a red label via Html.fromHtml; the name itself is parsed as HTML in
            // both branches.
            if (cUser.getRole() == 1) {
                holderQuery.name.setText(Html.fromHtml(cUser.getName() + "<font color='#FF0000'>(管理员)</font>"));
            } else {
                holderQuery.name.setText(Html.fromHtml(cUser.getName()));
            }
            // Each badge is set in both branches because a recycled holder keeps the visibility
            // left by its previous user.
            if (cUser.getWorkReportState() == 1) {//汇报
                holderQuery.iv_huibao.setVisibility(View.VISIBLE);
            } else {
                holderQuery.iv_huibao.setVisibility(View.GONE);
            }
            if (cUser.getScheduleState() == 1) {//日程
                holderQuery.iv_rc.setVisibility(View.VISIBLE);
            } else {
                holderQuery.iv_rc.setVisibility(View.GONE);
            }
            if (cUser.getAccountantRole() == 1) {//财务权限
                holderQuery.iv_caiwu.setVisibility(View.VISIBLE);
            } else {
                holderQuery.iv_caiwu.setVisibility(View.GONE);
            }
            // The photo path is appended to the server host; the placeholder shows until the image
            // loads.
            String httpImg = "https://www.server.example" + cUser.getPhoto();
            Glide.with(mContext).load(httpImg).placeholder(R.drawable.img_photo2).centerCrop().into(holderQuery.icon);
            // A fresh listener is set on every bind, so a tap opens the user currently bound and
            // not the one the holder first showed.
            holderQuery.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toChat(cUser);
                }
            });
        }
        /**
         * Its view fields are filled by ButterKnife.bind in the constructor and cleared by the
         * matching binding class's unbind.
         */
        class ViewHolderQuery extends RecyclerView.ViewHolder {
            @BindView(R.id.tvCatalog)
            TextView tvCatalog;
            @BindView(R.id.tvCatalog_line)
            View      tvCatalog_line;
            @BindView(R.id.name)
            TextView  name;
            @BindView(R.id.icon)
            ImageView icon;
            @BindView(R.id.iv_rc)
            ImageView iv_rc;//日程
            @BindView(R.id.iv_caiwu)
            ImageView iv_caiwu;//财务
            @BindView(R.id.iv_huibao)
            ImageView iv_huibao;//汇报
            @BindView(R.id.iv_check)
            ImageView iv_check;
            @BindView(R.id.item_layout)
            LinearLayout item_layout;

            public ViewHolderQuery(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
