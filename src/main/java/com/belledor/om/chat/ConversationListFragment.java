/*
 * Shows the chat conversation list on top of EaseConversationListFragment, with a custom title bar
 * whose right button opens a popup for posting, creating a group chat or creating a sign-in. It
 * builds a static map from chat id to EaseUser out of the company's colleague list. That list
 * comes first from the copy cached in SharedPreferences and then from a network request. The
 * fragment registers a profile provider with EaseUI that reads this map and, on a miss, posts to
 * the handler so that single user is fetched. Per-company group avatars, group names and the
 * do-not-disturb list go into static collections of EaseConversationAdapter in initView and are
 * written back in onDestroy. Every company-scoped key and request is built from loginUser's
 * company id.
 */
package com.belledor.om.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.util.NetUtils;
import com.belledor.om.MainActivity;
import com.belledor.om.R;
import com.belledor.om.active.activity.CreateActiveActivity;
import com.belledor.om.clound.sign.activity.SignActivity;
import com.belledor.om.contacts.ContactsListActivity;
import com.belledor.om.contacts.UserMan;
import com.belledor.om.contacts.UserManKey;
import com.belledor.om.tab4.SettingActivity;

import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MySharedPreferences;
import common.MyUtil;
import common.PopupWindowManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.MyUser;

import net.IHttpURLs;
import net.OkHttpCommon_impl;

/**
 * conversation list
 */
public class ConversationListFragment extends EaseConversationListFragment {
    /**
     * Static, so it is shared by every instance and by callers of putIntToMap; keyed by chat id.
     * showList clears and refills it, and the EaseUI profile provider reads from it.
     */
    public static HashMap<String, EaseUser> easeUserList = new HashMap<>();
    /**
     * Horizontal offset for the add popup, computed once when the popup is first built and reused
     * on every later show.
     */
    private int xOffsetAdd = 0;
    /**
     * Built lazily on the first showAddWindow call and reused afterwards, so the click listeners
     * are attached only once.
     */
    PopupWindowManager addWindow;
    /**
     * 0  获取网页数据 成功
     * 1 刷新列表
     * 2 根据环信id获取用户数据
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // Runs on the looper of the thread that constructs the fragment, so map updates and list
        // refreshes posted here happen on that thread.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Bundle ba = msg.getData();
                    // Case 0 expects a Bundle whose "value" entry is a serialized UserMan. The map
                    // is rebuilt before loadConversation so that the refreshed rows can resolve
                    // names and avatars.
                    UserMan userMan = (UserMan) ba.getSerializable("value");
                    showList(userMan);
                    MyUtil.SystemOut("用户加载成功----------------");
                    loadConversation();
                    break;
                case 1:
                    notifyDataSetChanged();
                    break;
                case 2:
                    // The object is turned into a string by concatenation, so a null obj arrives
                    // as the text "null".
                    getUserByEasemobId(msg.obj + "");
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Private "data" preferences file holding the stored user JSON, cached colleague lists, sound
     * and vibrate switches, and the per-company adapter caches.
     */
    SharedPreferences sp;
    private Context mContext;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // sp and mContext are set before the super call because initView and the handler paths all
        // read them.
        sp = getActivity().getSharedPreferences("data",Context.MODE_PRIVATE);
        mContext = getContext();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Text of the error row that initView adds; onConnectionDisconnected writes to it.
     */
    public TextView tv_tip;

