/*
 * Binds CommentUserActive records into item_news_active rows for a RecyclerView. Each row shows
 * the author, time, activity text, a label chosen by record type and an avatar loaded with Glide,
 * plus either the comment text or a like icon depending on the message type. The constructor reads
 * the logged-in user once from the "data" preferences. onBindViewHolder compares each comment's
 * target id with that user to phrase the reply prefix. Row taps go to an optional
 * RecyOnClickListener, passing the row's position.
 */
package com.belledor.om.active.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.belledor.om.R;

import common.MyConstant;
import common.MyUtil;

import java.util.List;

import model.CommentUserActive;
import model.MyUser;

public class NewsActiveRecyclerViewAdapter extends RecyclerView.Adapter{


	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * Held by reference with no copy made here, so getItemCount and binding read the caller's list
	 * directly, and changes to it need the matching notify call.
	 */
	private List<CommentUserActive> comments;
	/**
	 * Parsed from the stored user JSON; when nothing is stored, the default "{}" yields a MyUser
	 * with no fields set.
	 */
	private MyUser loginUser;
	private RecyOnClickListener recyOnClickListener;



	public NewsActiveRecyclerViewAdapter(Context context,List<CommentUserActive> comments ){
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.comments = comments;
		try {
			SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
			loginUser = JSON.parseObject(sp.getString(MyConstant.user, "{}"),MyUser.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Row tap callback; position is the index into comments at the time the row was bound.
	 */
	public interface RecyOnClickListener {
		void onRvClick(View view,int position);
	}

	public void setOnRvClick(RecyOnClickListener itemClick) {
		this.recyOnClickListener = itemClick;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated with a null parent, so the root layout parameters in the XML are not applied
		// against the RecyclerView.
		return new ViewHolder(layoutInflater.inflate(R.layout.item_news_active, null));
	}

	@Override
	public int getItemCount() {
		return comments.size();
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final ViewHolder viewHolder = ((ViewHolder)holder);
		//一一赋值操作
		CommentUserActive comment = comments.get(position);
		viewHolder.tv_name.setText(comment.getName());
		viewHolder.tv_time.setText(comment.getTimeDesc());
		viewHolder.tv_active_content.setText(comment.getRecord());//项目动态文字
		// There are three phrasings. With no target id, only the content is shown. A target equal
		// to the logged-in user's id gets a reply-to-you prefix. Any other target gets a reply
		// prefix with the HTML-escaped target name, so a name like a<b shows as text, not markup.
		// Every branch passes through MyUtil.aiteTextColor and Html.fromHtml.
		if (TextUtils.isEmpty(comment.getTargetId())){
			viewHolder.tv_content.setText(Html.fromHtml(MyUtil.aiteTextColor(comment.getContent())));
		}else {
			if(comment.getTargetId().equals(loginUser.getId())){
				viewHolder.tv_content.setText(Html.fromHtml(MyUtil.aiteTextColor("回复<font color='#3fc6ff'>你</font>：" + comment.getContent())));
			}else {
				String targetName = comment.getTargetName() == null ? "null" : TextUtils.htmlEncode(comment.getTargetName());
				viewHolder.tv_content.setText(Html.fromHtml(MyUtil.aiteTextColor("回复<font color='#3fc6ff'>" + targetName + "</font>：" + comment.getContent())));
			}
		}

		/**
		 * 增加项目动态和日报标签颜色
		 */
		//recordType: 1: 日报    2:项目动态
		if (comment.getRecordType()==1){
			viewHolder.tv_label.setText("#日报#");
			viewHolder.tv_label.setTextColor(context.getResources().getColor(R.color.yellow_color));
		}
		// Type 1 gets the fixed daily-report tag in yellow and type 2 gets the record's progress
		// text in blue; any other value sets neither text nor color here.
		if (comment.getRecordType()==2){
			viewHolder.tv_label.setText(comment.getProgress());
			viewHolder.tv_label.setTextColor(context.getResources().getColor(R.color.blue_color_normal));
		}


		// Prefers the small photo path and falls back to the full photo when the small one is null
		// or empty. The path is appended to a fixed base URL. The same placeholder image covers
		// both loading and failure.
		Glide.with(context)
				.load("http://www.server.example"
						+ (TextUtils.isEmpty(comment.getSmallPhoto()) ? comment.getPhoto() : comment.getSmallPhoto()))
				.centerCrop()
				.placeholder(R.drawable.img_photo)
				.error(R.drawable.img_photo)
				.crossFade(500)
				.into(viewHolder.img_header);

		// A new listener is set on every bind, replacing the one left from the holder's previous
		// row, and it captures the position passed to this call.
		viewHolder.linear_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (recyOnClickListener != null) {
					recyOnClickListener.onRvClick(v, position);
				}
			}
		});

		/**
		 * 赞和消息类型(0:@,1:回复,2:赞)
		 */
		switch (comment.getType()){
			// Types 0 and 1 show the text and hide the like icon, while type 2 hides the text and
			// shows the icon; other values leave both views as they are.
			case 0:
				//@
				viewHolder.tv_content.setVisibility(View.VISIBLE);
				viewHolder.img_zan.setVisibility(View.GONE);
				break;
			case 1:
				//回复
				viewHolder.tv_content.setVisibility(View.VISIBLE);
				viewHolder.img_zan.setVisibility(View.GONE);
				break;
			case 2:
				//赞
				viewHolder.tv_content.setVisibility(View.GONE);
				viewHolder.img_zan.setVisibility(View.VISIBLE);
				break;
		}



	}

	/**
	 * Looks up the row's views once per inflated layout, so binding does not repeat findViewById
	 * for each row.
	 */
	private class ViewHolder extends RecyclerView.ViewHolder{
		public ImageView img_header;
		public ImageView img_look,img_zan;
		public TextView tv_name,tv_label,tv_active_content,tv_content,tv_time;
		public LinearLayout linear_root;
		public ViewHolder(View itemView) {
			super(itemView);
			img_header = (ImageView) itemView.findViewById(R.id.img_header);
			img_zan = (ImageView) itemView.findViewById(R.id.img_zan);
			tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			tv_label = (TextView) itemView.findViewById(R.id.tv_label);
			tv_active_content = (TextView) itemView.findViewById(R.id.tv_active_content);
			tv_content = (TextView) itemView.findViewById(R.id.tv_content);
			tv_time = (TextView) itemView.findViewById(R.id.tv_time);
			linear_root = (LinearLayout) itemView.findViewById(R.id.linear_root);
		}
	}

}
