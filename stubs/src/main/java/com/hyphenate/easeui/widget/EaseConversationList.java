/* Stand-in for the customised EaseUI 3.x library (com.hyphenate.easeui), not served by Maven Central: only the members this app calls or overrides. */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;

import java.util.List;

/**
 * 会话列表，显示 init 传入的列表；列表改了之后调 listViewUpdateAdapter
 */
public class EaseConversationList extends ListView {
    protected EaseConversationAdapter adapter;

    public EaseConversationList(Context context) {
        this(context, null);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** itemBackground：每行的背景 drawable，0 为没有 */
    public void init(List<EMConversation> conversationList, int itemBackground) {
        adapter = new EaseConversationAdapter(getContext(), conversationList);
        adapter.setItemBackground(itemBackground);
        setAdapter(adapter);
    }

    /** 第 position 行的会话，没有时为 null */
    public EMConversation getItem(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return null;
        }
        return adapter.getItem(position);
    }

    public void listViewUpdateAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
