/*
 * Lists company rules in a swipe-menu RecyclerView and lets admins add, edit and delete them.
 * getList fetches rules into clients, which is the same list object RuleAdapter draws from.
 * handler clears clients on a first load, appends each reply and toggles the empty view. Tapping a
 * row opens RuleDetailActivity, and admins also get an edit/delete swipe menu and a long-press
 * delete. Every delete reply, and every return from the add, edit or detail screens, reloads from
 * the first page.
 */
package com.belledor.om.tab4;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.Rule;

import net.MyPage;
import net.OkHttpCommon_impl;

/**
 * 规章制度
 */
public class RuleActivity extends BaseActivity implements OnSwipeMenuItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, RuleAdapter.RecyOnClickListener {

	@BindView(R.id.recycler_view)
	SwipeMenuRecyclerView recycler;
	@BindView(R.id.swipe)
	SwipeRefreshLayout swipe;

	private RuleAdapter adapter;// 适配器
	/**
	 * Handed to RuleAdapter by reference; handler changes it and then notifies the adapter, and
	 * the click callbacks index into it by position.
	 */
	private List<Rule> clients = new ArrayList<Rule>();
	private MyPage myPage = new MyPage();// 接收分页数据

	/**
	 * Replies come here tagged -1 (a page in "list"), -2 (error text in "err") or -3 (delete
	 * done), matching the codes given in getList and deleteRule.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			swipe.setRefreshing(false);
			switch (msg.what) {
			case -3:
				// 删除成功后重新加载列表
				swipe.setRefreshing(true);
				// After a delete the whole list is fetched again from the first page instead of
				// one row being removed locally.
				myPage.iniPage();
				getList();
				break;
			case -2:
				MessageBox.paintToast(mActivity, msg.getData().getString("err"));
				break;

			case -1:
				List<Rule> lst = (List<Rule>) msg.getData().getSerializable("list");
				// Rows are cleared only when myPage reports a first load; otherwise the reply is
				// appended to clients.
				if (myPage.isFirstLoading()) {
					myPage.setFirstLoading(false);
					clients.clear();
				}
				clients.addAll(lst);

				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
			myPage.endBlnLoading();
			// Runs after every reply, so an error while the list is empty still shows the empty
			// view.
			showNone(clients.size());
			super.handleMessage(msg);
		}
	};
	/**
	 * The order of addMenuItem fixes menuPosition in onItemClick: edit is 0 and delete is 1, both
	 * on the right side.
	 */
	private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
		@Override
		public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

			// MATCH_PARENT 自适应高度，保持和Item一样高
			int height = ViewGroup.LayoutParams.MATCH_PARENT;

			SwipeMenuItem editItem = new SwipeMenuItem(mContext).setBackgroundDrawable(R.color.light_gray_color)
			        .setText("编辑")
			        .setTextColor(Color.WHITE).setTextSize(14)
			        .setWidth(MyUtil.dip2px(mContext, 90)).setHeight(height);
			swipeRightMenu.addMenuItem(editItem);

