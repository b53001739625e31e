/*
 * Hosts two client lists, the user's own and the company's, as fragments in one container. Two tab
 * buttons switch between them by hiding one fragment and adding or showing the other. The
 * right-hand title button opens client creation on the own-clients tab, and client merging for
 * admins on the company tab. Either screen's result code refreshes both lists. When started with
 * "isSelect" true, both fragments get that flag, and setResult(Client) hands a chosen client back
 * to the caller.
 */
package com.belledor.om.client.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.client.fragment.CompanyClientFragment;
import com.belledor.om.client.fragment.MyClientFragment;

import model.Client;

public class ClientManagerActivity extends BaseActivity implements View.OnClickListener{
	private MyClientFragment myClientFragment;
	private CompanyClientFragment companyClientFragment;
	@BindView(R.id.tv_msg)Button tv_msg;
	@BindView(R.id.tv_msg2)Button tv_msg2;
	/**
	 * Read from the "isSelect" extra (default false) and passed to both fragments when they are
	 * created.
	 */
	private boolean isSelect = false;
	@Override
	protected int setLayout() {
		return R.layout.activity_client;
	}

	@Override
	protected String setUmengTitle() {
		return null;
	}

	@Override
	protected void initTop() {
		tv_msg.setText("我的客户");
		tv_msg.setSelected(true);
		tv_msg2.setText("公司客户");
		tv_msg2.setSelected(false);
		btn_right.setVisibility(View.VISIBLE);
		iv_right.setBackgroundResource(R.drawable.img_add);
		tv_right.setText("合并");
	}

	@Override
	protected void initView() {
		isSelect =  getIntent().getBooleanExtra("isSelect",false);
		setListener();
		myClientFragment = new MyClientFragment(isSelect);
		companyClientFragment = new CompanyClientFragment(isSelect);
		// Only the own-clients fragment is added at start; the company fragment is added on its
		// first tab click.
		getSupportFragmentManager().beginTransaction().add(R.id.fragment, myClientFragment).commit();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){			
		case R.id.btn_right:
			// iv_right is shown on the own-clients tab and hidden on the company tab, so its
			// visibility decides which screen the button opens.
			if(iv_right.getVisibility() == View.VISIBLE){
				Intent intent = new Intent(this,CreateClientActivity.class);
				// The value matches a result code checked in onActivityResult.
				intent.putExtra("requestCode",14);
				startActivityForResult(intent, 0);
			}else if(loginUser.isAdmin()){
				Intent intent = new Intent(this,ClientMargeListActivity.class);
				intent.putExtra("requestCode",15);
				startActivityForResult(intent, 0);
			}
			break;
			case R.id.tv_msg://我的客户
				tv_msg.setSelected(true);
				tv_msg2.setSelected(false);
				iv_right.setVisibility(View.VISIBLE);
				tv_right.setVisibility(View.GONE);
				btn_right.setVisibility(View.VISIBLE);
				// isAdded chooses between the first add and later shows, so the fragment is added
				// on its first visit and only shown after that.
				if(!myClientFragment.isAdded()){
					getSupportFragmentManager().beginTransaction().hide(companyClientFragment).add(R.id.fragment, myClientFragment).commit();
				}else{
					getSupportFragmentManager().beginTransaction().hide(companyClientFragment).show(myClientFragment).commit();
				}
				break;
			case R.id.tv_msg2://公司客户
				tv_msg.setSelected(false);
				tv_msg2.setSelected(true);
				iv_right.setVisibility(View.GONE);
				tv_right.setVisibility(View.VISIBLE);
				// Non-admins keep the button's space but cannot see or tap it; the merge branch in
				// onClick also checks for admin.
				if(loginUser.isAdmin()){
					btn_right.setVisibility(View.VISIBLE);
				}else{
					btn_right.setVisibility(View.INVISIBLE);
				}
				if(!companyClientFragment.isAdded()){
					getSupportFragmentManager().beginTransaction().hide(myClientFragment).add(R.id.fragment,companyClientFragment).commit();
				}else{
					getSupportFragmentManager().beginTransaction().hide(myClientFragment).show(companyClientFragment).commit();
				}
				break;
		}
	}

	/**
	 * 添加响应监听
	 */
	private void setListener() {
		tv_msg.setOnClickListener(this);
		tv_msg2.setOnClickListener(this);
		btn_right.setOnClickListener(this);
	}
	/**
	 * 返回方法的传递  返回指向调用方
	 * @param client
	 */
	public void setResult(Client client){
		// Returns the client with the result code taken from this screen's own "requestCode"
		// extra, or 0 when the extra is absent, then closes.
		Intent intent = new Intent();
		intent.putExtra("client",client);
		setResult(getIntent().getIntExtra("requestCode",0), intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode, because every launch here uses request code 0.
		// Code 14 comes after creating a client and 15 after merging; both refresh the two lists.
		switch(resultCode){
			case 14:
				myClientFragment.updateList();
				companyClientFragment.updateList();
				break;
			case 15:
				myClientFragment.updateList();
				companyClientFragment.updateList();
				break;
		}
	}
}
