/*
 * Lists a project's attachments, held as Rule objects, in a swipe-menu RecyclerView with
 * pull-to-refresh. Network calls go through OkHttpCommon_impl, which reports back to the handler
 * with message codes: -1 for the loaded list, -2 for an error and -3 for a completed delete. Swipe
 * menu items offer edit and delete; a long press also deletes, and both actions are allowed only
 * on attachments whose userId matches the logged-in user. After an add, edit or delete the
 * activity sets its result from the caller's requestCode extra and reloads the list.
 */
package com.belledor.om.project.activity;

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
import com.belledor.om.tab4.RuleAdapter;
import com.belledor.om.tab4.RuleDetailActivity;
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

import net.OkHttpCommon_impl;

/**
 * 附件列表activity
 * 
 */
public class AnnexActivity extends BaseActivity implements OnSwipeMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener, RuleAdapter.RecyOnClickListener {


	@BindView(R.id.recycler_view)
	SwipeMenuRecyclerView recycler;

	@BindView(R.id.swipe)
	SwipeRefreshLayout swipe;

	/**
	 * Shared with the adapter. The handler refills it in place, so the adapter always sees the
	 * same list object.
	 */
	private List<Rule> annexs = new ArrayList<>();

	private RuleAdapter adapter;
	private String projectId;
	/**
	 * Read from the launching intent; when false, the add button is hidden.
	 */
	private boolean isUpdate;


