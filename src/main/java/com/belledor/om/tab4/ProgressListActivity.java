/*
 * Shows the progress stages of one project type, loaded from the list endpoint by type id. Without
 * the manager extra it acts as a picker and hands the tapped stage back to the caller. With it,
 * the user can add, rename, delete and drag-reorder stages. Every request goes through
 * OkHttpCommon_impl with this activity's handler, passing -2 for errors and its own success code
 * (-1 load, -3 add, -4 delete, -5 rename, -6 sort); handleMessage updates the adapter by that
 * code. Add and rename go through Comm_MyEdit, and onActivityResult stores the typed name in
 * resultName for the handler to apply.
 */
package com.belledor.om.tab4;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.Comm_MyEdit;
import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;
import common.dragsortlistview.DragSortListView;

import java.util.List;

import model.ProgressM;

import net.MyPage;
import net.OkHttpCommon_impl;

/**
 * 项目进度
 */

public class ProgressListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
	
	@BindView(R.id.add)
	LinearLayout add;
	@BindView(R.id.swipe)
	SwipeRefreshLayout swipe;
	
	/**
	 * Found by id in initView rather than bound; its drop listener, scroll listener and swipe
	 * layout are wired there.
	 */
	DragSortListView dslv;
	ProgressListActivityAdapter adapter;
	
	/**
	 * Paging state passed only to the list request; reset on refresh and after an add, and its
	 * loading flag is ended after every handled message.
	 */
	MyPage myPage = new MyPage();
	
	String projectTypeId;
	/**
	 * Rebuilt from the adapter list only by the -1 and -6 handler cases.
	 */
	String idsSort = "";
	/**
	 * Row picked by the last long press; the -4 case removes whichever object this holds when the
	 * reply arrives.
	 */
	ProgressM progressM;
	/**
	 * Adapter index of the last tapped row, with header rows already subtracted; -1 until a row is
	 * tapped, and read by both request code 13 and the -5 case.
	 */
	int position = -1;
	boolean manager = false;
	/**
	 * Name returned by Comm_MyEdit, kept from onActivityResult until the -3 or -5 case writes it
	 * into a row and clears it.
	 */
	String resultName = "";

	@Override
	protected int setLayout() {
		return R.layout.progress_list;
	}

	@Override
	protected String setUmengTitle() {
		return "项目进度设置";
	}

	@Override
	protected void initTop() {
		projectTypeId = getIntent().getStringExtra("projectTypeId");
		manager = getIntent().getBooleanExtra("manager", false);

		iv_right.setVisibility(View.GONE);
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("排序");
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// With fewer than two rows there is nothing to reorder, so sort mode is never
				// entered.
				if (adapter.list.size()<2) {
					MessageBox.paintToastLong(mActivity, "你的进度不需要排序~");
				}else{
					// First press enters sort mode: add is hidden, the label becomes save and the
					// adapter redraws with isSort set.
					if (adapter!=null&&!adapter.isSort) {
						add.setVisibility(View.GONE);
						adapter.isSort = true;
						tv_right.setText("保存");
						adapter.notifyDataSetChanged();
					}else{
						// Row ids in on-screen order, each followed by a comma; rows a, b, c give
						// "a,b,c,".
						String ids = "";
						for (int i = 0; i < adapter.list.size(); i++) {
							ids += adapter.list.get(i).getId()+",";
						}
						// flag is true until a drop happens and is set back to true once a save
						// starts, so a second press during a pending save only leaves sort mode.
						// idsSort holds the order last loaded or saved, in the same "id1,id2," form as ids,
						// so an unchanged order is skipped.
						if (flag||ids.length()<=1||idsSort.equals(ids)) {//如果没有拖动位置，或者未查出数据来，或者顺序未变则直接退出
							adapter.isSort = false;
							tv_right.setText("排序");
							add.setVisibility(View.VISIBLE);
							adapter.notifyDataSetChanged();
						}else{
							flag = true;
							// The trailing comma is dropped before sending, so "a,b,c," goes out
							// as "a,b,c"; sort mode is left only in the -6 case once the server
							// accepts.
							ids = ids.substring(0, ids.length()-1);
							sortProgress(ids);
						}
					}
				}
			}
		});

		// Opens the editor under request code 14; onActivityResult then calls addProgress with the
		// typed name.
		add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, Comm_MyEdit.class);
				intent.putExtra("title", "新建进度");
				intent.putExtra("inputMax", 20);
				intent.putExtra("hint", "请输入进度名称");
				intent.putExtra("inputType", -2);
				intent.putExtra("requestCode", 14);
				startActivityForResult(intent, 14);
			}
		});
		
		// In picker mode add and sort are hidden; INVISIBLE keeps the sort button's space in the
		// title bar.
		if (!manager) {
			tv_msg.setText("选择项目进度");
			add.setVisibility(View.GONE);
			btn_right.setVisibility(View.INVISIBLE);
		}else{
			tv_msg.setText("项目进度设置");
			add.setVisibility(View.VISIBLE);
			btn_right.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initView() {
		dslv = (DragSortListView) findViewById(R.id.list);
		adapter = new ProgressListActivityAdapter(dslv, mContext);
		dslv.setOnScrollListener(this);
		dslv.setSwipe(swipe);
		dslv.setDropListener(onDrop);
		dslv.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		dslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击
			@Override
			public void onItemClick(AdapterView<?> parent, final View clickedView, int index, long id) {
				MyUtil.SystemOut(index+"----arg3:"+id);
				// Clicks reporting id -1 are ignored; index counts header views, so with one
				// header a tap at index 3 reads adapter row 2.
				if (id!=-1) {
					position = index-dslv.getHeaderViewsCount();//因为头部有HeaderView
					final ProgressM progressM = adapter.list.get(position);
					// Picker mode returns id, name and type id with the result code taken from the
					// requestCode extra (0 if absent), then closes; manager mode opens the editor
					// prefilled with the current name under code 13.
					if (!manager) {//如果不是管理的话
						Intent intent=new Intent();
						intent.putExtra("id", progressM.getId());
						intent.putExtra("name", progressM.getName());
						intent.putExtra("projectTypeId", projectTypeId);
						ProgressListActivity.this.setResult(getIntent().getIntExtra("requestCode", 0),intent);
						ProgressListActivity.this.finish();
					}else{
						Intent intent = new Intent(mContext, Comm_MyEdit.class);
						intent.putExtra("txt", progressM.getName());
						intent.putExtra("title", "修改进度");
						intent.putExtra("inputMax", 20);
						intent.putExtra("hint", "请输入进度名称");
						intent.putExtra("inputType", -2);
						intent.putExtra("requestCode", 13);
						startActivityForResult(intent, 13);
					}
				}
			}
		});
		
		// Delete by long press exists only in manager mode.
		if (manager) {
			dslv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {//长按
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, final View clickedView, int index, long id) {
					progressM = adapter.list.get(index-dslv.getHeaderViewsCount());//因为头部有HeaderView
					// Rows with isConfirm or isIncome equal to 1 cannot be deleted and only get a
					// toast.
					if (progressM.getIsConfirm()!=1&&progressM.getIsIncome()!=1) {
						myProgressDialog.showDialog("确定删除\""+progressM.getName()+"\"？", true, new MyProgressDialog.DialogListener() {
							@Override
							public void onDialogClickListener(boolean confirm, String returnStr) {
								if (confirm) {
									myProgressDialog.showDialogBox("正在删除...");
									OkHttpCommon_impl<ProgressListActivity> http_impl = new OkHttpCommon_impl<ProgressListActivity>(mContext, getClass(), handler, -2, -4, myProgressDialog);
									http_impl.cacheName = null;
									http_impl.clz = null;
									http_impl.myPage = null;
									http_impl.isConvertToList = false;
									ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
									arrayMap.put("id", progressM.getId());
									http_impl.request(arrayMap, "http://www.office.example/phone/progress/delete.action");
								}
							}
						});
					}else{
						MessageBox.paintToast(ProgressListActivity.this, "该进度不能删除");
					}
					
					// Returning true consumes the long press so no item click follows it.
					return true;
				}
			});
		}
		
		MyUtil.iniSwipeRefreshLayout(mContext, swipe, true, this);
		getData();
	}
	
	@Override
	public void onRefresh() {
		myPage.iniPage();
		getData();
	}

	/**
	 * Response is converted to a list of ProgressM and arrives as the -1 message under "list"; no
	 * dialog is passed, so only the swipe spinner shows progress.
	 */
	private void getData(){
		OkHttpCommon_impl<ProgressListActivity> http_impl = new OkHttpCommon_impl<ProgressListActivity>(this, getClass(), handler, -2, -1, null);
		http_impl.cacheName = null;
		http_impl.clz = ProgressM.class;
		http_impl.myPage = myPage;
		http_impl.isConvertToList = true;
		ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
		arrayMap.put("companyId", loginUser.getCompanyId());
		arrayMap.put("typeId", projectTypeId);
		http_impl.request(arrayMap, "http://www.office.example/phone/progress/list.action");
	}
	
	/**
	 * ids must be the comma-joined order without a trailing comma; success arrives as -6.
	 */
	private void sortProgress(String ids) {
		myProgressDialog.showDialogBox("保存排序...");
		
		OkHttpCommon_impl<ProgressListActivity> http_impl = new OkHttpCommon_impl<ProgressListActivity>(mContext, getClass(), handler, -2, -6,myProgressDialog);
		http_impl.cacheName = null;
		http_impl.clz = null;
		http_impl.myPage = null;
		http_impl.isConvertToList = false;
		ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
		arrayMap.put("companyId", loginUser.getCompanyId());
		arrayMap.put("ids", ids);
		http_impl.request(arrayMap, "http://www.office.example/phone/progress/sort.action");
	}
	
	/**
	 * Success arrives as -3, with the new row's id read from "id" in the handler.
	 */
	private void addProgress(String name) {
		myProgressDialog.showDialogBox("新建进度...");
		
		OkHttpCommon_impl<ProgressListActivity> http_impl = new OkHttpCommon_impl<ProgressListActivity>(mContext, getClass(), handler, -2, -3,myProgressDialog);
		http_impl.cacheName = null;
		http_impl.clz = null;
		http_impl.myPage = null;
		http_impl.isConvertToList = false;
		ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
		arrayMap.put("companyId", loginUser.getCompanyId());
		arrayMap.put("typeId", projectTypeId);
		arrayMap.put("name", name);
		http_impl.request(arrayMap, "http://www.office.example/phone/progress/save.action");
	}
	
	/**
	 * Success arrives as -5; the handler renames the row at position, so position must not change
	 * before the reply.
	 */
	private void updateProgress(String id,String name) {
		myProgressDialog.showDialogBox("修改进度...");
		
		OkHttpCommon_impl<ProgressListActivity> http_impl = new OkHttpCommon_impl<ProgressListActivity>(mContext, getClass(), handler, -2, -5,myProgressDialog);
		http_impl.cacheName = null;
		http_impl.clz = null;
		http_impl.myPage = null;
		http_impl.isConvertToList = false;
		ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
		arrayMap.put("companyId", loginUser.getCompanyId());
		arrayMap.put("typeId", projectTypeId);
		arrayMap.put("name", name);
		arrayMap.put("id", id);
		http_impl.request(arrayMap, "http://www.office.example/phone/progress/update.action");
	}
	
	public Handler handler = new Handler(){
		// Whatever the code, each message first stops the refresh spinner and afterwards ends
		// paging's loading state.
		public void handleMessage(Message msg) {
			swipe.setRefreshing(false);
			switch (msg.what) {
			case -6://保存排序成功
				adapter.isSort = false;
				tv_right.setText("排序");
				add.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
				// The saved order becomes the new baseline the sort button compares against.
				idsSort = "";
				for (int i = 0; i < adapter.list.size(); i++) {
					idsSort += adapter.list.get(i).getId()+",";
				}
				MessageBox.paintToast(mActivity, "排序成功！");
				break;
			case -5://修改成功
				adapter.list.get(position).setName(resultName);
				adapter.notifyDataSetChanged();
				resultName = "";
				break;
			case -4://删除成功
				if (progressM!=null) {
					adapter.list.remove(progressM);
					adapter.notifyDataSetChanged();
				}
				break;
			// If the reply carries an id the row is shown at the top at once, then a full reload
			// with the spinner replaces the whole list.
			case -3:// 新建成功
				String id = msg.getData().getString("id");
				if (id!=null) {
					ProgressM progressM = new ProgressM();
					progressM.setId(id);
					progressM.setName(resultName);
					resultName = "";
					adapter.list.add(0,progressM);
					adapter.notifyDataSetChanged();
				}
				swipe.setRefreshing(true);
				myPage.iniPage();
				getData();
				break;
			case -2:
				MessageBox.paintToast(mActivity, msg.getData().getString("err"));
				break;
			case -1:
				List<ProgressM> list = (List<ProgressM>) msg.getData().getSerializable("list");
				myPage.setFirstLoading(false);//初始化分页状态
				// The list is replaced, not appended; ids x and y give idsSort "x,y,".
				adapter.list.clear();
				adapter.notifyDataSetChanged();
				idsSort = "";
				System.out.println("-----------------------查到："+list.size());
				for (int i = 0; i < list.size(); i++) {
					adapter.list.add(list.get(i));
					idsSort += adapter.list.get(i).getId()+",";
				}
				adapter.notifyDataSetChanged();
				break;
			}
			myPage.endBlnLoading();//结束滚动加载的状态
			super.handleMessage(msg);
		};
	};
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * While a drag holds a hit position and the first visible child sits at or above the top,
	 * pull-to-refresh is disabled; otherwise it is re-enabled on every scroll callback.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		//拖拽时禁用下拉刷新，避免SwipeRefreshLayout与DragSortListView冲突
		View childAt = dslv.getChildAt(firstVisibleItem);
		if (childAt != null && childAt.getTop() <= 0 && dslv.controller.mHitPos != -1) {
			swipe.setEnabled(false);
		} else
			swipe.setEnabled(true);
	}

	//拖拽
	private boolean flag=true;
	/**
	 * Moves one item within the adapter list: for [a,b,c], drop(0,2) removes a to get [b,c] and
	 * inserts it at 2 to get [b,c,a]; clearing flag lets the next save press send the order.
	 */
	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
		@Override
		public void drop(final int from, final int to) {
			flag = false;
			ProgressM item = adapter.getItem(from);
			adapter.list.remove(item);
			adapter.list.add(to, item);
			adapter.notifyDataSetChanged();
		}
	};
	
	@Override 
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; when data is null the exception is caught and nothing else
		// happens.
		try {
			resultName = data.getStringExtra("name");
			MyUtil.SystemOut("position:"+position+"--------requestCode:"+requestCode+"-----resultCode:"+resultCode+"------resultName:"+resultName);
			if (requestCode==14) {
				if (resultName.length()>0) {
					addProgress(resultName);
				}else{
					MessageBox.paintToast(mContext, "输入为空~");
				}
			}else if(requestCode==13){
				ProgressM qj = adapter.list.get(position);
				// A rename is sent only when the name is non-empty and differs from the current
				// one; an unchanged name shows the same empty-input toast.
				if (resultName.length()>0&&!qj.getName().equals(resultName)) {
					updateProgress(qj.getId(), resultName);
				}else{
					MessageBox.paintToast(mContext, "输入为空~");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

}
