package com.belledor.om.chat;

import android.os.Bundle;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

/**
 * 聊天页面：装载 ChatFragment。
 * Intent extras：chatType（1 单聊，2 群聊，3 聊天室）、userId（环信用户id或群id）、
 * 可选 forward_msg_id（要转发的消息id），原样交给 ChatFragment。
 */
public class ChatActivity extends BaseActivity {
    /** 当前打开的聊天页面，没有时为 null（转发、退群、解散群时用来关闭它） */
    public static ChatActivity activityInstance;

    private ChatFragment chatFragment;

    @Override
    protected int setLayout() {
        return R.layout.em_activity_chat;
    }

    @Override
    protected String setUmengTitle() {
        return "聊天";
    }

    @Override
    protected void initTop() {
    }

    @Override
    protected void initView() {
        // onDestroy clears this only while it still points to this instance.
        activityInstance = this;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Arguments come from the intent only on first creation. After recreation the restored
        // fragment keeps its own.
        if (savedInstanceState == null) {
            chatFragment = new ChatFragment();
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        } else {
            //页面重建时 Fragment 已由系统恢复
            chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    @Override
    public void onBackPressed() {
        if (chatFragment != null) {
            // Back goes to the fragment's onclickBack instead of finishing the activity directly.
            chatFragment.onclickBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //新的聊天页面可能已经打开，只清掉自己
        if (activityInstance == this) {
            activityInstance = null;
        }
    }
}