	/**
	 * The what codes match those passed to OkHttpCommon_impl. The refresh spinner is stopped first
	 * for every message, even an error.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			swipe.setRefreshing(false);
			switch (msg.what) {
				case -1://列表
					// The parsed Rule list arrives in the message bundle under "list" and replaces
					// the current contents.
					List<Rule> list = (List<Rule>) msg.getData().getSerializable("list");
					annexs.clear();
					annexs.addAll(list);
					adapter.notifyDataSetChanged();
					break;
				case -2:
					MessageBox.paintToast(mActivity, msg.getData().getString("err"));
					break;
				case -3://删除成功后刷新
					// After a delete the spinner is shown again while the list reloads. The result
					// is set so the caller can tell that data changed.
					swipe.setRefreshing(true);
					setResult(getIntent().getIntExtra("requestCode", -1));
					getAnnexList();
					break;
				default:
					break;
			}
			// Runs after every message, so an error on an empty list still shows the empty-state
			// views.
			showNone(annexs.size());
			super.handleMessage(msg);
		}
	};

	/**
	 * A count above zero hides both empty-state views; zero shows them.
	 */
	private void showNone(int num){
		final LinearLayout llShowNone = (LinearLayout) findViewById(R.id.llShowNone);
		TextView tvShowNone = (TextView) findViewById(R.id.tvShowNone);
		if (num > 0) {
			tvShowNone.setVisibility(View.GONE);
			llShowNone.setVisibility(View.GONE);
		} else {
			tvShowNone.setVisibility(View.VISIBLE);
			llShowNone.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Both items go into the right menu in order, so index 0 is edit (90dp wide) and index 1 is
	 * delete (70dp). onItemClick relies on these indexes.
	 */
	private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
		@Override
		public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {


			int width = MyUtil.dip2px(mContext, 90);
			int height = ViewGroup.LayoutParams.MATCH_PARENT;

			SwipeMenuItem editItem = new SwipeMenuItem(mContext)
					.setBackgroundDrawable(R.color.light_gray_color)
					.setText("编辑")
					.setTextColor(Color.WHITE)
					.setTextSize(14)
					.setWidth(width)
					.setHeight(height);
			swipeRightMenu.addMenuItem(editItem);

			width = MyUtil.dip2px(mContext, 70);
			SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
					.setBackgroundDrawable(R.color.red)
					.setText("删除")
					.setTextColor(Color.WHITE)
					.setTextSize(14)
					.setWidth(width)
					.setHeight(height);
			swipeRightMenu.addMenuItem(deleteItem);

		}
	};

	@Override
	protected int setLayout() {
		return R.layout.rule_list;
	}

	@Override
	protected String setUmengTitle() {
		return "附件列表";
	}

	@Override
	protected void initTop() {
		setTitle(setUmengTitle());
		isUpdate = getIntent().getBooleanExtra("isUpdate", false);
		// The button is first shown and then made INVISIBLE (its space kept) when isUpdate is
		// false.
		btn_right.setVisibility(View.VISIBLE);
		tv_right.setVisibility(View.GONE);
		iv_right.setBackgroundResource(R.drawable.img_add);
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(AnnexActivity.this, CreateAnnexActivity.class);
				// Passes the project id so the new attachment is created under this project.
				// Request code 0 triggers a reload on return.
				intent.putExtra("id", projectId);
				startActivityForResult(intent, 0);
			}
		});
		if (!isUpdate) btn_right.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void initView() {
		// Must be read before getAnnexList below, because the list request sends projectId.
		projectId = getIntent().getStringExtra("id");
		recycler.setSwipeMenuCreator(swipeMenuCreator);//创建菜单
		recycler.setSwipeMenuItemClickListener(this);//菜单监听
		recycler.setLayoutManager(new LinearLayoutManager(mContext));
		adapter = new RuleAdapter(mContext, annexs, false);
		adapter.setOnRvClick(this);
		recycler.setAdapter(adapter);

		MyUtil.iniSwipeRefreshLayout(mContext, swipe, true, this);
		getAnnexList();
	}

	@Override
	public void onRefresh() {
		getAnnexList();
	}

	@Override
	public void onRvClick(View view, int position) {
		Intent intent = new Intent(mContext, RuleDetailActivity.class);
		// Request code 0 here means returning from the detail screen also reloads the list.
		intent.putExtra("rule", annexs.get(position));
		intent.putExtra("isRule", false);
		startActivityForResult(intent, 0);
	}

	@Override
	public void onRvLongClick(View view, final int position) {

		// Only the attachment's owner may delete it. getUserId must not be null for this
		// comparison.
		if (!annexs.get(position).getUserId().equals(loginUser.getId())) {
			MessageBox.paintToast(this, "只能删除自己发布的附件");
			return;
		}

		myProgressDialog.showDialog("确定删除该附件？", false, new MyProgressDialog.DialogListener() {
			@Override
			public void onDialogClickListener(boolean isPositiveButton, String input) {
				if (isPositiveButton) {
					// The position captured at long-press time is used when the user confirms.
					deleteAnnex(annexs.get(position).getId());
				}
			}
		});

	}

	@Override
	public void onItemClick(Closeable closeable, final int adapterPosition, int menuPosition, int direction) {
		// Both menu items live in the right menu, which this check selects with direction -1.
		// menuPosition follows the order in swipeMenuCreator.
		if (direction == -1) {
			switch (menuPosition) {
				case 0://编辑
					if (!annexs.get(adapterPosition).getUserId().equals(loginUser.getId())) {
						MessageBox.paintToast(this, "只能编辑自己发布的附件");
						break;
					}
					Intent intent = new Intent(mContext,CreateAnnexActivity.class);
					intent.putExtra("rule", annexs.get(adapterPosition));
					// The code 13 is sent both as an extra and as the request code, so the edit
					// screen can hand it back as its result.
					intent.putExtra("requestCode", 13);
					startActivityForResult(intent, 13);
					// The menu is closed only after an edit is launched; a refused action or a
					// delete leaves it open.
					closeable.smoothCloseMenu();
					break;
				case 1://删除
					if (!annexs.get(adapterPosition).getUserId().equals(loginUser.getId())) {
						MessageBox.paintToast(this, "只能删除自己发布的附件");
						break;
					}
					myProgressDialog.showDialog("确定删除该附件？", false, new MyProgressDialog.DialogListener() {
						@Override
						public void onDialogClickListener(boolean isPositiveButton, String input) {
							if (isPositiveButton) {
								deleteAnnex(annexs.get(adapterPosition).getId());
							}
						}
					});
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 0 and 13 both reload whatever resultCode is returned. The caller's requestCode
		// extra becomes this activity's result code, and it defaults to -1 (RESULT_OK) when
		// absent.
		switch (requestCode) {
			case 0:
			case 13:
				setResult(getIntent().getIntExtra("requestCode", -1));
				getAnnexList();
				break;
			default:
				break;
		}
	}


	private void getAnnexList() {
		// The -2 and -1 passed here are the handler codes for error and list. No progress dialog
		// is passed, because the swipe spinner shows loading.
		OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(mContext, this.getClass(), handler, -2, -1, null);
		http_impl.cacheName = null;//缓存文件名称
		http_impl.clz = Rule.class;		//实体类
		http_impl.myPage = null;
		// Together with clz set to Rule, this requests the response as a list of Rule objects,
		// which the -1 branch reads.
		http_impl.isConvertToList = true;
		http_impl.TAG = this.getClass().getSimpleName() + "附件列表";
		ArrayMap<String, String> arrayMap = new ArrayMap<>();
		arrayMap.put("projectId", projectId);
		http_impl.request(arrayMap, "http://app.example/phone/projAttachment/list.action");//请求网络
	}

	private void deleteAnnex(String id) {

		// The dialog is shown before the request and passed to the helper. Success posts -3, which
		// triggers the reload.
		myProgressDialog.showDialogBox();
		OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(mContext, this.getClass(), handler, -2, -3, myProgressDialog);
		http_impl.cacheName = null;//缓存文件名称
		http_impl.clz = null;		//实体类
		http_impl.myPage = null;
		http_impl.isConvertToList = false;
		http_impl.TAG = this.getClass().getSimpleName() + "删除附件";
		ArrayMap<String, String> arrayMap = new ArrayMap<>();
		arrayMap.put("id", id);
		http_impl.request(arrayMap, "http://app.example/phone/projAttachment/delete.action");//请求网络
	}


}
