/*
 * Creates or renames a project type. Without a projectTypeId extra the screen is in create mode,
 * and saving posts the trimmed name to the save endpoint. The -1 reply's JSON id then switches it
 * to edit mode and reveals the progress-settings button, which opens ProgressListActivity in
 * manager mode for that type. With an id, saving posts a rename instead, reported as -3; errors
 * arrive as -2 with the text under "err".
 */
package com.belledor.om.tab4;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.MessageBox;
import common.MyUtil;

import net.OkHttpCommon_impl;

/**
 * 项目类型新建、编辑、进度设置
 */

public class ProjectTypeAddActivity extends BaseActivity{
	
	@BindView(R.id.tv_name)
	EditText tv_name;
	@BindView(R.id.ll_clear)
	LinearLayout ll_clear;
	@BindView(R.id.btn_processSetting)
	TextView btn_processSetting;

	/**
	 * Null means create mode; taken from the intent, then from the save reply.
	 */
	String projectTypeId;
	

	@Override
	protected int setLayout() {
		return R.layout.project_type_add;
	}

	@Override
	protected String setUmengTitle() {
		return "项目类型与进度设置";
	}

	@Override
	protected void initTop() {
		projectTypeId = getIntent().getStringExtra("projectTypeId");
		
		if(projectTypeId==null){//新建
			setTitle("新建类型");
			tv_right.setText("保存");
			btn_processSetting.setVisibility(View.GONE);
		}else{
			setTitle("编辑类型");
			tv_right.setText("修改");
			btn_processSetting.setVisibility(View.VISIBLE);
		}
		
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The name is trimmed before both the blank check and the request, so "  x " is
				// sent as "x".
				if (tv_name.getText().toString().trim().length()<1) {
					MessageBox.paintToastLong(mActivity, "请填写项目类型名称~");
				}else{
					if (projectTypeId==null) {
						addProject(tv_name.getText().toString().trim());
					}else{
						updateType(projectTypeId,tv_name.getText().toString().trim());
					}
				}
			}
		});
		tv_right.setVisibility(View.VISIBLE);
		iv_right.setVisibility(View.GONE);
    }

	@Override
	protected void initView() {
		// Prefills the name from the "txt" extra.
		tv_name.setText(getIntent().getStringExtra("txt"));
		
		ll_clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				tv_name.getText().clear();
			}
		});
		MyUtil.showSoftInputMethod(tv_name, mContext,false);
		
		//进度设置按钮
		MyUtil.showDrawable(mContext, btn_processSetting,-1, R.drawable.img_go, 25, 22);
		btn_processSetting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Reachable only once projectTypeId is set, since the button is hidden in create
				// mode.
				Intent intent = new Intent(mContext, ProgressListActivity.class);
				intent.putExtra("manager", true);
				intent.putExtra("projectTypeId", projectTypeId);
				startActivity(intent);
			}
		});
	}
	
	public Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -3:
				MessageBox.paintToastLong(mActivity, "修改成功！");
				break;
			case -2:
				MessageBox.paintToast(mActivity, msg.getData().getString("err"));
				break;
			case -1:
				MessageBox.paintToastLong(mActivity, "新建成功！");
				// The reply's "value" is parsed as JSON; a missing id or a parse failure closes
				// the screen, otherwise later saves call updateType with the new id.
				try {
					String value = msg.getData().getString("value");
					JSONObject json = JSON.parseObject(value);
					projectTypeId = json.getString("id");
					if (projectTypeId==null) {
						finish();
					}else{
						btn_processSetting.setVisibility(View.VISIBLE);
						tv_right.setText("修改");
						setTitle("编辑类型");
					}
				} catch (Exception e) {
					finish();
				}
				break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Success arrives as -1, errors as -2.
	 */
	private void addProject(String name) {
		myProgressDialog.showDialogBox("新建类型...");
		
		OkHttpCommon_impl<ProjectTypeAddActivity> http_impl = new OkHttpCommon_impl<ProjectTypeAddActivity>(mContext, getClass(), handler, -2, -1,myProgressDialog);
		http_impl.cacheName = null;
		http_impl.clz = null;
		http_impl.myPage = null;
		http_impl.isConvertToList = false;
		ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
		arrayMap.put("companyId", loginUser.getCompanyId());
		arrayMap.put("name", name);
		http_impl.request(arrayMap, "http://www.office.example/phone/projectType/save.action");
	}
	
	/**
	 * Success arrives as -3, errors as -2.
	 */
	private void updateType(String id,String name) {
		myProgressDialog.showDialogBox("修改类型...");
		
		OkHttpCommon_impl<ProjectTypeAddActivity> http_impl = new OkHttpCommon_impl<ProjectTypeAddActivity>(mContext, getClass(), handler, -2, -3,myProgressDialog);
		http_impl.cacheName = null;
		http_impl.clz = null;
		http_impl.myPage = null;
		http_impl.isConvertToList = false;
		ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
		arrayMap.put("companyId", loginUser.getCompanyId());
		arrayMap.put("id", id);
		arrayMap.put("name", name);
		http_impl.request(arrayMap, "http://www.office.example/phone/projectType/update.action");
	}
	

}
