/*
 * Fetches one page of a customer's projects and passes the parsed list or an error message to an
 * IHttpURLs callback. The constructor creates and starts a HttpConnection for the project
 * endpoint. getMessage then marks myPage as loading and gives the connection the paging, customer
 * and hash parameters. Replies come back through decode or handleError, and decode records the
 * page size on the shared MyPageOld before dispatching.
 */
package com.belledor.om.tab4;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;

import common.HttpConnection;
import common.MyPageOld;
import common.MyUtil;
import common.URLs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import model.ProjectM;

import net.IHttpListener;
import net.IHttpURLs;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取客户的所有项目
 */
public class CustomProjectActivity_impl implements URLs, IHttpListener {

	private String TAG = this.getClass().getSimpleName() + "返回：";
	private IHttpURLs listener;

	Context context;
	MyPageOld myPage;
	private HttpConnection conn;
	SharedPreferences sp;

	public CustomProjectActivity_impl(IHttpURLs listener, Context context,
			MyPageOld myPage) {
		this.listener = listener;
		this.context = context;
		this.myPage = myPage;
		if (conn == null) {
			conn = new HttpConnection("http://www.app-server.example/phone/project/getByCustomerId.action", this,
					context);
			conn.start();
		}
		sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
	}

	public void getMessage(String customerId) {
		myPage.startBlnLoading();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Paging is sent as pageSize and start, both read from the shared myPage at call time.
		params.add(new BasicNameValuePair("pageSize", myPage.getIntPageSize()
				+ ""));
		params.add(new BasicNameValuePair("start", myPage.getIntCurrentSize()
				+ ""));
		params.add(new BasicNameValuePair("customerId", customerId));
		SharedPreferences sp = context.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		// The stored hash, or an empty string when none is saved, is sent with the request.
		params.add(new BasicNameValuePair("hash", sp.getString("hash", "")));
		conn.setParams(params);
	}

	@Override
	public void handleError(String err) throws IOException {
		listener.handleErrorInfo(err);
	}

	@Override
	public void decode(String in) throws IOException {
		unmashal(in);
	}

	@SuppressWarnings("unchecked")
	private void unmashal(String returnStr) {
		try {
			MyUtil.SystemOut(TAG + returnStr);
			JSONObject json = JSON.parseObject(returnStr);
			int code = json.getIntValue("code");
			String msg = json.getString("msg");
			if (code == 0) {
				String data = json.getString("data");
				// A data field shorter than two characters, such as an empty string, is treated as
				// an empty array, so the callback gets an empty list.
				if (data.length()<2) {
					data = "[]";
				}
				List<ProjectM> list = JSON.parseArray(data, ProjectM.class);
				if (list != null) {
					// Records how many rows this page returned before the callback runs, so the
					// paging state is already updated when the activity handles the list.
					myPage.setIntPageSizeNow(list.size());
					listener.despatch(list);
					if (myPage.isFirstLoading()) {
					}
				} else {
					listener.handleErrorInfo(msg);
				}
			} else {// 出现错误情况
				// Any non-zero code passes the server's msg to the error callback.
				listener.handleErrorInfo(msg);
			}
		} catch (Exception e) {
			// Parse failures are reported to analytics along with the raw reply. A reply
			// containing 登录 (login) becomes a prompt to log in again, and anything else becomes a
			// bad-format message.
			MobclickAgent.reportError(context, "客户所有项目：" + e.toString() + "\n"
					+ returnStr);
			if (returnStr != null && returnStr.indexOf("登录") > -1)
				listener.handleErrorInfo("请重新登录");
			else
				listener.handleErrorInfo("数据格式不正确");
			e.printStackTrace();
		}
	}
}
