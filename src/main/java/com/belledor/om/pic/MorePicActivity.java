/*
 * Lets the user pick up to a caller-given number of local images from a grid and returns the picks
 * to the caller. onCreate reads every image bucket from AlbumHelper, skips buckets whose name
 * contains "drawable-", clears each item's check flag and merges the rest into the adapter's list,
 * sorted newest first. Grid taps are not handled in the listener itself: they are posted as
 * message -3 to the handler, which enforces the limit and toggles ImageItem's check flag, the
 * state MorePicAdapter reads when drawing. goSend gathers the checked items into a Serializable
 * list under "list" and finishes with a result.
 */
package com.belledor.om.pic;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belledor.om.R;
import com.umeng.analytics.MobclickAgent;

import common.ExitApplication;
import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.MyPage;

/**
 * 选择多张图片的Activity
 */
public class MorePicActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener {
	SharedPreferences sp;
	private GridView gridView1;
	MorePicAdapter adapter;
	AlbumHelper helper;
	List<ImageBucket> dataList;
	public static Bitmap bimap;
	TextView tv_msg;
	MyProgressDialog spd;
	/**
	 * Maximum number of images that may be checked, read from the "num" extra; with the default 0
	 * no image can be selected at all.
	 */
	int num = 0;
	MyPage myPage = new MyPage();
	SwipeRefreshLayout swipe;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Closes any activity already registered under this class's simple name before registering
		// this instance with ExitApplication.
		ExitApplication.getInstance().closeActivityByName(
				MorePicActivity.class.getSimpleName());
		ExitApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.color_activity);
		iniTop();
		bimap = BitmapFactory.decodeResource(getResources(),
				R.drawable.img_photo);
		num = getIntent().getIntExtra("num", 0);
		gridView1 = (GridView) findViewById(R.id.gridView1);

		swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
		MyUtil.iniSwipeRefreshLayout(this, swipe, false, this);

		adapter = new MorePicAdapter(this, handler);

		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());

		dataList = helper.getImagesBucketList(true);

		for (int i = 0; i < dataList.size(); i++) {
			ImageBucket bucket = dataList.get(i);
			MyUtil.SystemOut("文件夹：" + bucket.bucketName + " 图片数量："
					+ bucket.getImageList().size());
			// Buckets whose name contains "drawable-" are left out entirely, so their images never
			// reach the grid.
			if (bucket.imageList != null && bucket.imageList.size() >= 1
					&& bucket.bucketName.contains("drawable-")) {
				continue;
			}
			if (bucket.imageList != null && bucket.imageList.size() >= 1) {
				for (int j = 0; j < bucket.imageList.size(); j++) {
					// Every item starts unchecked, so the handler's count of checked items starts
					// at zero whatever flags the items carried before.
					bucket.imageList.get(j).setCheck(false);
				}
				adapter.list.addAll(bucket.imageList);
			}
		}
		
		// 按时间从新到旧排序
		Comparator comp = new Comparator() {
            public int compare(Object object1, Object object2) {// 实现接口中的方法
            	int zhi = 0;// 不排序
            	ImageItem p1 = (ImageItem) object1; // 强制类型转换
            	ImageItem p2 = (ImageItem) object2;
                // Larger time sorts first: for times 5 and 9 compare returns 1, placing the item
                // with 9 ahead. Equal times return 0, and Collections.sort is stable, so those
                // keep their bucket order.
                if (p1.time < p2.time) {
                	zhi = 1;
                } else if (p1.time == p2.time) {
                	zhi = 0;// 不排序
                } else if (p1.time > p2.time) {
                	zhi = -1;
                }
                return zhi;
            }
        };
        Collections.sort(adapter.list, comp);

		gridView1.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Sent through the handler so the selection rule lives in one place; position
				// indexes adapter.list directly.
				Message message = new Message();
				message.what = -3;
				message.arg1 = position;
				handler.sendMessage(message);
			}
		});

	}

	private void iniTop() {
		tv_msg = (TextView) findViewById(R.id.tv_msg);
		tv_msg.setText("选择图片");
		LinearLayout btn_left = (LinearLayout) findViewById(R.id.btn_left);
		btn_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void goSend(View v) {
		List<ImageItem> list = new ArrayList<>();
		if (adapter != null) {
			for (int i = 0; i < adapter.list.size(); i++) {
				ImageItem imageItem = adapter.list.get(i);
				if (imageItem.isCheck()) {
					list.add(imageItem);
				}
			}
		}
		// With nothing checked a toast is shown and the activity stays open.
		if (list.size() > 0) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// 把ImageItem类型的集合存入进Bundle中
			bundle.putSerializable("list", (Serializable) list);
			// 将Bundle对象存入Intent当中，一起打包
			intent.putExtras(bundle);
			// 设置结果，并携带数据
			setResult(getIntent().getIntExtra("requestCode", 0), intent);
			finish();
		} else {
			MessageBox.paintToast(this, "请选择图片");
		}
	}

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message stops the refresh indicator, and myPage.endBlnLoading runs after
			// whichever case matched.
			swipe.setRefreshing(false);
			
			switch (msg.what) {
			case -3: {
				// Counts items checked before this tap. With num 3 and two checked, tapping an
				// unchecked item gives 2 < 3 and checks it; a further tap on an unchecked item
				// when three are checked shows the limit toast instead.
				int checkInt = 0;
				for (int j = 0; j < adapter.list.size(); j++) {
					if (adapter.list.get(j).isCheck()) {
						checkInt++;
					}
				}

				final ImageItem imageItem = adapter.list.get(msg.arg1);
				MyUtil.SystemOut("点击-----原图："
						+ imageItem.getImagePath() + "缩略图："
						+ imageItem.getThumbnailPath());
				// Unchecking is always allowed, even when the count is at the limit.
				if (imageItem.isCheck()) {
					imageItem.setCheck(!imageItem.isCheck());
					adapter.notifyDataSetChanged();

				} else {
					if (checkInt < num) {
						imageItem.setCheck(imageItem.isCheck() ? false : true);
						adapter.notifyDataSetChanged();
					} else {
						MessageBox.paintToastLong(
								MorePicActivity.this, "图片不能超过" + num + "张");
					}
				}

			}
				break;
			case -2:// 出错
				MessageBox.paintToast(MorePicActivity.this, msg
						.getData().getString("err"));
				break;
			case -1:
				List<ImageItem> list = (List<ImageItem>) msg.getData()
						.getSerializable("list");
				// The first -1 message replaces the list built in onCreate; later ones append to
				// it.
				if (myPage.isFirstLoading()) {
					myPage.setFirstLoading(false);
					adapter.list.clear();
					adapter.notifyDataSetChanged();
				}
				for (int i = 0; i < list.size(); i++) {
					adapter.list.add(list.get(i));
				}
				adapter.notifyDataSetChanged();

				break;
			default:
				break;
			}

			myPage.endBlnLoading();
			super.handleMessage(msg);
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("选择图片"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("选择图片"); // 保证 onPageEnd 在 MobclickAgent.onPause 之前调用
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRefresh() {
		// Pulling to refresh reloads nothing; the indicator is cleared at once.
		swipe.setRefreshing(false);
	}
}
