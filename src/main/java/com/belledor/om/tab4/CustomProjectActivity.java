/*
 * Lists, in pages, the projects of one customer whose id comes in the launching Intent as "id".
 * getData builds a CustomProjectActivity_impl whose callback turns the list or error into handler
 * messages -1 and -2, so the adapter is changed only inside the handler. Pull-to-refresh resets
 * the page and reloads, and scrolling near the end loads the next page. Both depend on myPage's
 * loading flags, which the impl starts and the handler ends. Tapping a project opens
 * ProjectDetailActivity with its title and id.
 */
package com.belledor.om.tab4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belledor.om.R;
import com.belledor.om.project.activity.ProjectDetailActivity;
import com.umeng.analytics.MobclickAgent;

import common.ExitApplication;
import common.MessageBox;
import common.MyPageOld;
import common.MyUtil;

import java.io.Serializable;
import java.util.List;

import model.ProjectM;

import net.IHttpURLs;

public class CustomProjectActivity extends Activity implements
		SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

	CustomProjectActivityAdapter adapter;
	Context context;
	private ListView listView;
	SwipeRefreshLayout swipe;
	MyPageOld myPage = new MyPageOld();
	private String id = "";// 从上个界面传来客户的ID

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Closes any earlier instance of this screen by class name before registering this one
		// with ExitApplication.
		ExitApplication.getInstance().closeActivityByName(
				CustomProjectActivity.class.getSimpleName());
		ExitApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_project);
		// Null if the extra is missing; the value is passed on unchanged as customerId in every
		// request.
		id = getIntent().getStringExtra("id");
		iniTop();
		initView();
	}

	public void initView() {
		context = this;
		listView = (ListView) findViewById(R.id.listView);
		swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
		swipe.setOnRefreshListener(this);
		swipe.setColorSchemeResources(R.color.swipe1, R.color.swipe2,
				R.color.swipe3, R.color.swipe4);
		adapter = new CustomProjectActivityAdapter(context);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int arg2,
					long arg3) {
				// Subtracts header views to index adapter.list; with no headers the position is
				// used as is.
				ProjectM projectE = adapter.list.get(arg2 - listView.getHeaderViewsCount());
				Intent intent = new Intent(context, ProjectDetailActivity.class);
				intent.putExtra("name", projectE.getTitle());
				intent.putExtra("id", projectE.getId());
				startActivity(intent);
			}
		});
		// Shows the spinner before the first load; the handler hides it on any reply.
		swipe.setRefreshing(true);
		getData();
	}

	// 初始化头部视图
	private void iniTop() {
		TextView tv_msg = (TextView) findViewById(R.id.tv_msg);
		tv_msg.setText("该客户正在进行的项目");
		LinearLayout btn_left = (LinearLayout) findViewById(R.id.btn_left);
		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	// 重写友盟
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("该客户正在进行的项目");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("该客户正在进行的项目");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRefresh() {
		// Ignored while a load is still running; otherwise iniPage resets the paging state before
		// reloading.
		if (myPage.isEndLoading()) {
			MyUtil.SystemOut("刷新---------------------");
			myPage.iniPage();
			getData();
		}
	}

	private void getData() {
		CustomProjectActivity_impl impl = new CustomProjectActivity_impl(
				new IHttpURLs() {
					@Override
					public void despatch(Object o) {
						Message msg = new Message();
						msg.what = -1;
						// The list is wrapped as a Serializable under "list" for handler case -1;
						// errors go under "err" as case -2.
						msg.getData().putSerializable("list", (Serializable) o);
						handler.sendMessage(msg);
					}

					@Override
					public void despatch(Object o, Object ob) {

					}

					@Override
					public void handleErrorInfo(String err) {
						Message msg = new Message();
						msg.what = -2;
						msg.getData().putString("err", err);
						handler.sendMessage(msg);
					}
				}, context, myPage);
		impl.getMessage(id);
	}

	public Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			swipe.setRefreshing(false);
			switch (msg.what) {
			case -1:
				List<ProjectM> list = (List<ProjectM>) msg.getData()
						.getSerializable("list");
				// On the first page after a reset, the old rows are cleared once; later pages are
				// appended.
				if (myPage.isFirstLoading()) {
					myPage.setFirstLoading(false);
					adapter.list.clear();
					adapter.notifyDataSetChanged();
				}
				System.out.println("-----------------------查到：" + list.size());
				for (int i = 0; i < list.size(); i++) {
					ProjectM u = list.get(i);
					adapter.list.add(u);
				}
				if (!myPage.isLastPageComplete() && adapter.list.size() == 0) {
				}
				adapter.notifyDataSetChanged();
				break;
			case -2:
				MessageBox.paintToast(context,msg.getData().getString("err"));
				break;
			default:
				break;
			}
			// Clears the loading flag so a refresh or scroll can start the next request.
			myPage.endBlnLoading();
			super.handleMessage(msg);
		}
	};

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Loads the next page when myPage.isBlnLoading() allows it and the rows seen so far plus
		// 10 reach getIntCurrentSize(). For example, first 15 + visible 8 + 10 = 33 is at least
		// 30, so a size of 30 triggers a load.
		if (listView.getId() == view.getId() && myPage.isBlnLoading()
				&& visibleItemCount + firstVisibleItem + 10 >= myPage
						.getIntCurrentSize()) {
			MyUtil.SystemOut("加载下一页---------------------");
			getData();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}

}
