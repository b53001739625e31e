/*
 * Shows the companies the logged-in user belongs to, and lets the user switch to one, join one or
 * delete one. getData fetches the list into adapter.list through handler case -1. A tap asks for
 * confirmation and then sends a switch request; its user arrives as case -4, after which
 * changeComany broadcasts it and the screen closes. A long tap lets a company's creator delete it,
 * using its own callback instead of the handler. Returning from the join screen (request 13)
 * reloads the list and the user, and the user arrives as case -5; errors from the handler-based
 * requests arrive as case -2 and show as a toast.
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

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.login.JoinOrCreateCompanyActivity;

import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MySharedPreferences;
import common.MyUtil;
import common.SystemUtil;

import java.util.List;

import model.MCompany;
import model.MyUser;

import net.IHttpURLs;
import net.MyPage;
import net.OkHttpCommon_impl;

/**
 * 查看所有我的公司
 */
public class CompanyListActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {

	CompanyListActivityAdapter adapter;
	/**
	 * Drives pull-to-refresh: onRefresh reloads only when isEndLoading() is true and calls iniPage
	 * first, and the handler calls endBlnLoading after handled messages; the requests themselves
	 * get myPage = null.
	 */
	MyPage myPage = new MyPage();
	@BindView(R.id.listView)
	ListView listView;

	@Override
	protected int setLayout() {
		return R.layout.project_type_list;
	}

	@Override
	protected String setUmengTitle() {
		return "切换公司";
	}

