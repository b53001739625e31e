/*
 * Binds a list of MyUser entries to rows of an AdapterView, showing each name beside either a
 * round photo or a coloured round text badge. getView reuses rows through a ViewHolder kept in the
 * view's tag. It then shows the badge when both photo fields are empty and loads the photo with
 * Glide otherwise.
 */
package com.belledor.om.clound.footprints.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belledor.om.R;
import com.belledor.om.widget.GlideCircleTransform;

import common.MyUtil;

import java.util.List;

import model.MyUser;

public class FootpintsAdapter extends BaseAdapter {

    private List<MyUser> myUsers;
    private LayoutInflater inflater;
    private Context context;
    /**
     * These are colour resource ids, not colour values; getView resolves one through Resources
     * each time it binds a badge.
     */
    private int[] colors = {
            R.color.red, R.color.blue_color_normal, R.color.orange, R.color.colorAccent, R.color.green, R.color.light_gray_color, R.color.purple
    };

    public FootpintsAdapter(List<MyUser> myUsers, Context context) {
        super();
        this.myUsers = myUsers;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count comes straight from the list passed to the constructor, so that list must not
        // be null.
        return myUsers.size();
    }

    @Override
    public Object getItem(int position) {
        return myUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so one is inflated and its three
        // child views are looked up once and cached in the tag; recycled rows skip those lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_footpints, null);
            viewHolder = new ViewHolder();
            viewHolder.img_header = (ImageView) convertView.findViewById(R.id.img_header);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_header = (TextView) convertView.findViewById(R.id.tv_header);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyUser myUser = (MyUser) getItem(position);
        viewHolder.tv_name.setText(myUser.getName());
        // The badge is used only when both the small and the full photo are empty; if either is
        // set, the image branch runs and loads the full photo value.
        if (TextUtils.isEmpty(myUser.getSmallPhoto()) && TextUtils.isEmpty(myUser.getPhoto())) {
            viewHolder.img_header.setVisibility(View.GONE);
            viewHolder.tv_header.setVisibility(View.VISIBLE);
            // For names MyUtil.isChinese accepts, only the last two characters are shown, e.g. a
            // four-character name shows its third and fourth; shorter names and all other names
            // appear whole.
            if (MyUtil.isChinese(myUser.getName())) {
                viewHolder.tv_header.setText(myUser.getName().length() > 2 ? myUser.getName().substring(myUser.getName().length() - 2, myUser.getName().length()) : myUser.getName());
            } else {
                viewHolder.tv_header.setText(myUser.getName());
            }
            GradientDrawable gd = new GradientDrawable();
            // The colour is drawn anew on every bind, so a row can change colour when it is
            // rebound; Math.random() is below 1, so the index stays within 0..6.
            gd.setColor(context.getResources().getColor((colors[(int) (Math.random() * colors.length)])));//边框颜色和填充颜色
            // A radius far larger than the badge rounds it fully into a circle or pill.
            gd.setCornerRadius(MyUtil.dip2px(context, 1000));//数字也可以自己换下,表示圆角度数
            viewHolder.tv_header.setBackgroundDrawable(gd);
        } else {
            viewHolder.img_header.setVisibility(View.VISIBLE);
            viewHolder.tv_header.setVisibility(View.GONE);
            // The stored photo value is appended to a fixed host, so it is expected to hold a
            // path; the placeholder shows until the circular, centre-cropped image is ready.
            Glide.with(context).load("http://www.app-host.example" + myUser.getPhoto())
                    .centerCrop()
                    .transform(new GlideCircleTransform(context))
                    .placeholder(R.drawable.img_photo3)
                    .crossFade(1500)
                    .dontAnimate()
                    .into(viewHolder.img_header);
        }
        return convertView;
    }

    /**
     * Holds one row's child views so that recycled rows avoid repeated findViewById calls.
     */
    private class ViewHolder {
        public ImageView img_header;
        public TextView tv_name;
        public TextView tv_header;
    }


}
