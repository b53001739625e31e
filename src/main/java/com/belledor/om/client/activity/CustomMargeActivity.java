/*
 * Merges several clients into one under a new name and address. The clients arrive as a serialized
 * list extra and are shown below a header holding a name field, which starts with the first
 * client's name. Tapping a row copies that client's name and address into the form, and a district
 * picker fills province, city and district. Confirming joins the client ids, validates the form
 * and posts a merge request; on success the screen ends with the caller's requestCode as its
 * result.
 */
package com.belledor.om.client.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.client.adapter.CustomMargeAdapter;

import common.MessageBox;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.Client;

import net.OkHttpCommon_impl;

import jalveTix.showCity.AddressView;

/***
 * 客户合并
 *
 */
public class CustomMargeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

	@BindView(R.id.listView)
	ListView listView;

	@BindView(R.id.et_address)
	EditText et_address;

	@BindView(R.id.tv_district)
	TextView tv_district;

	@BindView(R.id.linear_district)
	LinearLayout linear_district;


	private EditText search;
	private CustomMargeAdapter adapter;

	private AddressView addressView;
	/**
	 * Province, City and District are set either from a tapped client or from the picker, and all
	 * three must be non-empty to merge.
	 */
	private String Province;
	private String City;
	private String District;
	private String Address;

	@Override
	protected int setLayout(){
		return R.layout.activity_client_marge;
	}

	@Override
	protected String setUmengTitle(){
		return "客户合并";
	}

	@Override
	protected void initTop(){
		setTitle("合并客户");
		tv_right.setText("确定");
		tv_right.setVisibility(View.VISIBLE);
		iv_right.setVisibility(View.GONE);
		btn_right.setVisibility(View.VISIBLE);
	}

	@BindView(R.id.swipe)
	SwipeRefreshLayout swipe;

	private void showNone(){
		LinearLayout llShowNone = (LinearLayout) findViewById(R.id.llShowNone);
		TextView tvShowNone = (TextView) findViewById(R.id.tvShowNone);
		TextView btShowNone = (TextView) findViewById(R.id.btShowNone);
		tvShowNone.setVisibility(View.GONE);
		btShowNone.setVisibility(View.GONE);
		llShowNone.setVisibility(View.GONE);
	}

	@Override
	public void onRefresh(){
		swipe.setRefreshing(false);
	}

	@Override
	public void onClick(View v){
		switch (v.getId()) {
			//合并客户
			case R.id.btn_right:
				MyUtil.closeSoftInputMethod(this, this);
				margeCustom();
				break;
			case R.id.linear_district:
				//区县选择
				if (!TextUtils.isEmpty(Province) && !TextUtils.isEmpty(City) && !TextUtils.isEmpty(District)) {
					addressView.setLoaction(Province, City, District);
				}
				addressView.openSelect();
				break;
		}
	}

	@Override
	protected void initView(){
		MyUtil.iniSwipeRefreshLayout(this, swipe, false, this);
		List<Client> list = (ArrayList<Client>) getIntent().getSerializableExtra("list");
		View view = View.inflate(this, R.layout.user_manager_head, null);
		this.search = (EditText) view.findViewById(R.id.search);
		search.setHint("请输入新的名称");
		LinearLayout ll_clear = (LinearLayout) view.findViewById(R.id.ll_clear);
		ll_clear.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0){
				search.setText("");
			}
		});
		listView.setTag(view);
		// The header is also kept as the list's tag, and it shifts row positions by one in item
		// clicks.
		listView.addHeaderView(view);
		adapter = new CustomMargeAdapter(CustomMargeActivity.this);
		adapter.isManager = true;
		if (list != null) {
			adapter.resetData(list);
		}else {
			MessageBox.paintToast(CustomMargeActivity.this, "无数据");
		}
		adapter.isMerge = true;
		// Check flags on all clients are cleared before the adapter is attached.
		if (adapter.list.size() > 0) {
			search.setText(adapter.list.get(0).getName());
			for (int i = 0; i < adapter.list.size(); i++)
				adapter.list.get(i).setCheck(false);
		}
		listView.setAdapter(adapter);
		addressView = new AddressView(this, new AddressView.AddressListener(){
			@Override
			public void onAddress(String proviceName, String cityName, String districtName){
				String pcd = proviceName + " " + cityName + " " + districtName;
				Province = proviceName;
				City = cityName;
				District = districtName;
				tv_district.setText(pcd);
			}

			@Override
			public void onDismiss(){

			}
		});

		if (list != null && !list.isEmpty()) {
			setAddress(list.get(0));
		}

		setListeners();
	}

	/***
	 * 添加事件监听
	 */
	private void setListeners(){
		btn_right.setOnClickListener(this);
		linear_district.setOnClickListener(this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3){
				// Click positions include the header, so the header count is subtracted to index
				// the adapter list; position 1 maps to client 0.
				Client custom = adapter.list.get(arg2 - listView.getHeaderViewsCount());
				search.setText(custom.getName());
				setAddress(custom);

			}
		});
	}

	/**
	 * 执行公司合并
	 */
	private void margeCustom(){
		String name = search.getText().toString();
		// Only an empty name is rejected; a name made of spaces passes because it is not trimmed.
		if (name.length() < 1) {
			MessageBox.paintToast(CustomMargeActivity.this, "请输入新的名称");
			return;
		}
		String ids = "";
		for (int i = 0; i < adapter.list.size(); i++){
			String id = adapter.list.get(i).getId();
			// Ids are joined with a trailing comma that is then cut off, so ids a1 and b2 give
			// a1,b2. Empty ids are skipped, and when no id is collected the merge is refused.
			if (id.length() > 0) {
				ids += id + ",";
			}
		}
		if (ids.length() > 1) {
			ids = ids.substring(0, ids.length() - 1);
			// Address is read from the field here rather than kept from setAddress, so edits made
			// after tapping a client are sent.
			Address = et_address.getText().toString();
			if (TextUtils.isEmpty(Province) || TextUtils.isEmpty(City) || TextUtils.isEmpty(District)) {
				MessageBox.paintToast(this, "请选择客户地区");
				return;
			} else if (TextUtils.isEmpty(Address.trim())) {
				MessageBox.paintToast(this, "请填写客户详细地址");
				return;
			}

			myProgressDialog.showDialogBox("合并公司...");
			margeCompany(ids, name);
		}else MessageBox.paintToast(CustomMargeActivity.this, "该客户不允许合并");

	}

	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			switch (msg.what) {
				case -2:
					MessageBox.paintToast(CustomMargeActivity.this, msg.getData().getString("err"));
					break;
				case -1:
					// Success returns the requestCode extra as the result code, or 0 when it is
					// absent, which equals Activity.RESULT_CANCELED.
					setResult(getIntent().getIntExtra("requestCode", 0));
					finish();
					break;
			}
			// Runs for both success and error, closing the dialog opened in margeCustom.
			myProgressDialog.closeProgressDialog();
			super.handleMessage(msg);
		}
	};

	/***
	 * 赋值
	 * @param client
	 */
	private void setAddress(Client client){
		Province = client.getProvince();
		City = client.getCity();
		District = client.getDistrict();
		Address = client.getAddress();
		et_address.setText(TextUtils.isEmpty(Address) ? "" : Address);
		// If any part is missing, the district label is blanked, and the stored values then fail
		// margeCustom's check until a region is picked.
		if (!TextUtils.isEmpty(Province) && !TextUtils.isEmpty(City) && !TextUtils.isEmpty(District)) {
			tv_district.setText(Province + " " + City + " " + District);
		} else tv_district.setText("");
	}

	/**
	 * 合并公司
	 */
	private void margeCompany(String ids, String name){
		// Codes -2 and -1 passed here are the error and success cases handled by handler.
		OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(CustomMargeActivity.this, getClass(), handler, -2, -1, null);
		http_impl.cacheName = null;
		http_impl.clz = null;
		http_impl.myPage = null;
		http_impl.isConvertToList = false;
		http_impl.TAG = this.getClass().getSimpleName() + "合并客户：\t";
		ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
		arrayMap.put("ids", ids);
		arrayMap.put("name", name);

		arrayMap.put("province", Province);
		arrayMap.put("city", City);
		arrayMap.put("district", District);
		arrayMap.put("address", Address);

		http_impl.request(arrayMap, "http://www.crm-service.example/phone/customer/merge.action");
	}
}
