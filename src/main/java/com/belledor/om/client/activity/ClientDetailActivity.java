/*
 * Shows one client's details, contacts and projects, loaded by the "id" intent extra. initView and
 * onResume each start two requests through OkHttpCommon_impl, and both report back to the shared
 * handler with message codes. The handler stores the client or the project list in fields and
 * fills the views, and every message closes the progress dialog. Actions that read the client
 * field can only happen once a client has been shown. The add and follow-up listeners are attached
 * in setClentDetail, and the contact list has no adapter until then.
 */
package com.belledor.om.client.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.client.adapter.ContactListAdapter;
import com.belledor.om.project.activity.CreateProjectActivity;
import com.belledor.om.project.adapter.ProjectClientAdapter;
import com.belledor.om.widget.NoScrollListView;

import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;

import java.io.Serializable;
import java.util.List;

import model.Client;
import model.Contact;
import model.MyUser;
import model.ProjectList;

import net.OkHttpCommon_impl;

public class ClientDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener{
	@BindView(R.id.listview_contact) NoScrollListView listview_contact;
	@BindView(R.id.listview_project) NoScrollListView listview_project;
	@BindView(R.id.llShowNone) LinearLayout llShowNone;
	@BindView(R.id.tvShowNone)TextView tvShowNone;
	@BindView(R.id.linear_address)LinearLayout linear_address;
	@BindView(R.id.scrollView)ScrollView scrollView;
	@BindView(R.id.tv_client_name)TextView tv_client_name;//客户名字
	@BindView(R.id.tv_create_time)TextView tv_create_time;//创建时间
	@BindView(R.id.tv_follow)TextView tv_follow;//跟进人
	@BindView(R.id.tv_creater)TextView tv_creater;
	@BindView(R.id.tv_address)TextView tv_address;//地址
	@BindView(R.id.tv_contact)TextView tv_contact;
	@BindView(R.id.tv_project)TextView tv_project;
	/**
	 * Filled from the -3 message; a null or empty list hides the whole project section.
	 */
	private List<ProjectList> projectLists;
	/**
	 * Set only by the -1 message, so it stays null until the first client reply arrives.
	 */
	private Client client;
	/**
	 * Client id from the "id" extra. It is sent as "id" to load the client and as "customerId" to
	 * load the client's projects.
	 */
	private String id;
	@Override
	protected int setLayout() {
		return R.layout.activity_client_detail;
	}

	@Override
	protected String setUmengTitle() {
		return "客户详情";
	}

	@Override
	protected void initTop() {
		setTitle("客户详情");
		btn_right.setVisibility(View.VISIBLE);
		iv_right.setVisibility(View.VISIBLE);
		tv_right.setVisibility(View.GONE);
		iv_right.setBackgroundResource(R.drawable.img_add);
	}

	@Override
	protected void initView() {
		id = getIntent().getStringExtra("id");
		// The dialog and the empty placeholder stay up, with the details hidden, until the handler
		// gets a reply.
		myProgressDialog.showDialogBox();
		scrollView.setVisibility(View.GONE);
		llShowNone.setVisibility(View.VISIBLE);
		tvShowNone.setVisibility(View.VISIBLE);
		setListeners();
		getClient();
		getClientPeoject();

	}	