    @Override
    protected void initView() {
        super.initView();
        // The tip row goes into the base class's errorItemContainer, which the connection
        // callbacks show and hide.
        LinearLayout errorView = (LinearLayout) View.inflate(getActivity(), R.layout.chat_conversation_tip, null);
        errorItemContainer.addView(errorView);
        tv_tip = (TextView) errorView.findViewById(R.id.tv_tip);
        myProgressDialog = new MyProgressDialog(mContext);
        EaseTitleBar easeTitleBar = (EaseTitleBar) getView().findViewById(R.id.title_bar);
        // Clears the library's default title bar content so the app's own top layout can replace
        // it.
        easeTitleBar.removeAllViews();
        final LinearLayout topView = (LinearLayout) LinearLayout.inflate(getActivity(), R.layout.top, null);
        LinearLayout lltop = (LinearLayout) topView.findViewById(R.id.lltop);
        // Forced to the screen width so the custom bar spans the whole title bar instead of
        // wrapping its content.
        lltop.getLayoutParams().width = MyUtil.getScreenWidth(mContext);
        easeTitleBar.addView(topView);
        final LinearLayout btn_left = (LinearLayout) topView.findViewById(R.id.btn_left);
        btn_left.setVisibility(View.INVISIBLE);
        final LinearLayout btn_right = (LinearLayout) topView.findViewById(R.id.btn_right);
        btn_right.setVisibility(View.VISIBLE);
        TextView tv_msg = (TextView) topView.findViewById(R.id.tv_msg);
        tv_msg.setText("消息");
        ImageView iv_right = (ImageView) topView.findViewById(R.id.iv_right);
        iv_right.setBackgroundResource(R.drawable.img_add);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddWindow(btn_right);
            }
        });
        try {
            // A missing entry falls back to "{}", which gives an empty MyUser rather than null. If
            // parsing throws, loginUser keeps its previous value and the company-scoped blocks
            // below fail inside their own try blocks.
            loginUser =JSON.parseObject(sp.getString(MyConstant.user, "{}"), MyUser.class);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            // Same key that getDataAllUser sets as its cacheName, so the colleague list from an
            // earlier request shows before the network answers.
            UserMan userMan = JSON.parseObject(sp.getString(MyConstant.userData+loginUser.getCompanyId() , "{}"), UserMan.class);
            showList(userMan);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            List<String>  nopushList=JSON.parseArray(sp.getString("nopushList"+ loginUser.getCompanyId() , "[]"), String.class);
            // Entries are added, not replaced, to the adapter's static do-not-disturb collection.
            EaseConversationAdapter.nopushList.addAll(nopushList);
            MyUtil.SystemOut("免打扰群："+ EaseConversationAdapter.nopushList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Unchecked cast of a parsed Map. These per-company entries are the ones onDestroy
            // writes back under the same keys.
            HashMap<String, String> hashListAvatar = (HashMap<String, String>) JSON.parseObject(sp.getString("hashListAvatar"+ loginUser.getCompanyId() , "{}"), Map.class);
            EaseConversationAdapter.hashList.putAll(hashListAvatar);
            HashMap<String, String> hashGroupName = (HashMap<String, String>) JSON.parseObject(sp.getString("hashGroupName"+ loginUser.getCompanyId() , "{}"), Map.class);
            EaseConversationAdapter.hashGroupNameList.putAll(hashGroupName);
            MyUtil.SystemOut("群头像："+ EaseConversationAdapter.hashList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Network refresh of the colleague list; handler case 0 is the branch that takes a
        // UserMan.
        getDataAllUser();
        // Providers are installed and the list refreshed 1500 ms later on this thread's looper;
        // until then EaseUI uses whatever providers it already had.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                EaseUI easeUI = EaseUI.getInstance();
                easeUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
                    @Override
                    public EaseUser getUser(String username) {
                        // On a miss this returns null now and posts what=2, so getUserByEasemobId
                        // fetches the user and only a later lookup finds it. Each miss posts
                        // again, so repeated lookups of one unknown id send repeated requests
                        // until an answer lands in the map.
                        EaseUser easeUser = easeUserList.get(username);
                        if (easeUser == null) {
                            if (handler != null) {
                                Message message = new Message();
                                message.obj = username;
                                message.what = 2;
                                handler.sendMessage(message);
                            }
                        }
                        return easeUser;
                    }

                    @Override
                    public String getAvatarUrl() {
                        return "http://www.app-host.example/phone/service/groupImage.action?memberIds=";
                    }

                    @Override
                    public void SystemOut(String message) {
                        MyUtil.SystemOut(message);
                    }

                    @Override
                    public String getCompanyEasemobId() {
                        // Reads loginUser at call time, so a user reloaded by changeCompany is
                        // seen without re-registering the provider.
                        return loginUser.getCompanyEasemobId();
                    }
                });
                easeUI.setSettingsProvider(new EaseUI.EaseSettingsProvider() {
                    @Override
                    public boolean isSpeakerOpened() {
                        return true;
                    }

                    @Override
                    public boolean isMsgVibrateAllowed(EMMessage message) {
                        // Both switches default to true when the user never saved them.
                        return MySharedPreferences.getBoolean(sp, "vibrateSwitch", true);
                    }

                    @Override
                    public boolean isMsgSoundAllowed(EMMessage message) {
                        return MySharedPreferences.getBoolean(sp, "soundSwitch", true);
                    }

                    @Override
                    public boolean isMsgNotifyAllowed(EMMessage message) {
                        return true;
                    }
                });
                refreshConversation();
            }
        }, 1500);


    }

    /**
     *把用户加入Map
      */
    private void showList(UserMan userMan) {
        // Cleared first so entries from a previously loaded list don't remain. The login user goes
        // in before the colleagues, so their own profile resolves even when userMan is null.
        easeUserList.clear();
        putIntToMap(loginUser);
        if (userMan != null) {
            List<UserManKey> uList = userMan.getUserList();
            // UserMan holds groups, each with a list of MyUser. A chat id that appears in several
            // groups is overwritten by its last occurrence, leaving one entry.
            for (int i = 0; i < uList.size(); i++) {
                List<MyUser> mList = uList.get(i).getValue();
                for (int j = 0; j < mList.size(); j++) {
                    MyUser mUser = mList.get(j);
                    putIntToMap(mUser);
                }
            }
        }
        MyUtil.SystemOut("同事数量："+easeUserList.size());
    }

    /**
     * 把用户加入Map  EMUser
     */
    public static void putIntToMap(MyUser mEaseUiUser) {
        // Users without a chat id are skipped because that id is the map key.
        if (mEaseUiUser != null && !TextUtils.isEmpty(mEaseUiUser.getEasemobId())) {
            EaseUser eu = new EaseUser(mEaseUiUser.getEasemobId());
            eu.setEasemobId(mEaseUiUser.getEasemobId());
            // Only the avatar gets the server host prefixed to the relative small-photo path; the
            // full photo is stored as given.
            eu.setAvatar("http://www.app-host.example" + mEaseUiUser.getSmallPhoto());
            eu.setPhoto(mEaseUiUser.getPhoto());
            eu.setNick(mEaseUiUser.getName());
            eu.setUserId(mEaseUiUser.getId());
            eu.setPhoneNum(mEaseUiUser.getUsername());
            easeUserList.put(mEaseUiUser.getEasemobId(), eu);
        }
    }

    /**
     *个人中心切换公司后，更新loginUser并刷新会话列表
     */
    public void changeCompany() {
        // Only loginUser and the visible list are reset; the colleague map is not rebuilt here.
        try {
            loginUser = JSON.parseObject(sp.getString(MyConstant.user, "{}"), MyUser.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyUtil.SystemOut("---会话列表切换刷新-----");
        // Empties the base class's list and redraws it, so conversations from the previous company
        // stop showing at once.
        conversationList.clear();
        conversationListView.listViewUpdateAdapter();
    }

    MyProgressDialog myProgressDialog;

    //获取所有的同事
    public void getDataAllUser() {
        // Does nothing when the fragment has no context yet or no user was loaded.
        if (mContext == null || loginUser == null) {
        } else {
            MyUtil.SystemOut("---刷新同事-----");
            // The fragment's handler is passed in together with the values -2 and 0.
            OkHttpCommon_impl http_impl = new OkHttpCommon_impl(mContext, getClass(), handler, -2, 0, null);
            // Same key initView reads the cached colleague list from.
            http_impl.cacheName = MyConstant.userData+ loginUser.getCompanyId();
            http_impl.clz = UserMan.class;
            http_impl.myPage = null;
            http_impl.isConvertToList = false;
            http_impl.TAG = getClass().getSimpleName() + "[" + loginUser.getCompanyName() + "]加载环信用户";
            ArrayMap<String, String> arrayMap = new ArrayMap<>();
            arrayMap.put("companyId", loginUser.getCompanyId());
            http_impl.request(arrayMap, "http://www.app-host.example/phone/user/usersInGroups.action");
        }
    }

    /**
     * 根据环信id获取用户数据
     */
    public void getUserByEasemobId(final String easemobId) {
        // The request needs a context, so lookups made before onCreateView, or after the context
        // is gone, are only logged.
        if (mContext == null) {
            MyUtil.SystemOut(easemobId + "  getUserByEasemobId() mContext------------" + mContext);
            return;
        }
        MyUtil.SystemOut("getUserByEasemobId------------" + easemobId);
        // Uses a callback instead of the handler; despatch receives the parsed MyUser directly.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(mContext, getClass(), new IHttpURLs() {
            @Override
            public void despatch(Object object) {
                try {
                    MyUser myUser = (MyUser) object;
                    // When the response has no chat id, the requested one is filled in so
                    // putIntToMap stores it under the key the provider looked up instead of
                    // skipping it.
                    if (TextUtils.isEmpty(myUser.getEasemobId())) {
                        myUser.setEasemobId(easemobId);
                    }
                    putIntToMap(myUser);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            // Errors are ignored, so the provider keeps returning null for that id and posts a
            // fresh request on its next lookup.
            @Override
            public void handleErrorInfo(String errString) {

            }

            @Override
            public void despatch(Object object, Object object2) {

            }
        });

        // No cache name, so single-user answers only go into the in-memory map.
        http_impl.cacheName = null;
        http_impl.clz = MyUser.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName()+"getUserByEasemobId 环信用户";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("easemobId", easemobId);
        http_impl.request(arrayMap, "http://www.app-host.example/phone/user/getForChat.action");
    }
    @Override
    public void onDestroy() {
        // Saves the three static adapter collections under company keys so the next initView can
        // restore them.
        super.onDestroy();
        MySharedPreferences.setMessage(sp, "hashListAvatar"+ loginUser.getCompanyId(), JSON.toJSONString(EaseConversationAdapter.hashList));
        MySharedPreferences.setMessage(sp, "hashGroupName"+ loginUser.getCompanyId(), JSON.toJSONString(EaseConversationAdapter.hashGroupNameList));
        MySharedPreferences.setMessage(sp, "nopushList"+ loginUser.getCompanyId(), JSON.toJSONString(EaseConversationAdapter.nopushList));
    }

    /**
     * Refreshes only when the stored user's chat id equals the account EMClient is logged in as,
     * so nothing loads while chat is logged out or another account is active.
     */
    private void loadConversation() {
        if (loginUser != null && loginUser.getEasemobId() != null && loginUser.getEasemobId().equals(EMClient.getInstance().getCurrentUser())) {
            refreshConversation();
        }
    }
//显示
    @Override
    public void onResume() {
        super.onResume();
        // hidden is kept current by onHiddenChanged; a hidden fragment skips the reload on resume.
        if (!hidden) {
            loadConversation();
        }
    }

    /**
     * Read from the stored user JSON in initView, onHiddenChanged and changeCompany;
     * company-scoped keys and requests depend on its company id.
     */
    MyUser loginUser;
/*
    * fragment父类隐藏或者显示时的监听
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored so that onResume can tell whether the fragment is showing.
        this.hidden = hidden;
        if (loginUser == null) {
            try {
                loginUser =JSON.parseObject(sp.getString(MyConstant.user, "{}"), MyUser.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // isConflict is set by onConnectionDisconnected, and once it is set, showing the fragment
        // no longer reloads conversations.
        if (!hidden && !isConflict) {
            loadConversation();
        }
        if (loginUser != null) {
            // When hidden with an empty map, for example after the first colleague load failed,
            // the colleague list is requested again. When shown, the login user is re-added so
            // their own entry resolves.
            if (hidden) {
                if (easeUserList.size() < 1) {
                    getDataAllUser();
                }
            } else {
                putIntToMap(loginUser);
            }
        }
    }
    protected void showAddWindow(View btn_showDownView) {
        if (addWindow == null) {
            final View view = View.inflate(getActivity(), R.layout.layout_popupwindow_active, null);
            xOffsetAdd = view.getMeasuredWidth() / 6;
            TextView tv_update_project = (TextView) view.findViewById(R.id.tv_update_project);
            TextView tv_daily = (TextView) view.findViewById(R.id.tv_daily);
            TextView tv_createGroup = (TextView) view.findViewById(R.id.tv_createGroup);
            MyUtil.showDrawable(getActivity(), tv_daily, R.drawable.icon_down_word, -1, 20, -1);
            MyUtil.showDrawable(getActivity(), tv_update_project, R.drawable.icon_down_add, -1, 20, -1);
            MyUtil.showDrawable(getActivity(), tv_createGroup, R.drawable.icon_down_sign, -1, 20, -1);
            tv_update_project.setVisibility(View.VISIBLE);
            view.findViewById(R.id.view_qun).setVisibility(View.VISIBLE);
            tv_daily.setText("发布动态");
            tv_daily.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), CreateActiveActivity.class);
                    getActivity().startActivity(intent);
                    addWindow.dismiss();
                }
            });
            tv_update_project.setText("新建群聊");
            tv_update_project.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addWindow.dismiss();
                    startActivity(new Intent(mContext, ContactsListActivity.class).putExtra("createGroup", true).putExtra("withoutSelf", true).putExtra("title", "新建群聊"));
                }
            });
            tv_createGroup.setText("新建签到");
            tv_createGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), SignActivity.class);
                    getActivity().startActivity(intent);
                    addWindow.dismiss();
                }
            });


            addWindow = new PopupWindowManager(view, getActivity(), R.style.popupwindow_anim, null);
        }
        // Anchored below the tapped button on every call, reusing the popup built the first time.
        addWindow.showAsDrop(btn_showDownView, xOffsetAdd, 0, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int getItemResoruce() {
        // Item background resource the base fragment uses for conversation rows.
        return R.drawable.item_onclick_bottom;
    }
    @Override
    protected void setUpView() {
        super.setUpView();
        // register context menu
        registerForContextMenu(conversationListView);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation = conversationListView.getItem(position);

                String username = conversation.conversationId();
                // A conversation whose id is the logged-in chat account only shows a toast instead
                // of opening a chat.
                if (username.equals(EMClient.getInstance().getCurrentUser())) {
                    MessageBox.paintToastLong(getActivity(), "不支持与自己聊天哦");
                } else {
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // it is group chat
                    if (conversation.isGroup()) {
                        // chatType is 3 for a chat room, 2 for any other group and 1 for a single
                        // chat. It goes to ChatActivity together with the conversation id as
                        // "userId".
                        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                            // it is chat room
                            MyUtil.SystemOut("------聊天室-----");
                            intent.putExtra("chatType", 3);
                        } else {
                            MyUtil.SystemOut("------群组------");
                            intent.putExtra("chatType", 2);
                        }

                    } else {
                        intent.putExtra("chatType", 1);
                        MyUtil.SystemOut("------个人------");
                    }

                    intent.putExtra("userId", username);
                        startActivity(intent);
                }
            }
        });
        super.setUpView();
    }

    @Override
    protected void onConnectionDisconnected(int error) {
        String tipName = "连接错误";
        // Any other code leaves isConflict as it was, so only the three listed codes can set it.
        if (error == 207) {
            // 显示帐号已经被移除
            tipName = "当前帐号已经被移除";
            isConflict = true;

        } else if (error == 206) {
            // 显示帐号在其他设备登录
            tipName = "当前帐号在其他设备登录";
            isConflict = true;
        } else if (error == 305) {
            // 显示帐号被服务器限制
            tipName = "当前帐号被服务器限制";
            isConflict = true;
        }
        EaseUserUtils.SystemOut("----网络断开onConnectionDisconnected----"+tipName+error);
        // On a conflict the chat login flag for this company is cleared, the login screen is
        // opened and the host activity is finished.
        if (!getActivity().isFinishing() && isConflict) {
            tv_tip.setText("下线通知:" + tipName);
            errorItemContainer.setVisibility(View.VISIBLE);
            MySharedPreferences.setBoolean(sp, MyConstant.loginEaseStatus + loginUser.getCompanyId(), false);
            SettingActivity.toLogin(sp, mContext, "下线通知:" + tipName);
            getActivity().finish();
        }
        // The tip text then depends only on whether any network is available, telling a server
        // problem apart from a missing connection.
        if (NetUtils.hasNetwork(mContext)) {
            tv_tip.setText(R.string.can_not_connect_chat_server_connection);
        } else {
            tv_tip.setText(R.string.the_current_network);
        }
        errorItemContainer.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onConnectionConnected() {
        MyUtil.SystemOut("----连上 onConnectionConnected-----");
        // Hides the error row that onConnectionDisconnected showed.
        errorItemContainer.setVisibility(View.GONE);
    }



    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The em_delete_message menu supplies the delete_message and delete_conversation items
        // handled below.
        getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
    }

    /**
     * 长按菜单操作
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The row is taken from the position in the long-press info; a null conversation ends
        // handling with nothing deleted.
        EMConversation tobeDeleteCons = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        if (tobeDeleteCons == null) {
            return true;
        }
        // The flag is passed as the second argument of deleteConversation: true for
        // delete_message, false for delete_conversation and for any other item.
        boolean deleteMessage = false;
        if (item.getItemId() == R.id.delete_message) {
            deleteMessage = true;
        } else if (item.getItemId() == R.id.delete_conversation) {
            deleteMessage = false;
        }
        // Group chats also lose their stored @-mention record, so a deleted group leaves no
        // mention marker behind.
        if (tobeDeleteCons.getType() == EMConversation.EMConversationType.GroupChat) {
            EaseAtMessageHelper.get().removeAtMeGroup(tobeDeleteCons.conversationId());
        }
        // A failed delete is only printed, and the list and unread label are still refreshed.
        try {
            // 删除此会话
            EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.conversationId(), deleteMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reloads through loadConversation, which does nothing unless the chat account matches.
        // The cast that follows requires the host activity to be MainActivity.
        loadConversation();
        ((MainActivity) getActivity()).updateUnreadLabel();

        return true;
    }

}
