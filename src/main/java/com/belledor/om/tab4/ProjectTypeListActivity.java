/*
 * Shows a company's project types in a pull-to-refresh list, in one of two modes set by the
 * "manager" extra. initView first fills the adapter from a JSON array kept in SharedPreferences
 * under MyConstant.typeData. getData then requests the list from the server, giving that same key
 * as cacheName. Replies arrive as messages to handler, which replaces the adapter's rows. In
 * manager mode a tap opens ProjectTypeAddActivity for editing and a long-press deletes; otherwise
 * a tap sends the chosen type's id and name back to the caller and closes.
 */
package com.belledor.om.tab4;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MyUtil;

import java.util.List;

import model.ProgressM;

import net.MyPage;
import net.OkHttpCommon_impl;

public class ProjectTypeListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener {

	@BindView(R.id.swipe)
	SwipeRefreshLayout swipe;
	@BindView(R.id.listView)
	ListView listView;
	@BindView(R.id.tv_emply)
	TextView tv_emply;

	ProjectTypeListActivityAdapter adapter;
	MyPage myPage = new MyPage();
	/**
	 * Row chosen by the last long-press for deletion; the -3 branch of handler removes this same
	 * object, so it must still name the deleted row when the reply arrives.
	 */
	ProgressM progressM;
	int position = -1;//被点击的ListView条目的索引
	/**
	 * True when launched with the "manager" extra; switches the top bar, the empty text, taps and
	 * long-presses between editing and picking.
	 */
	boolean manager = false;

	@Override
	protected int setLayout() {
		return R.layout.project_type_list;
	}

	@Override
	protected String setUmengTitle() {
		return "项目类型设置";
	}