	@Override
	protected void initTop() {
		setTitle(setUmengTitle());
		tv_right.setText("加入");
		// The text label stays hidden, so the add icon on iv_right is what the user sees on the
		// right button.
		tv_right.setVisibility(View.GONE);
		iv_right.setVisibility(View.VISIBLE);
		iv_right.setBackgroundResource(R.drawable.img_add);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, JoinOrCreateCompanyActivity.class);
				intent.putExtra("requestCode", 13);
				intent.putExtra("isBack", true);
				// Request code 13 ties this launch to the reload in onActivityResult; the same
				// value is also sent as the requestCode extra.
				startActivityForResult(intent,13);
			}
		});
	}

	/**
	 * Row index in adapter.list from the last tap, after subtracting header views; stays -1 until
	 * the first tap.
	 */
	int position = -1;
	/**
	 * Company picked by the last tap or long tap; the dialog and delete callbacks read it later,
	 * so a newer tap replaces it.
	 */
	MCompany mCompany;
	boolean manager = false;

	/**
	 * Clears the stored loginEaseStatus flag for the current company and, when a user is given,
	 * for the company of the switched user. It then broadcasts MyConstant.updateCompany with
	 * IndexTab 3 and that user. loginUser still holds the old company at this point, so the first
	 * key is the one being left.
	 */
	private void changeComany(MyUser changeUser) {
		MySharedPreferences.setBoolean(sp, MyConstant.loginEaseStatus+loginUser.getCompanyId(), false);
		MyUtil.SystemOut("-------发送切换公司广播------");
		Intent intent = new Intent(MyConstant.updateCompany);
		intent.putExtra("IndexTab", 3);
		if (changeUser!=null){
			MySharedPreferences.setBoolean(sp, MyConstant.loginEaseStatus+changeUser.getCompanyId(), false);
			intent.putExtra("loginUser",changeUser);
		}
		sendBroadcast(intent);
	}

	@Override
	protected void initView() {
		adapter = new CompanyListActivityAdapter(mContext,loginUser);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
											long arg3) {
				MyUtil.SystemOut("arg2:"+arg2+"----------------arg3:"+arg3);
				// Rows reporting id -1 are ignored; ListView gives that id to header and footer
				// views.
				if (arg3!=-1) {
					// Turns the list position into an index in adapter.list, e.g. with one header
					// a tap at position 3 reads item 2.
					position = arg2 - listView.getHeaderViewsCount();
					mCompany = adapter.list.get(position);
					MyUtil.SystemOut("getCompanyId:"+mCompany.getId()+"----------------getCompanyId:"+loginUser.getCompanyId());
					// Tapping the company the user is already in only shows a toast; no request is
					// sent.
					if (!mCompany.getId().equals(loginUser.getCompanyId())){
							myProgressDialog.showDialog("确定切换到”"+mCompany.getName()+"”？", true, new MyProgressDialog.DialogListener() {
								@Override
								public void onDialogClickListener(boolean confirm, String returnStr) {
									if (confirm) {
										myProgressDialog.showDialogBox("正在切换...");
										// The handler receives case -4 for this request, with -2
										// as the error code. The reply is read as a single MyUser
										// rather than a list, with cacheName MyConstant.user.
										OkHttpCommon_impl http_impl = new OkHttpCommon_impl<MyUser>(mContext, getClass(), handler,
												-2, -4, myProgressDialog);
										http_impl.cacheName = MyConstant.user;
										http_impl.clz = MyUser.class;
										http_impl.myPage = null;
										http_impl.isConvertToList = false;
										ArrayMap<String, String> arrayMap = new ArrayMap<>();
										arrayMap.put("companyId",mCompany.getId());
										arrayMap.put("clientType", "android");
										arrayMap.put("phoneType", SystemUtil.GetPhoneModel());
										http_impl.request(arrayMap, "http://www.app-server.example/phone/user/switchCompany.action");
									}
								}
							});
					}else
						MessageBox.paintToastLong(mContext, "您已在当前公司，无需切换");
				}
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
				MyUtil.SystemOut("arg2:"+i+"----------------arg3:"+l);
				// 只有公司创建者可以删除公司
				if (adapter.list.get(i).getUserId().equals(loginUser.getId())) {
					mCompany = adapter.list.get(i);
					myProgressDialog.showDialog("该操作会删除所有数据，为不可逆操作，确认删除？", true, new MyProgressDialog.DialogListener() {
						@Override
						public void onDialogClickListener(boolean confirm, String returnStr) {
							if (confirm) {
								myProgressDialog.showDialogBox("正在删除...");
								// This request reports through its own IHttpURLs callback rather
								// than the handler, so deletion never reaches the switch or list
								// cases.
								OkHttpCommon_impl http_impl = new OkHttpCommon_impl<MyUser>(mContext, getClass(), new IHttpURLs() {
									@Override
									public void despatch(Object o) {
										MessageBox.paintToast(CompanyListActivity.this,"删除成功~!");
										myProgressDialog.closeProgressDialog();
										// Deleting the company the user is currently in sends them
										// to login; otherwise the list is reloaded without it.
										if (mCompany.getId().equals(loginUser.getCompanyId())){
											SettingActivity.toLogin(sp, CompanyListActivity.this, "");
										}else
											getData();
									}

									@Override
									public void despatch(Object o, Object ob) {

									}

									@Override
									public void handleErrorInfo(String err) {
										myProgressDialog.closeProgressDialog();
										MessageBox.paintToast(CompanyListActivity.this,err);
									}
								});
								http_impl.cacheName = MyConstant.user;
								http_impl.clz = MyUser.class;
								http_impl.myPage = null;
								http_impl.isConvertToList = false;
								ArrayMap<String, String> arrayMap = new ArrayMap<>();
								arrayMap.put("companyId", mCompany.getId());
								http_impl.request(arrayMap, "http://www.app-server.example/phone/company/delete.action");
							}
						}
					}, "确认", "取消");
				}
				return true;
			}
		});

		// Sets up the swipe spinner with this activity as its refresh listener before the first
		// load.
		MyUtil.iniSwipeRefreshLayout(mContext, swipe,true,this);
		getData();
	}


	@BindView(R.id.swipe)
	SwipeRefreshLayout swipe;

	@Override
	public void onRefresh() {
		if (myPage.isEndLoading()) {
			MyUtil.SystemOut("刷新---------------------");
			myPage.iniPage();
			getData();
		}
	}

	private void getData() {
		@SuppressWarnings("unchecked")
		OkHttpCommon_impl http_impl = new OkHttpCommon_impl<MCompany>(this, getClass(), handler,
				-2, -1, null);
		http_impl.cacheName = null;
		http_impl.clz = MCompany.class;
		http_impl.myPage = null;
		http_impl.isConvertToList = true;
		ArrayMap<String, String> arrayMap = new ArrayMap<>();
		http_impl.request(arrayMap, "http://www.app-server.example/phone/user/myCompanys.action");
	}

	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Every message stops the refresh spinner, whichever request sent it.
			swipe.setRefreshing(false);
			switch (msg.what) {
			case -1:
				List<MCompany> list = (List<MCompany>) msg.getData().getSerializable("list");
				// The whole list is replaced rather than appended, since this request is not
				// paged.
				adapter.list.clear();
				System.out.println("-----------------------查到：" + list.size());
				for (int i = 0; i < list.size(); i++) {
					MCompany eEntity = list.get(i);
					adapter.list.add(eEntity);
				}
				adapter.notifyDataSetChanged();
				break;
			case -2:
				MessageBox.paintToast(CompanyListActivity.this,msg.getData().getString("err"));
				break;
			case -5:

				// Comes from loadPorsonal after returning from the join screen. The new user goes
				// into both the adapter and the activity, so the current-company check in
				// onItemClick uses it.
				MyUser user = (MyUser) msg.getData().getSerializable("value");
				if (user != null) {
					adapter.loginUser = user;
					loginUser = user;
				}
				adapter.notifyDataSetChanged();
				break;
			case -4:
				MyUser userChange = (MyUser) msg.getData().getSerializable("value");
				// A null user returns at once, so endBlnLoading and super are not reached;
				// otherwise the switch is broadcast and the screen finishes.
				if (userChange != null) {
					changeComany(userChange);
					MessageBox.paintToast(mActivity,"切换成功！");
					finish();
				}else
					return;
			default:
				break;
			}
			// Clears the loading flag so the next pull-to-refresh is let through.
			myPage.endBlnLoading();
			super.handleMessage(msg);
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		MyUtil.SystemOut("position:"+position+"--------requestCode:"+requestCode+"-----resultCode:"+resultCode);
		// Only the join-or-create screen launched with 13 triggers the reload, whatever its
		// resultCode.
		if (requestCode==13) {
			try {
				myPage.iniPage();
				swipe.setRefreshing(true);
				getData();
				// Also refetches the user; the result reaches the handler as case -5, or -2 on
				// error.
				loadPorsonal(true, handler, -2, -5);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