			SwipeMenuItem deleteItem = new SwipeMenuItem(mContext).setBackgroundDrawable(R.color.red).setText("删除")
			        .setTextColor(Color.WHITE)// 文字颜色
			        .setTextSize(14)// 文字大小
			        .setWidth(MyUtil.dip2px(mContext, 70))
			        .setHeight(height); // 高，设置为-1代表和Item保持一致。
			swipeRightMenu.addMenuItem(deleteItem);
		}
	};

	@Override
	protected int setLayout() {
		return R.layout.rule_list;
	}

	@Override
	protected String setUmengTitle() {
		return "规章制度";
	}

	@Override
	protected void initTop() {
		setTitle(setUmengTitle());
		btn_right.setVisibility(View.VISIBLE);
		tv_right.setVisibility(View.GONE);
		iv_right.setBackgroundResource(R.drawable.img_add);
		btn_right.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(RuleActivity.this, RuleAddActivity.class);
				RuleActivity.this.startActivityForResult(intent, 0);
			}
		});
		// Non-admins keep the button's space in the layout but cannot see or press it.
		if (!loginUser.isAdmin())
			btn_right.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void initView() {
		// Only admins get a menu creator; without it no swipe menu appears, so onItemClick is not
		// reached for other users even though the listener is set.
		if (loginUser.isAdmin())
			recycler.setSwipeMenuCreator(swipeMenuCreator);
		// 创建菜单点击监听
		recycler.setSwipeMenuItemClickListener(this);
		// 设置布局管理器
		recycler.setLayoutManager(new LinearLayoutManager(mContext));
		// 设置适配器
		adapter = new RuleAdapter(mContext, clients, true);
		// RuleAdapter forwards row taps and long-presses to onRvClick and onRvLongClick.
		adapter.setOnRvClick(this);
		recycler.setAdapter(adapter);
		MyUtil.iniSwipeRefreshLayout(mContext, swipe, true, this);
		getList();
	}

	public void onRefresh() {
		// Always restarts from the first page, with no check for a load already running.
		myPage.iniPage();
		getList();
	}

	@Override
	public void onRvClick(View mView, int position) {
		Intent intent = new Intent(mContext, RuleDetailActivity.class);
		intent.putExtra("rule", clients.get(position));
		intent.putExtra("isRule", true);
		// Request code 0 shares the reload path in onActivityResult with the add button.
		startActivityForResult(intent, 0);
	}

	@Override
	public void onRvLongClick(View mView, final int position) {
		// The position is captured now, but clients.get(position) runs only when the user
		// confirms.
		if (loginUser.isAdmin())
			myProgressDialog.showDialog("是否删除该制度？", false, new MyProgressDialog.DialogListener() {
				public void onDialogClickListener(boolean confirm, String msg) {
					if (confirm)
						deleteRule(clients.get(position).getId());
				}
			});
	}

	/**
	 * Only the right-side menu is handled; menuPosition follows the order the creator added the
	 * items.
	 */
	@Override
	public void onItemClick(final Closeable closeable, final int position, int menuPosition, int direction) {
		// 左侧还是右侧菜单：
		if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
			switch (menuPosition) {
			case 0:
				Intent in = new Intent(mContext, RuleAddActivity.class);
				in.putExtra("rule", clients.get(position));
				in.putExtra("requestCode", 13);
				// Code 13 comes back through onActivityResult, which reloads the list.
				startActivityForResult(in, 13);
				closeable.smoothCloseMenu();
				break;
			case 1:
				myProgressDialog.showDialog("确定删除该制度？", false, new MyProgressDialog.DialogListener() {
					public void onDialogClickListener(boolean confirm, String msg) {
						if (confirm) {
							deleteRule(clients.get(position).getId());
							// The menu is closed only on confirm; cancelling leaves it open.
							closeable.smoothCloseMenu();
						}
					}
				});
				break;
			default:
				break;
			}
		}
	}

	private void showNone(int size) {
		// These views are looked up on each call because they are not bound with @BindView.
		LinearLayout llShowNone = (LinearLayout) findViewById(R.id.llShowNone);
		TextView tvShowNone = (TextView) findViewById(R.id.tvShowNone);
		if (size > 0) {
			tvShowNone.setVisibility(View.GONE);
			llShowNone.setVisibility(View.GONE);
		} else {
			tvShowNone.setVisibility(View.VISIBLE);
			llShowNone.setVisibility(View.VISIBLE);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A return on code 0 or 13 reloads from the first page, whatever the result code.
		switch (requestCode) {
		case 0:
		case 13:
			myPage.iniPage();
			getList();
			break;

		default:
			break;
		}
	}

	private void getList() {
		// Codes -2 and -1 pick the handler's error and list branches; no cache name is set for
		// rules.
		OkHttpCommon_impl http_impl = new OkHttpCommon_impl(mContext, this.getClass(), handler, -2, -1, null);
		http_impl.cacheName = null;
		http_impl.clz = Rule.class;
		http_impl.myPage = myPage;
		http_impl.isConvertToList = true;
		http_impl.TAG = this.getClass().getSimpleName() + "规章制度";

		ArrayMap<String, String> params = new ArrayMap<String, String>();
		params.put("companyId", loginUser.getCompanyId());
		http_impl.request(params, "http://www.office.example/phone/companyRule/list.action");
	}

	private void deleteRule(String id) {
		myProgressDialog.showDialogBox();
		// Reply code -3 makes the handler reload the whole list.
		OkHttpCommon_impl http_impl = new OkHttpCommon_impl(mContext, this.getClass(), handler, -2, -3,
		        myProgressDialog);
		http_impl.cacheName = null;
		http_impl.clz = null;
		http_impl.myPage = null;
		http_impl.isConvertToList = false;
		http_impl.TAG = this.getClass().getSimpleName() + "删除规章制度";
		ArrayMap<String, String> params = new ArrayMap<String, String>();
		params.put("id", id);
		http_impl.request(params, "http://www.office.example/phone/companyRule/delete.action");
	}
}
