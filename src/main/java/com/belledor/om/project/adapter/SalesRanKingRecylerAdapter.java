/*
 * Shows a sales ranking. Each RanKing row gets the user's name, a project count, an amount
 * formatted by MyUtil.formatRMB, and an avatar loaded with Glide. The displayed rank comes from
 * the list order rather than from the data, so the order of the list passed in defines the
 * ranking. Only the top three rows show their rank number, in red.
 */
package com.belledor.om.project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belledor.om.R;

import common.GlideRoundTransform;
import common.MyUtil;

import java.util.List;

import model.RanKing;

public class SalesRanKingRecylerAdapter extends RecyclerView.Adapter{

	private List<RanKing> ranKings;
	private Context context;
	private String tagName = "";
	private LayoutInflater layoutInflater;

	public SalesRanKingRecylerAdapter(Context context,List<RanKing> ranKings) {
		super();
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.ranKings = ranKings;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder holder = new ViewHolder(layoutInflater.inflate(R.layout.item_ranking, null));
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		RanKing re = ranKings.get(position);
		viewHolder.tv_name.setText(re.getUserName());
		// "共N个项目" means N projects in total, so a number of 4 gives "共4个项目".
		viewHolder.tv_number.setText("共" + re.getNumber() + "个项目");
		viewHolder.tv_money.setText(MyUtil.formatRMB(re.getMoney()));
		// The rank is the position plus one, so the first row shows 1.
		viewHolder.tv_ranking.setText((position + 1) + "");
		
		// The top view appears only on the first row and is removed on every other row.
		if (position == 0){
			viewHolder.view_top.setVisibility(View.VISIBLE);
		}else {
			viewHolder.view_top.setVisibility(View.GONE);
		}
		
		// Positions 0 to 2 show their rank in red, with tv_font visible. Later rows hide the rank
		// with INVISIBLE so it keeps its space, while tv_font is removed with GONE. Both branches
		// set visibility because holders are recycled.
		if (position < 3){
			viewHolder.tv_ranking.setTextColor(context.getResources().getColor(R.color.red));
			viewHolder.tv_ranking.setVisibility(View.VISIBLE);
			viewHolder.tv_font.setVisibility(View.VISIBLE);
		}else {
			viewHolder.tv_ranking.setVisibility(View.INVISIBLE);
			viewHolder.tv_font.setVisibility(View.GONE);
		}

        // The small photo path is preferred, with the full photo as the fallback, and either path
        // is appended to a fixed server prefix. The placeholder image shows while loading and also
        // on failure, and the cross-fade lasts 500 ms.
        Glide.with(context)
                .load("http://www.app-server.example" + (TextUtils.isEmpty(re.getSmallPhoto()) ? re.getPhoto() : re.getSmallPhoto()))
                .centerCrop()
                .transform(new GlideRoundTransform(context, 2))
                .placeholder(R.drawable.img_photo)
                .error(R.drawable.img_photo)
                .crossFade(500)
                .into(viewHolder.img_header);
	}

	private class ViewHolder extends RecyclerView.ViewHolder {
		public View view_top;
		public TextView tv_name,tv_ranking,tv_number,tv_money,tv_font;
		public ImageView img_header;

		public ViewHolder(View itemView) {
			super(itemView);
			tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			tv_ranking = (TextView) itemView.findViewById(R.id.tv_ranking);
			tv_number = (TextView) itemView.findViewById(R.id.tv_number);
			tv_money = (TextView) itemView.findViewById(R.id.tv_money);
			tv_font = (TextView) itemView.findViewById(R.id.tv_font);

			view_top = itemView.findViewById(R.id.view_top);
			img_header = (ImageView) itemView.findViewById(R.id.img_header);
		}

	}

	@Override
	public int getItemCount() {
		return ranKings.size();
	}
	
}
