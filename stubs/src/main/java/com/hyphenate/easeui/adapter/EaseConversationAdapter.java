/* Stand-in for the customised EaseUI 3.x library (com.hyphenate.easeui), not served by Maven Central: only the members this app calls or overrides. */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 会话列表的行：头像、名字、最后一条消息、时间、未读数。
 * 群的名字和头像地址记在 hashGroupNameList / hashList 里（应用会存起来，群还没取到时用）；
 * 设了不推送的群（nopushList）未读只显示一个点
 */
public class EaseConversationAdapter extends BaseAdapter {
    /** 不推送的群 id */
    public static List<String> nopushList = new ArrayList<>();
    /** 群 id -> 群头像地址 */
    public static HashMap<String, String> hashList = new HashMap<>();
    /** 群 id -> 群名 */
    public static HashMap<String, String> hashGroupNameList = new HashMap<>();

    private final Context context;
    private final List<EMConversation> conversationList;
    private int itemBackground;

    public EaseConversationAdapter(Context context, List<EMConversation> conversationList) {
        this.context = context;
        this.conversationList = conversationList;
    }

    public void setItemBackground(int itemBackground) {
        this.itemBackground = itemBackground;
    }

    @Override
    public int getCount() {
        return conversationList.size();
    }

    @Override
    public EMConversation getItem(int position) {
        return conversationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        List<String> noPush = EMClient.getInstance().pushManager().getNoPushGroups();
        if (noPush != null) {
            nopushList.clear();
            nopushList.addAll(noPush);
        }
        super.notifyDataSetChanged();
    }

    private static class ViewHolder {
        ImageView avatar;
        TextView name;
        TextView message;
        TextView time;
        TextView unreadLabel;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = createItemView(holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (itemBackground != 0) {
            convertView.setBackgroundResource(itemBackground);
        }
        EMConversation conversation = getItem(position);
        String id = conversation.conversationId();
        if (conversation.isGroup()) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
            String name = group != null ? group.getGroupName() : null;
            if (!TextUtils.isEmpty(name)) {
                hashGroupNameList.put(id, name);
            } else {
                name = hashGroupNameList.get(id);
            }
            if (TextUtils.isEmpty(name)) {
                name = group != null ? "群聊(" + group.getMemberCount() + ")" : "群聊";
            }
            holder.name.setText(name);
            EaseUserUtils.loadImage(context, groupAvatar(group, id), holder.avatar);
        } else {
            EaseUserUtils.setUserAvatar(context, id, holder.avatar);
            EaseUserUtils.setUserNick(id, holder.name);
        }

        EMMessage last = conversation.getLastMessage();
        if (last != null) {
            String digest = EaseCommonUtils.getMessageDigest(last, context);
            if (conversation.isGroup() && last.direct() == EMMessage.Direct.RECEIVE) {
                EaseUser user = EaseUserUtils.getUserInfo(last.getFrom());
                digest = (user != null ? user.getNick() : last.getFrom()) + ": " + digest;
            }
            if (conversation.isGroup() && EaseAtMessageHelper.get().hasAtMeMsg(id)) {
                digest = "[有人@我] " + digest;
            }
            holder.message.setText(digest);
            holder.time.setText(formatTime(last.getMsgTime()));
        } else {
            holder.message.setText("");
            holder.time.setText("");
        }
        int unread = conversation.getUnreadMsgCount();
        if (unread > 0) {
            holder.unreadLabel.setVisibility(View.VISIBLE);
            if (nopushList.contains(id)) {
                holder.unreadLabel.setText("");
            } else {
                holder.unreadLabel.setText(unread > 99 ? "99+" : String.valueOf(unread));
            }
        } else {
            holder.unreadLabel.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /** 群头像：应用给的地址后接群主和前 8 个成员的 id */
    private String groupAvatar(EMGroup group, String id) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        if (group != null && provider != null && !TextUtils.isEmpty(provider.getAvatarUrl())) {
            List<String> ids = new ArrayList<>();
            ids.add(group.getOwner());
            ids.addAll(group.getMembers());
            hashList.put(id, provider.getAvatarUrl() + TextUtils.join(",", ids.subList(0, Math.min(9, ids.size()))));
        }
        return hashList.get(id);
    }

    private String formatTime(long time) {
        String pattern = DateUtils.isToday(time) ? "HH:mm" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * This stub builds each row in code, while the EaseUI adapter inflates the row from its own
     * layout resource.
     */
    private View createItemView(ViewHolder holder) {
        int pad = EaseCommonUtils.dp(context, 10);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(pad, pad, pad, pad);

        int size = EaseCommonUtils.dp(context, 48);
        holder.avatar = new ImageView(context);
        holder.avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(holder.avatar, new LinearLayout.LayoutParams(size, size));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        holder.name = new TextView(context);
        holder.name.setTextColor(Color.BLACK);
        holder.name.setSingleLine(true);
        holder.message = new TextView(context);
        holder.message.setTextColor(Color.GRAY);
        holder.message.setSingleLine(true);
        texts.addView(holder.name);
        texts.addView(holder.message);
        item.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.VERTICAL);
        right.setGravity(Gravity.END);
        holder.time = new TextView(context);
        holder.time.setTextColor(Color.GRAY);
        holder.unreadLabel = new TextView(context);
        holder.unreadLabel.setTextColor(Color.WHITE);
        holder.unreadLabel.setGravity(Gravity.CENTER);
        holder.unreadLabel.setMinWidth(EaseCommonUtils.dp(context, 18));
        holder.unreadLabel.setMinHeight(EaseCommonUtils.dp(context, 18));
        GradientDrawable dot = new GradientDrawable();
        dot.setColor(Color.RED);
        dot.setCornerRadius(EaseCommonUtils.dp(context, 9));
        holder.unreadLabel.setBackground(dot);
        right.addView(holder.time);
        right.addView(holder.unreadLabel);
        item.addView(right);
        return item;
    }
}
