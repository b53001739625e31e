/*
 * Screen for creating or editing a customer contact with a name and either a mobile number or a
 * landline split into area code, number and extension. An id extra switches it to edit mode, which
 * fetches the contact and fills the form. Saving validates the form, posts it to the save or
 * update endpoint and, on success, returns the resulting Contact to the caller. Network results
 * arrive on the shared handler by message code: -3 is the fetched contact, -2 error text and -1
 * save success.
 */
package com.belledor.om.client.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.MessageBox;
import common.MyUtil;

import model.Contact;

import net.OkHttpCommon_impl;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateContactActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.et_contact_name)
	EditText et_contact_name;
	@BindView(R.id.et_mobile)
	EditText et_mobile;
	@BindView(R.id.et_area_code)
	EditText et_area_code;
	@BindView(R.id.et_phone)
	EditText et_phone;
	@BindView(R.id.et_other)
	EditText et_other;
	@BindView(R.id.tv_type)
	TextView tv_type;
	@BindView(R.id.img_arrow)
	ImageView img_arrow;
	@BindView(R.id.linear_phone)
	LinearLayout linear_phone;
	@BindView(R.id.linear_type)
	LinearLayout linear_type;

	private LinearLayout linear_choose;


	/**
	 * 联系人id
	 */
	private String Id;

	private int xOffsetType = 0;

	/**
	 * Read from the launching intent and used as the result code of setResult, not as a request
	 * code.
	 */
	private int requestCode;

	@Override
	protected int setLayout(){
		return R.layout.activity_create_contact;
	}

	@Override
	protected String setUmengTitle(){
		return "新建联系人";
	}

	@Override
	protected void initTop(){
		setTitle("新建联系人");
		btn_right.setVisibility(View.VISIBLE);
		iv_right.setVisibility(View.GONE);
		tv_right.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initView(){
		
		
		// An empty or missing id means create mode; a non-empty one means edit mode, and it is
		// also sent as the id of the update.
		Id = getIntent().getStringExtra("id");
		requestCode = getIntent().getIntExtra("requestCode", -1);

		MyUtil.showSoftInputMethod(et_contact_name, this, true);
		setListener();
		//--根据id值进行进行页面渲染处理
		if (!TextUtils.isEmpty(Id)) {
			setTitle("编辑联系人");
			//获取联系人信息
			getContant();
		}
	
	}

	@Override
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.btn_right:
				//保存联系人信息
				saveCotant();
				break;
			
			// The type label toggles between mobile and landline and swaps which input group is
			// visible; saving later checks this label text to decide which fields to read.
			case R.id.linear_type:
				//选择联系人号码类型
				if (tv_type.getText().equals("手机")) {
					tv_type.setText("固话");
					et_mobile.setVisibility(View.GONE);
					linear_phone.setVisibility(View.VISIBLE);
				}else if (tv_type.getText().equals("固话")) {
					tv_type.setText("手机");
					et_mobile.setVisibility(View.VISIBLE);
					linear_phone.setVisibility(View.GONE);
				}
				break;
	
		}
	}

	/**
	 * 
	 * 描述：设置Listener
	 */
	private void setListener(){
		btn_right.setOnClickListener(this);
		linear_type.setOnClickListener(this);
	}

	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			switch (msg.what) {
				case -3:
					// Reply to getContant; the payload under value is cast to Contact, matching
					// the clz set there.
					Contact contact1 = (Contact) msg.getData().getSerializable("value");
					setContactDate(contact1);
					break;
				case -2:
					MessageBox.paintToast(CreateContactActivity.this, msg.getData().getString("err"));
					break;
				case -1:
					String value = msg.getData().getString("value");
					Contact contact = new Contact();
					// In create mode the new id is read from the JSON reply's id field; if parsing
					// fails, the stack trace is printed and the contact goes back without an id.
					if (TextUtils.isEmpty(Id)) {
						try {
							JSONObject jsonObject = new JSONObject(value);
							String id = jsonObject.getString("id");
							contact.setId(id);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}else
						contact.setId(Id);
					contact.setName(et_contact_name.getText().toString());
					
					if (tv_type.getText().equals("手机"))
						contact.setPhone(et_mobile.getText().toString());
					else if (tv_type.getText().equals("固话")) {
						// The landline is joined with hyphens and empty parts are dropped: area
						// 010, number 12345678 and extension 8 give 010-12345678-8, and with no
						// area code or extension just 12345678.
						String areaCode = et_area_code.getText().toString().trim();
						String tellphone = et_phone.getText().toString().trim();
						String extenstion = et_other.getText().toString().trim();
						String guhua = "";
						if (!TextUtils.isEmpty(areaCode)) {
							guhua +=areaCode + "-";
						}
						guhua += tellphone;
						if (!TextUtils.isEmpty(extenstion)) {
							guhua = guhua + "-"+ extenstion;
						}
						
						contact.setPhone(guhua);
					}
					
					Intent intent = new Intent();
					intent.putExtra("contact", contact);
					// With no requestCode extra, the -1 default equals Activity.RESULT_OK.
					setResult(requestCode, intent);
					finish();
					break;
			}
			// Runs for every message, so the dialog opened before either request closes whether it
			// succeeded or failed.
			myProgressDialog.closeProgressDialog();
			super.handleMessage(msg);
		}
	};

	/***
	 * 赋值
	 * @param contact
	 */
	private void setContactDate(Contact contact){
		et_contact_name.setText(contact.getName());
		// A non-empty phone selects mobile mode; otherwise the landline parts are shown, even if
		// they are empty too.
		if (!TextUtils.isEmpty(contact.getPhone())) {
			tv_type.setText("手机");
			et_mobile.setVisibility(View.VISIBLE);
			linear_phone.setVisibility(View.GONE);

			et_mobile.setText(contact.getPhone());
		}else {
			tv_type.setText("固话");
			et_mobile.setVisibility(View.GONE);
			linear_phone.setVisibility(View.VISIBLE);

			et_area_code.setText(contact.getAreaCode());
			et_phone.setText(contact.getTelephoneNumber());
			et_other.setText(contact.getExtension());
		}
	}

	/***
	 * 保存联系人
	 */
	private void saveCotant(){
		String name = et_contact_name.getText().toString().trim();
		String mobile = et_mobile.getText().toString().trim();
		String areaCode = et_area_code.getText().toString().trim();
		String tellphone = et_phone.getText().toString().trim();
		String extenstion = et_other.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			MessageBox.paintToast(this, "请填写联系人名称");
			return;
		}else if(MyUtil.isNumeric(name)){
			MessageBox.paintToast(this, "请输入正确的联系人名称");
			return;
		}
		
		if (tv_type.getText().equals("手机") && TextUtils.isEmpty(mobile)) {
			MessageBox.paintToast(this, "请填写联系人手机");
			return;
		}else if (tv_type.getText().equals("手机") && mobile.length() != 11) {
			MessageBox.paintToast(this, "请填写正确的联系人手机");
			return;
		} else if (tv_type.getText().equals("固话") && TextUtils.isEmpty(tellphone)) {
			MessageBox.paintToast(this, "请填写联系人电话号码");
			return;
		}
		
		if (tv_type.getText().equals("手机"))
			saveContant(name, mobile, "", "","");
		else saveContant(name, "", areaCode, tellphone, extenstion);
	}

	/***
	 *保存联系人信息
	 */
	private void saveContant(String name, String phone, String areaCode, String telephoneNumber, String extenstion){
		myProgressDialog.showDialogBox();
		OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(CreateContactActivity.this, getClass(), handler, -2, -1, null);
		http_impl.cacheName = null;
		http_impl.clz = null;
		http_impl.myPage = null;
		http_impl.isConvertToList = false;
		http_impl.TAG = this.getClass().getSimpleName() + "新建联系人：\t";
		ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
		arrayMap.put("companyId", loginUser.getCompanyId());
		arrayMap.put("name", name);
		
		// Empty values are left out of the request, so a mobile save never sends landline fields,
		// and a landline save never sends a mobile number.
		if (!TextUtils.isEmpty(Id)) {
			arrayMap.put("id", Id);
		}
		
		if (!TextUtils.isEmpty(phone)) {
			arrayMap.put("phone", phone);
		}
		
		if (!TextUtils.isEmpty(areaCode)) {
			arrayMap.put("areaCode", areaCode);
		}
		
		if (!TextUtils.isEmpty(telephoneNumber)) {
			arrayMap.put("telephoneNumber", telephoneNumber);
		}
		
		if (!TextUtils.isEmpty(extenstion)) {
			arrayMap.put("extension", extenstion);
		}
		
		// Create versus update is chosen by the same Id test that initView uses.
		http_impl.request(arrayMap, TextUtils.isEmpty(Id) ? "http://www.crm-service.example/phone/customerContact/save.action" : "http://www.crm-service.example/phone/customerContact/update.action");
	}

	/**
	 * 获取联系人信息
	 */
	private void getContant(){
		myProgressDialog.showDialogBox();
		OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(CreateContactActivity.this, getClass(), handler, -2, -3, null);
		http_impl.cacheName = null;
		http_impl.clz = Contact.class;
		http_impl.myPage = null;
		http_impl.isConvertToList = false;
		http_impl.TAG = this.getClass().getSimpleName() + "查找联系人：\t";
		ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
		arrayMap.put("id", Id);
		http_impl.request(arrayMap, "http://www.crm-service.example/phone/customerContact/get.action");
	}



}
