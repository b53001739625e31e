/*
 * Loads the projects held by one user, given as the "cUser" extra, into a pull-to-refresh list and
 * opens ProjectDetailActivity when an item is tapped. The same fetch runs at start and on every
 * refresh. The handler replaces the adapter's list with the reply, stops the spinner and shows
 * tv_emply when the list is empty. In transfer mode the title bar's right button sends every
 * listed project id to UserListActivity.
 */
package com.belledor.om.tab4;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.contacts.UserListActivity;
import com.belledor.om.project.activity.ProjectDetailActivity;

import common.MessageBox;
import common.MyUtil;

import java.util.List;

import model.MyUser;
import model.ProjectM;

import net.OkHttpCommon_impl;

/**
 * 某个用户负责的项目；isTransfer 为 true 时可把这些项目划转给其他在职用户（在 UserListActivity 中选择接收人）
 */
public class UserProjectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

	@BindView(R.id.swipe)
	SwipeRefreshLayout swipe;
	@BindView(R.id.listView)
	ListView listView;
	@BindView(R.id.tv_emply)
	TextView tv_emply;

	CustomProjectActivityAdapter adapter;
	MyUser cUser;
	boolean isTransfer = false;

	@Override
	protected int setLayout() {
		return R.layout.project_type_list;
	}

	@Override
	protected String setUmengTitle() {
		return "用户负责的项目";
	}

	@Override
	protected void initTop() {
		cUser = (MyUser) getIntent().getSerializableExtra("cUser");
		// A missing extra falls back to an empty MyUser, so the title and the request still run
		// without a null user.
		if (cUser == null) {
			cUser = new MyUser();
		}
		isTransfer = getIntent().getBooleanExtra("isTransfer", false);
		iv_right.setVisibility(View.GONE);
		if (isTransfer) {
			setTitle("项目划转");
			tv_right.setVisibility(View.VISIBLE);
			tv_right.setText("划转");
			btn_right.setVisibility(View.VISIBLE);
			btn_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					transfer();
				}
			});
		} else {
			setTitle(cUser.getName() + "负责的项目");
			btn_right.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void initView() {
		adapter = new CustomProjectActivityAdapter(mContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The header count is subtracted so the tapped position maps to an adapter index
				// even if headers are added to the list.
				ProjectM project = adapter.list.get(position - listView.getHeaderViewsCount());
				Intent intent = new Intent(mContext, ProjectDetailActivity.class);
				intent.putExtra("name", project.getTitle());
				intent.putExtra("id", project.getId());
				startActivity(intent);
			}
		});
		MyUtil.iniSwipeRefreshLayout(mContext, swipe, true, this);
		getData();
	}

	/**
	 * 把列出的全部项目交给在 UserListActivity 中选择的接收人；交接成功后那边关闭本页面
	 */
	private void transfer() {
		// Stops here when the list is empty or not yet loaded.
		if (adapter.list.size() < 1) {
			MessageBox.paintToast(mActivity, "没有可划转的项目");
			return;
		}
		String ids = "";
		// Joins ids with commas and no trailing comma; for example, ids 3, 8 and 12 give "3,8,12".
		for (int i = 0; i < adapter.list.size(); i++) {
			ids += adapter.list.get(i).getId();
			if (i < adapter.list.size() - 1) ids += ",";
		}
		Intent intent = new Intent(mContext, UserListActivity.class);
		intent.putExtra("selectType", 1);
		intent.putExtra("title", "选择项目接收人");
		intent.putExtra("allotUserId", cUser.getId());
		intent.putExtra("projectIds", ids);
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		getData();
	}

	private void getData() {
		// The error code -2 and success code -1 match the cases in handler. No progress dialog is
		// passed here.
		OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, -1, null);
		http_impl.cacheName = null;
		// clz and isConvertToList ask the helper to turn the reply into a List of ProjectM, which
		// arrives in the "list" bundle entry.
		http_impl.clz = ProjectM.class;
		http_impl.myPage = null;
		http_impl.isConvertToList = true;
		http_impl.TAG = getClass().getSimpleName() + "用户负责的项目";
		ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
		arrayMap.put("userId", cUser.getId());
		http_impl.request(arrayMap, "http://www.app-server.example/phone/project/getByUserId.action");
	}

	public Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// Runs first for every message, so the spinner stops on success and failure alike.
			swipe.setRefreshing(false);
			switch (msg.what) {
			case -1:
				List<ProjectM> list = (List<ProjectM>) msg.getData().getSerializable("list");
				// The list is cleared before the null check, so a reply without a list empties the
				// screen and shows the empty label.
				adapter.list.clear();
				if (list != null) {
					adapter.list.addAll(list);
				}
				adapter.notifyDataSetChanged();
				tv_emply.setVisibility(adapter.list.size() < 1 ? View.VISIBLE : View.GONE);
				break;
			case -2:
				MessageBox.paintToast(mActivity, msg.getData().getString("err"));
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
}
