/*
 * Shows ranking entries in a ListView as a three-row podium followed by plain rows. The first
 * three positions use a layout with a rank number and a circle-cropped avatar; later positions use
 * a second layout with a top divider. Declaring two view types makes the ListView reuse a row only
 * for positions of the same layout. The list is held by reference, so the caller refills it and
 * then calls notifyDataSetChanged.
 */
package com.belledor.om.project.statistics.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.belledor.om.R;
import com.belledor.om.widget.GlideCircleTransform;

import common.MyUtil;

import java.util.List;

import model.RanKing;

/**
 * 公司统计排行榜
 */

public class ProjectStatisticsRankingAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<RanKing> list;

    public ProjectStatisticsRankingAdapter(Context context, List<RanKing> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns, or recycled rows could carry the
        // wrong layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < 3 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The layout is chosen when a row is first inflated; the two view types keep the
            // ListView from handing a row of one layout to a position of the other.
            if (position < 3) {
                convertView = inflater.inflate(R.layout.item_statistic_ranking, null);
                viewHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);//排行数字
            } else {
                convertView = inflater.inflate(R.layout.item_statistic_ranking1, null);
                // view_top exists only in the plain layout and tv_num only in the podium layout;
                // the other field stays null in each holder, hence the null checks below.
                viewHolder.view_top = convertView.findViewById(R.id.view_top);//数据线
            }
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);//名字+金额
            viewHolder.img_header = (ImageView) convertView.findViewById(R.id.img_header);//头像
            viewHolder.view_bottom = convertView.findViewById(R.id.view_bottom);//数据线
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The bottom divider shows on the last row and on index 2, closing the podium block: with
        // five entries it appears on rows 2 and 4; with two entries, only on row 1.
        viewHolder.view_bottom.setVisibility((position == (list.size() - 1) || position == 2) ? View.VISIBLE : View.GONE);
        RanKing ranKing = list.get(position);
        // Name, a gap of spaces, then the formatted amount followed by the currency character.
        viewHolder.tv_content.setText(ranKing.getUserName() + "    " + MyUtil.formatRMB(ranKing.getMoney()) + "元");
        if (position < 3) {
            viewHolder.tv_num.setText((position + 1) + "");
            // The image path prefers the small photo and falls back to the full photo when the
            // small one is empty; podium avatars are also cropped to a circle and use their own
            // placeholder.
            Glide.with(context).load("http://www.app.example" + (TextUtils.isEmpty(ranKing.getSmallPhoto()) ? ranKing.getPhoto() : ranKing.getSmallPhoto())).centerCrop().transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                    .placeholder(R.drawable.img_photo3).crossFade(1500).dontAnimate().into(viewHolder.img_header);
        } else {
            Glide.with(context).load("http://www.app.example" + (TextUtils.isEmpty(ranKing.getSmallPhoto()) ? ranKing.getPhoto() : ranKing.getSmallPhoto()))
                    .centerCrop().placeholder(R.drawable.img_photo2)
                    .crossFade(1500).dontAnimate().into(viewHolder.img_header);
        }

        // The top divider opens the plain block on index 3 only; other plain rows hide it because
        // a recycled row may still have it visible.
        if (position == 3 && list.size() > 3) {
            if (viewHolder.view_top != null)
                viewHolder.view_top.setVisibility(View.VISIBLE);
        } else {
            if (viewHolder.view_top != null)
                viewHolder.view_top.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHolder {
        public ImageView img_header;//头像
        public TextView tv_content;//名字+金额
        public View view_top, view_bottom;//数据线
        public TextView tv_num;//排行数字
    }
}
