/*
 * Binds ImageItem entries from the public list, which MorePicActivity fills, sorts and toggles,
 * into grid cells that show a thumbnail and a check indicator. getView reuses cells through
 * ViewHolder tags, picks the check drawable from each item's check flag and loads the image file
 * through ImageLoader with options built by ImageLoaderUtil.
 */
package com.belledor.om.pic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belledor.om.R;

import common.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class MorePicAdapter extends BaseAdapter {
	/**
	 * Mutated directly by the activity, which must call notifyDataSetChanged afterwards for the
	 * grid to reflect changes.
	 */
	public List<ImageItem> list = new ArrayList<>();

	public class ViewHolder {
		ImageView icon_logo;
		ImageView check;
		LinearLayout ll_check;
		TextView title;
	}

	ImageLoaderUtil ilu = new ImageLoaderUtil();
	private Context context;
	Handler hadler;
	BitmapCache cache;

	public MorePicAdapter(Context context, Handler handler) {
		this.context = context;
		hadler = handler;
		cache = new BitmapCache();
	}

	final String TAG = getClass().getSimpleName();

	/**
	 * Sets a bitmap only when the first param equals the ImageView's tag, so a load finishing
	 * after the cell was rebound to another path is dropped and logged.
	 */
	BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
		@Override
		public void imageLoad(ImageView imageView, Bitmap bitmap,
				Object... params) {
			if (imageView != null && bitmap != null) {
				String url = (String) params[0];
				if (url != null && url.equals((String) imageView.getTag())) {
					((ImageView) imageView).setImageBitmap(bitmap);
				} else {
					Log.e(TAG, "callback, bmp not match");
				}
			} else {
				Log.e(TAG, "callback, bmp null");
			}
		}
	};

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
		// Ids are positions, so they change when the list is re-sorted or cleared.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.color_item, null);
			holder = new ViewHolder();
			holder.icon_logo = (ImageView) convertView
					.findViewById(R.id.icon);
			holder.check = (ImageView) convertView
					.findViewById(R.id.check);
			holder.ll_check = (LinearLayout) convertView
					.findViewById(R.id.ll_check);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			// The title is hidden once, at inflation; recycled cells keep it hidden.
			holder.title.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ImageItem imageItem = list.get(position);
		// The indicator is reset on every bind, so a recycled cell never shows the previous item's
		// state.
		if (imageItem.isCheck()) {
			Glide.with((Activity) context)
					.load("")
					.centerCrop()
					.placeholder(R.drawable.icon_check_hov)
					.crossFade(500).into(holder.check);
		} else {
			Glide.with((Activity) context)
					.load("")
					.centerCrop()
					.placeholder(R.drawable.icon_check_nor)
					.crossFade(500).into(holder.check);
		}
		// The tag holds the item's path, the key the callback compares against.
		holder.icon_logo
				.setTag(imageItem.imagePath);

		ImageLoader.getInstance().displayImage(
				"file://" + imageItem.imagePath,
				holder.icon_logo,
				ilu.getDisplayImageOptionsRGB_565(0, R.drawable.img_photo,
						true));

		return convertView;
	}
}