	@Override
	protected void initTop() {
		setTitle(setUmengTitle());
		manager = getIntent().getBooleanExtra("manager", false);
		if (manager) {
			String addTxt = "新建";
			tv_right.setText(addTxt);
			tv_right.setVisibility(View.GONE);
			iv_right.setVisibility(View.VISIBLE);
			iv_right.setBackgroundResource(R.drawable.img_add);
			tv_msg.setText("项目类型设置");
			btn_right.setVisibility(View.VISIBLE);
			// Request code 13 is passed both as an extra and as the request, so onActivityResult
			// reloads the list after the add screen closes, whatever its result.
			btn_right.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(mContext, ProjectTypeAddActivity.class);
					intent.putExtra("requestCode", 13);
					startActivityForResult(intent, 13);
				}
			});
			tv_emply.setText("还没有项目类型哦~");
		} else {
			btn_right.setVisibility(View.INVISIBLE);
			tv_msg.setText("选择项目类型");
			btn_right.setVisibility(View.INVISIBLE);
			tv_emply.setText("还没项目类型哦\n请告知管理员在项目类型设置中新建~");
		}
	}

	@Override
	protected void initView() {
		adapter = new ProjectTypeListActivityAdapter(mContext);
		try {
			// The default "[]" makes a missing cache parse to an empty list; any parse failure is
			// caught, so the screen still opens and waits for the network load.
			SharedPreferences preferences = this.getSharedPreferences("data", Context.MODE_PRIVATE);
			String data = preferences.getString(MyConstant.typeData, "[]");
			List<ProgressM> catchList = JSON.parseArray(data, ProgressM.class);
			adapter.resetData(catchList);
			MyUtil.SystemOut("缓存：" + catchList.size());
		} catch (Exception e) {
			e.printStackTrace();
		}
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				MyUtil.SystemOut("arg2:" + arg2 + "----------------arg3:" + arg3);
				// Rows reporting id -1 are skipped; the header count is subtracted to get the
				// adapter index, e.g. with one header a tap at arg2 = 3 reads adapter.list.get(2).
				if (arg3 != -1L) {
					position = arg2 - listView.getHeaderViewsCount();
					// This local variable shadows the field, so a tap leaves the row picked for
					// deletion unchanged.
					ProgressM progressM = adapter.list.get(position);
					if (manager) {
						Intent intent = new Intent(mContext, ProjectTypeAddActivity.class);
						intent.putExtra("txt", progressM.getName());
						intent.putExtra("projectTypeId", progressM.getId());
						intent.putExtra("requestCode", 13);
						startActivityForResult(intent, 13);
					} else {
						Intent intent = new Intent();
						intent.putExtra("id", progressM.getId());
						intent.putExtra("name", progressM.getName());
						// The caller's own requestCode extra (0 if absent) is sent back as the
						// result code, together with the chosen id and name.
						setResult(getIntent().getIntExtra("requestCode", 0), intent);
						finish();
					}
				}

			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				MyUtil.SystemOut("arg2:" + arg2 + "----------------arg3:" + arg3);
				if (manager) {
					progressM = adapter.list.get(arg2 - listView.getHeaderViewsCount());
					// The delete request is sent only after the user confirms; codes -2 and -3
					// send the reply to the handler's error and remove branches.
					myProgressDialog.showDialog("确定删除\"" + progressM.getName() + "\"？", true, new MyProgressDialog.DialogListener() {

						public void onDialogClickListener(boolean clickOk, String msg) {
							if (clickOk) {
								myProgressDialog.showDialogBox("正在删除...");
								OkHttpCommon_impl http_impl = new OkHttpCommon_impl(mContext, getClass(), handler, -2, -3, myProgressDialog);
								http_impl.cacheName = null;
								http_impl.clz = null;
								http_impl.myPage = null;
								http_impl.isConvertToList = false;
								ArrayMap<String, String> params = new ArrayMap<String, String>();
								params.put("id", progressM.getId());
								http_impl.request(params, "http://www.office.example/phone/projectType/delete.action");
							}

						}
					});
				}
				// Returns true in both modes, so the long-press is consumed and does not also
				// count as a tap.
				return true;
			}
		});
		MyUtil.iniSwipeRefreshLayout(mContext, swipe, true, this);
		getData();
	}

	public void onRefresh() {
		// Reloads only while myPage.isEndLoading() is true; the handler calls
		// myPage.endBlnLoading() after every reply.
		if (myPage.isEndLoading()) {
			MyUtil.SystemOut("刷新---------------------");
			myPage.iniPage();
			getData();
		}

	}

	private void getData() {
		// Codes -2 and -1 are the handler's error and list branches; cacheName is the key initView
		// reads, and clz with isConvertToList fits the handler reading a List<ProgressM> from
		// "list".
		OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, this.getClass(), handler, -2, -1, null);
		http_impl.cacheName = MyConstant.typeData;
		http_impl.clz = ProgressM.class;
		http_impl.myPage = myPage;
		http_impl.isConvertToList = true;

		ArrayMap<String, String> params = new ArrayMap<String, String>();
		params.put("companyId", loginUser.getCompanyId());
		http_impl.request(params, "http://www.office.example/phone/projectType/list.action");
	}

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every reply stops the refresh spinner, whichever branch runs.
			swipe.setRefreshing(false);
			switch (msg.what) {
			case -3:
				// 删除成功，从列表中移除
				if (progressM != null) {
					adapter.list.remove(progressM);
					adapter.notifyDataSetChanged();
				}
				break;
			case -2:
				MessageBox.paintToast(ProjectTypeListActivity.this, msg.getData().getString("err"));
				break;
			case -1:
				// The reply replaces all rows instead of appending, so each load shows only the
				// server's current types; the empty text is updated only here, and shown when that
				// result has no rows.
				List<ProgressM> estimate = (List<ProgressM>) msg.getData().getSerializable("list");
				adapter.list.clear();
				System.out.println("-----------------------查到：" + estimate.size());
				for (int i = 0; i < estimate.size(); i++) {
					adapter.list.add(estimate.get(i));
				}
				adapter.notifyDataSetChanged();

				if (adapter.list.size() < 1) {
					tv_emply.setVisibility(View.VISIBLE);
				} else {
					tv_emply.setVisibility(View.GONE);
				}
				break;

			default:
				break;
			}
			myPage.endBlnLoading();
			super.handleMessage(msg);
		}

	};

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Any return from request 13, whether add or edit, resets paging, shows the spinner and
	 * reloads; the result code and data are not read.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		MyUtil.SystemOut("position:" + position + "--------requestCode:" + requestCode + "-----resultCode:"
		        + resultCode);
		switch (requestCode) {
		case 13:
			try {
				myPage.iniPage();
				swipe.setRefreshing(true);
				getData();
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		default:
			break;
		}
	}

}