	private void setListeners() {//添加响应监听
		listview_contact.setOnItemClickListener(this);
		listview_contact.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long l) {
				//长按编辑联系人，返回后 onResume 重新加载客户
				Intent intent = new Intent(ClientDetailActivity.this, CreateContactActivity.class);
				// client is non-null here because the contact list only has items after
				// setClentDetail gave it an adapter built from this same list.
				intent.putExtra("id", client.getContactList().get(position).getId());
				startActivity(intent);
				return true;
			}
		});
	}
	/**
	 * Reloads the client and projects each time the screen comes back, so changes made in screens
	 * opened from here show up.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getClient();
		getClientPeoject();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			// Reachable only after setClentDetail attaches this listener, so a loaded client is
			// passed to the new project screen.
			case R.id.btn_right:
				Intent intent1= new Intent(this,CreateProjectActivity.class);
				intent1.putExtra("client",client);
				startActivity(intent1);
				break;
			// Registered only for the client's owner or an admin; the current follow-up users are
			// passed along for editing.
			case R.id.tv_follow:
				Intent intent = new Intent(this,EditClientFollowActivity.class);
				intent.putExtra("clientId",client.getId());
				intent.putExtra("followUser",(Serializable)client.getFollowUpUsers());
				startActivity(intent);
				break;
		}
	}

	/**
	 * listview的点击事件监听
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		switch(parent.getId()){
			case R.id.listview_contact:
				final Contact contact = client.getContactList().get(position);
				// The dialog closes whether or not the user confirms.
				myProgressDialog.showDialog("是否联系"+contact.getName()+"？",false,new MyProgressDialog.DialogListener() {
					@Override
					public void onDialogClickListener(boolean confirm, String returnStr) {
						if(confirm){
							// A stored mobile number wins. Otherwise the number is built from area
							// code, telephone number and extension, e.g. "010", "5551234" and "8"
							// give "010-5551234-8", and a missing area code or extension drops its
							// part and dash.
							String phone = "";
							if(TextUtils.isEmpty(contact.getPhone())){
								if(!TextUtils.isEmpty(contact.getAreaCode())){
									phone = contact.getAreaCode()+"-";
								}
								phone = phone + contact.getTelephoneNumber();
								if(!TextUtils.isEmpty(contact.getExtension())){
									phone = phone +"-"+contact.getExtension();
								}
							}else {
								phone = contact.getPhone();
							}
							// Sends the contact id to the server before the dialer opens. Its
							// reply uses codes -2 and -4, and the handler has no -4 case, so that
							// reply only closes the dialog.
							contactClient(contact.getId());
							// ACTION_DIAL fills in the dialer without placing the call.
							Uri uri = Uri.parse("tel:"+phone);
							Intent intent = new Intent(Intent.ACTION_DIAL,uri);
							startActivity(intent);
						}
						myProgressDialog.closeProgressDialog();
					}
				});
				break;
		}
	}
	/**
	 * Codes come from the request methods: -1 and -20 from getClient, -3 and -2 from
	 * getClientPeoject, -4 and -2 from contactClient.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
				// -1 carries the Client under "value"; showing it replaces the placeholder with
				// the details.
				case -1:
					client = (Client)msg.getData().getSerializable("value");
					scrollView.setVisibility(View.VISIBLE);
					llShowNone.setVisibility(View.GONE);
					setClentDetail(client);
					break;
				// -2 only shows a toast, so a failed project or contact request leaves the client
				// details as they are.
				case -2:
					MessageBox.paintToast(ClientDetailActivity.this, msg.getData().getString("err"));
					break;
				// -20 comes from the client load, so the placeholder is shown again in place of
				// the details.
				case -20:
					MessageBox.paintToast(ClientDetailActivity.this, msg.getData().getString("err"));
					scrollView.setVisibility(View.GONE);
					llShowNone.setVisibility(View.VISIBLE);
					tvShowNone.setVisibility(View.VISIBLE);
					break;
				case -3://客户下的项目
					projectLists =(List<ProjectList>) msg.getData().getSerializable("list");
					if(projectLists==null||projectLists.size()==0){
						tv_project.setVisibility(View.GONE);
						listview_project.setVisibility(View.GONE);
					}else{
						tv_project.setVisibility(View.VISIBLE);
						listview_project.setVisibility(View.VISIBLE);
						listview_project.setAdapter(new ProjectClientAdapter(ClientDetailActivity.this, projectLists));
					}
					break;
			}
			// Runs for every code, so whichever reply comes first closes the dialog opened in
			// initView.
			myProgressDialog.closeProgressDialog();
			super.handleMessage(msg);
		}
	};

	/**
	 * 设置客户详情数据
	 * @param client 
	 */
	private void setClentDetail(Client client) {
		// The add button only responds from here on, which keeps client non-null in onClick.
		btn_right.setOnClickListener(this);
		tv_creater.setText("由"+client.getCreatorName()+"创建");
		tv_client_name.setText(client.getName());
		// Turns the server's "yyyy-MM-dd HH:mm:ss" text into a short form: two-digit year, month,
		// day, weekday and time.
		String createdate =MyUtil.getDateConversion(client.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yy/M/d EE HH:mm");
		tv_create_time.setText(createdate);
		// An empty name string, including one from an empty list, reads as nobody following up.
		if(TextUtils.isEmpty(getFollowUPName(client.getFollowUpUsers()))){
			tv_follow.setText("暂时无人跟进");
		}else{
			tv_follow.setText(getFollowUPName(client.getFollowUpUsers()) + "正在跟进");
		}
		// Only the owner (the client's user id equals the login user's id) or an admin gets the
		// arrow icon and a click handler to edit followers.
		if(loginUser.getId().equals(client.getUserId())||loginUser.isAdmin()){
			MyUtil.showDrawable(this, tv_follow, -1, R.drawable.img_go, -1, 20);
			tv_follow.setOnClickListener(this);
		}
		// The four parts are joined without separators; the row is hidden only when all four are
		// empty.
		tv_address.setText(client.getProvince()+client.getCity()+client.getDistrict()+client.getAddress());
		//当地址的四项数据均为空则关闭linear
		if (TextUtils.isEmpty(client.getProvince()) && TextUtils.isEmpty(client.getCity()) && TextUtils.isEmpty(client.getDistrict()) && TextUtils.isEmpty(client.getAddress())) {
			linear_address.setVisibility(View.GONE);
		}else{
			linear_address.setVisibility(View.VISIBLE);
		}

		/**
		 * 判断联系人是否有值
		 */
		if(client.getContactList()==null||client.getContactList().size()==0){
			// A null or empty contact list hides both the heading and the list.
			tv_contact.setVisibility(View.GONE);
			listview_contact.setVisibility(View.GONE);
		}else{
			tv_contact.setVisibility(View.VISIBLE);
			listview_contact.setVisibility(View.VISIBLE);
			// A new adapter is set on each load, replacing the list from the previous reply.
			listview_contact.setAdapter(new ContactListAdapter(this,client.getContactList()));
		}
	}
	/**
	 * 获得到跟进人的姓名
	 */
	private String getFollowUPName(List<MyUser> list) {
		// Joins names in list order with a full-width comma, e.g. A and B give "A，B". The list
		// must not be null, and an empty one gives "". A blank first name means the next name is
		// added without a comma.
		String name ="";
		for(int i=0;i<list.size();i++){
			if(TextUtils.isEmpty(name)){
				name=list.get(i).getName();
			}else{
				name=name+"，"+list.get(i).getName();
			}
		}
		return name;
	}

	private void getClient(){
		// The handler reads -1 as the loaded Client and -20 as a failure.
		OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this,this.getClass(),handler,-20,-1,null);
		http_impl.cacheName = null;
		http_impl.clz = Client.class;
		http_impl.myPage = null;
		http_impl.isConvertToList = false;
		http_impl.TAG = this.getClass().getSimpleName()+"获得客户：\t";
		ArrayMap<String, String> arrayMap = new ArrayMap();
		arrayMap.put("id",id );
		String url ="http://www.omserver.example/phone/customer/get.action";
		
		http_impl.request(arrayMap,url );
	}
	//获得客户下所有项目
	private void getClientPeoject() {
		// isConvertToList is true and clz is ProjectList here, matching the List<ProjectList> the
		// handler reads under "list" for -3.
		OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this,this.getClass(),handler, -2,-3,null);
		http_impl.cacheName = null;
		http_impl.clz = ProjectList.class;
		http_impl.myPage = null;
		http_impl.isConvertToList = true;
		http_impl.TAG = this.getClass().getSimpleName()+"获得客户项目：\t";
		ArrayMap<String, String> arrayMap = new ArrayMap();
		arrayMap.put("customerId",id);
		String url = "http://www.omserver.example/phone/proj/listByCustomerId.action";
		http_impl.request(arrayMap, url);
	}

	private void contactClient(String id){
		// No result class is set, and no handler case reads -4, so nothing in this screen uses the
		// reply.
		OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this,this.getClass(),handler, -2,-4,null);
		http_impl.cacheName = null;
		http_impl.clz = null;
		http_impl.myPage = null;
		http_impl.isConvertToList = false;
		http_impl.TAG = this.getClass().getSimpleName()+"联系客户：\t";
		ArrayMap<String, String> arrayMap = new ArrayMap();
		arrayMap.put("id",id);
		String url = "http://www.omserver.example/phone/customer/contact.action";
		http_impl.request(arrayMap, url);
	}
}
