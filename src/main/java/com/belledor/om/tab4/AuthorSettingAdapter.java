/*
 * Lays out users first, then an add tile and a delete tile when showTiles allows them. Position
 * alone decides which kind a cell is, by comparing it with mListUser.size(). getView fills the
 * same author_item layout for all three kinds, so every branch resets the check mark's visibility.
 * The host changes isDel, createEasemobId and isCreateUser and must call notifyDataSetChanged for
 * the labels and marks to update.
 */
package com.belledor.om.tab4;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belledor.om.R;
import com.hyphenate.easeui.utils.EaseUserUtils;

import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.MyUser;

/**
 * 用户宫格，后面跟着“添加”和“删除”两个格子（指定谁看到我、项目可见人、群成员）。
 * 群成员时 createEasemobId 是群主：群主格子带标记、不可删除，只有 isCreateUser（群主本人）才有添加和删除格子。
 */

public class AuthorSettingAdapter extends BaseAdapter {
    /**
     * The order here is the grid order, and the add tile always sits right after the last user.
     */
    public List<MyUser> mListUser = new ArrayList<>();
    /** 删除模式：用户格子显示删除标记，点击即移除 */
    public boolean isDel = false;
    /** 群主的环信id；为空时不是群，总有添加和删除格子 */
    public String createEasemobId;
    /** 当前用户是创建者（群主），可以添加和删除 */
    public boolean isCreateUser = false;
    private Context context;
    private int columns = 4;
    /**
     * Side length in pixels of each square icon, computed once in the constructor.
     */
    private int widthPic = 0;

    /**
     * Icon width as in AuthorAdapter: the screen width minus (columns + 4) gaps of 10dp, divided by
     * columns.
     */
    public AuthorSettingAdapter(Context context) {
        this.context = context;
        // For example, on a 1080px-wide screen where 10dp is 30px, the width is (1080 - 30 × 8) /
        // 4 = 210px per icon.
        widthPic = (MyUtil.getScreenWidth(context) - (MyUtil.dip2px(context, 10.0F) * (columns + 4))) / columns;
    }

    /** 是否显示添加和删除格子 */
    private boolean showTiles() {
        // For example, a group viewed by a non-owner (isCreateUser false, createEasemobId set)
        // shows users only, and getCount leaves out the two tiles.
        return isCreateUser || TextUtils.isEmpty(createEasemobId);
    }

    @Override
    public int getCount() {
        // 用户 + 添加 + 删除
        return mListUser.size() + (showTiles() ? 2 : 0);
    }

    @Override
    public Object getItem(int position) {
        if (position < mListUser.size()) {
            return mListUser.get(position);
        }
        // Both tiles return null, so click handlers must check the position against
        // mListUser.size() first.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * -1 is the add tile and -2 the delete tile, both after the users; 0 is a user cell. Negative
     * types are never recycled by the grid.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < mListUser.size()) {
            return 0;
        } else if (position == mListUser.size()) {
            // For example, with 3 users, positions 0 to 2 are users, 3 is the add tile and 4 is
            // the delete tile.
            return -1;
        }
        return -2;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.author_item, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            // The size is set only when the cell is inflated, and a recycled cell keeps it.
            viewHolder.icon.getLayoutParams().width = widthPic;
            viewHolder.icon.getLayoutParams().height = widthPic;
            viewHolder.check = (ImageView) convertView.findViewById(R.id.check);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        int type = getItemViewType(position);
        if (type == -1) {
            // 添加；删除模式下点它取消删除
            viewHolder.check.setVisibility(View.GONE);
            // In delete mode the add tile reads 取消 but keeps the add icon.
            viewHolder.name.setText(isDel ? "取消" : "添加");
            viewHolder.icon.setImageResource(R.drawable.img_add);
        } else if (type == -2) {
            // 删除
            viewHolder.check.setVisibility(View.GONE);
            viewHolder.name.setText("删除");
            viewHolder.icon.setImageResource(R.drawable.img_delete);
        } else {
            MyUser user = mListUser.get(position);
            // Outside a group, the name and photo come from the user object, with the photo path
            // appended to the server's base address.
            if (TextUtils.isEmpty(createEasemobId)) {
                viewHolder.name.setText(user.getName());
                // The cast requires the adapter's Context to be an Activity.
                Glide.with((Activity) context)
                        .load("http://www.app-server.example" + user.getPhoto()).centerCrop().placeholder(R.drawable.img_photo2).crossFade(1500).into(viewHolder.icon);
            } else {
                // 群成员只有环信id：昵称和头像由 EaseUI 的用户资料给出，同会话列表
                EaseUserUtils.setUserAvatarAndNick(context, user.getEasemobId(), viewHolder.icon, viewHolder.name);
            }
            // This is only possible in a group. Because the owner branch is checked first, the
            // owner keeps the admin mark even in delete mode.
            boolean isOwner = !TextUtils.isEmpty(createEasemobId) && createEasemobId.equals(user.getEasemobId());
            if (isOwner) {
                // 群主：标记，不可删除
                viewHolder.check.setVisibility(View.VISIBLE);
                viewHolder.check.setImageResource(R.drawable.icon_admin);
            } else if (isDel) {
                viewHolder.check.setVisibility(View.VISIBLE);
                viewHolder.check.setImageResource(R.drawable.img_delete);
            } else {
                // Cleared here because the cell may have shown a mark for another user before it
                // was reused.
                viewHolder.check.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public class ViewHolder {
        ImageView icon, check;
        TextView name;
    }

}
