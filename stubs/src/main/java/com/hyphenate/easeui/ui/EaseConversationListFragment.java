/* Stand-in for the customised EaseUI 3.x library (com.hyphenate.easeui), not served by Maven Central: only the members this app calls or overrides. */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belledor.om.R;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话列表：标题栏（id title_bar）、连接提示区 errorItemContainer 和当前用户有消息的会话（最近的在前）。
 * 显示时（onResume、onHiddenChanged 显示）和收到新消息时刷新；连接断开、连上时调用 onConnectionDisconnected(错误码) / onConnectionConnected
 */
public class EaseConversationListFragment extends EaseBaseFragment {
    protected List<EMConversation> conversationList = new ArrayList<>();
    protected EaseConversationList conversationListView;
    protected FrameLayout errorItemContainer;
    protected boolean hidden;
    protected boolean isConflict;

    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        onConnectionConnected();
                    }
                }
            });
        }

        @Override
        public void onDisconnected(final int error) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        onConnectionDisconnected(error);
                    }
                }
            });
        }
    };

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            refreshConversation();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the title bar, the connection notice area and the list in code, where EaseUI
        // inflates them from its own layout resource.
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(getActivity());
        titleBar.setId(R.id.title_bar);
        titleBar.setTitle("会话");
        titleBar.setLeftLayoutVisibility(View.GONE);
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        errorItemContainer = new FrameLayout(getActivity());
        errorItemContainer.setVisibility(View.GONE);
        root.addView(errorItemContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        conversationListView = new EaseConversationList(getActivity());
        root.addView(conversationListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    /** 界面在 onCreateView 里建好了 */
    @Override
    protected void initView() {
    }

    @Override
    protected void setUpView() {
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.init(conversationList, getItemResoruce());
        EMClient.getInstance().addConnectionListener(connectionListener);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /** 每行的背景 drawable，0 为没有 */
    protected int getItemResoruce() {
        return 0;
    }

    protected void onConnectionConnected() {
        errorItemContainer.setVisibility(View.GONE);
    }

    protected void onConnectionDisconnected(int error) {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    /** 重新读会话并刷新列表，可在任何线程调用 */
    public void refreshConversation() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (conversationListView == null) {
                    return;
                }
                conversationList.clear();
                conversationList.addAll(loadConversationList());
                conversationListView.listViewUpdateAdapter();
            }
        });
    }

    public void notifyDataSetChanged() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (conversationListView != null) {
                    conversationListView.listViewUpdateAdapter();
                }
            }
        });
    }

    /** 当前用户有消息的会话，最后一条消息最近的在前 */
    protected List<EMConversation> loadConversationList() {
        List<EMConversation> list = new ArrayList<>();
        final Map<EMConversation, Long> times = new HashMap<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            EMMessage last = conversation.getLastMessage();
            if (last != null) {
                list.add(conversation);
                times.put(conversation, last.getMsgTime());
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return times.get(b).compareTo(times.get(a));
            }
        });
        return list;
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            refreshConversation();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden && !isConflict) {
            refreshConversation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().removeConnectionListener(connectionListener);
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }
}
