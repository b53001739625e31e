/*
 * A grid adapter shows images being uploaded: each UploadPicItem is either the add button or a
 * picture from a server path or a local file, with a status label. Besides drawing, it only acts
 * on user taps: delete edits the list and retry resets the item, then each sends -3 or -4 through
 * the handler so the owner can act and refresh. Every image cell shares one square layout sized by
 * picWdth.
 */
package pic;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belledor.om.R;

import common.ImageLoaderUtil;
import common.MyProgressDialog;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

public class UploadPicAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Public and edited directly by the owner and by the delete tap; getView reads it by position.
	 */
	public List<UploadPicItem> list = new ArrayList<UploadPicItem>();
	public boolean isEdit=true;
	Handler hadler;

	ImageLoaderUtil ilu=new  ImageLoaderUtil();
	RelativeLayout.LayoutParams relativeLayoutParams;//布局 用于显示图片
	public UploadPicAdapter(Context context,Handler handler,int picWdth) {
		this.context = context;
		hadler = handler;
		// picWdth sets both sides of every image, with a 5 dp gap at top and right.
		int mar=MyUtil.dip2px(context,5);
		relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		relativeLayoutParams.height=picWdth;
		relativeLayoutParams.width=picWdth;
		relativeLayoutParams.setMargins(0, mar, mar, 0);
		pd = new MyProgressDialog(context);
	}

	MyProgressDialog pd;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final UploadPicItem item = list.get(position);
		// convertView is ignored and a new view is inflated on every call, so no listener or
		// visibility carries over from a reused row.
		convertView = View.inflate(context, R.layout.upload_pic_item, null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.icon_logo = (ImageView) convertView.findViewById(R.id.icon);
		viewHolder.icon_logo.setLayoutParams(relativeLayoutParams);
		viewHolder.title = (TextView) convertView.findViewById(R.id.title);
		viewHolder.ll_del = (LinearLayout) convertView.findViewById(R.id.ll_del);
		viewHolder.ll_upload = (LinearLayout) convertView.findViewById(R.id.ll_upload);
		convertView.setTag(viewHolder);
		// 展示上传按钮
		if (item.isBtn()) {
			// Button cell: label, delete and retry areas are hidden and the placeholder drawable
			// shows the add icon.
			viewHolder.ll_upload.setVisibility(View.GONE);
			viewHolder.ll_upload.setOnClickListener(null);

			viewHolder.title.setVisibility(View.GONE);
			viewHolder.ll_del.setVisibility(View.GONE);

			Glide.with((Activity) context)
					.load("http://www.pic-server.example")
					.centerCrop()
					.placeholder(R.drawable.img_toadd2)
					.into(viewHolder.icon_logo);
		} else {
			if(isEdit)viewHolder.ll_del.setVisibility(View.VISIBLE);
			else viewHolder.ll_del.setVisibility(View.GONE);
			viewHolder.title.setVisibility(View.VISIBLE);
			viewHolder.icon_logo.setTag(item.getFilePathSource()); // 以源文件路径作为tag

			if (!item.isLocation()) {
				//网络图片
				ImageLoader.getInstance().displayImage(
						"http://www.pic-server.example" + item.getSmallPic(), viewHolder.icon_logo,
						ilu.getDisplayImageOptions(0, R.drawable.img_photo, true));
			} else {
				//本地文件
				String path=item.getFilePathSource();
				// A local item shows its source path, falling back to the file path when the
				// source is null or empty.
				if(path==null || path.length()<1)path=item.getFilePath();
				ImageLoader.getInstance().displayImage("file://"+path, viewHolder.icon_logo,
						ilu.getDisplayImageOptions(0, R.drawable.img_photo, true));
			}

			viewHolder.ll_upload.setOnClickListener(null);
			viewHolder.ll_upload.setVisibility(View.VISIBLE);
			// Status 0 waits, 1 uploads and shows a percentage once progress is above 0, 2
			// succeeded and hides the retry area; any other value counts as failed.
			if (item.getUpLoadStatus() == 0) {
				viewHolder.title.setText("等待上传");
			} else if (item.getUpLoadStatus() == 1) {
				viewHolder.title.setText("上传中...");
				if(item.getProcess()>0)viewHolder.title.setText(item.getProcess()+"%");
				else viewHolder.title.setText("上传中...");
			} else if (item.getUpLoadStatus() == 2) {
				viewHolder.title.setText("上传成功");
				viewHolder.ll_upload.setVisibility(View.GONE);
			} else {
				viewHolder.title.setText("上传失败");
				// Only a failed item gets a retry tap, which resets status and upload count to 0
				// and sends -4.
				viewHolder.ll_upload.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						item.setUpLoadStatus(0);
						item.setUpCount(0);
						hadler.sendEmptyMessage(-4);
					}
				});
			}
		}

		// 删除
		viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Removes by the position captured when this view was built; the owner
					// refreshes on -3 so positions match the list again, and an out-of-range index
					// is caught and printed.
					list.remove(position);
					hadler.sendEmptyMessage(-3);
				}catch (Exception e){e.printStackTrace();}
			}
		});
		return convertView;
	}

	public class ViewHolder {
		ImageView icon_logo;
		TextView title;
		LinearLayout ll_del;
		LinearLayout ll_upload;
	}
}
