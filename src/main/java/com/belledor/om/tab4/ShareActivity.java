/*
 * Lets the user share the app, either as an invitation to join their company or as a general
 * recommendation. Both entries set isShareInner and then request invitation text from the server.
 * The Handler builds the share content from the response, or a fallback text on failure, and opens
 * the ShareSDK one-key share panel. isShareInner carries the chosen mode from the click to the
 * result, which arrives later.
 */
package com.belledor.om.tab4;

import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belledor.om.R;
import com.belledor.om.ShareContentCustomizeDemo;
import com.belledor.om.base.BaseActivity;

import common.MyUtil;

import net.OkHttpCommon_impl;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.tv_invite)
	TextView tv_invite;
	@BindView(R.id.tv_share)
	TextView tv_share;

	@Override
	protected int setLayout() {
		return R.layout.activity_share;
	}

	@Override
	protected String setUmengTitle() {
		return "推荐妙策";
	}

	@Override
	protected void initTop() {
		setTitle(setUmengTitle());
	}

	@Override
	protected void initView() {
		MyUtil.showDrawable(this, tv_invite, -1, R.drawable.img_go, -1, 20);
		MyUtil.showDrawable(this, tv_share, -1, R.drawable.img_go, -1, 20);

		tv_invite.setOnClickListener(this);
		tv_share.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_invite:
				isShareInner = true;
				InterviewMsg();
				break;
			case R.id.tv_share:
				isShareInner = false;
				InterviewMsg();
				break;
			default:
				break;
		}
	}

	/**
	 * True for the company invitation, false for the general share; it is set on each click and
	 * read when that request's result arrives.
	 */
	boolean isShareInner = false;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case -2:// 请求失败，使用默认文案
					// Fallback text for a failed request; in invite mode it is built from
					// loginUser's name, company name and company code.
					String content3 = "妙策APP的下载地址是：http://app.office-app.example";
					if (isShareInner) {// 分享给站内：邀请码
						content3 = loginUser.getName() + "\t邀请您加入公司【" + loginUser.getCompanyName() +
								"】，邀请码：" + loginUser.getCompanyCode() +
								"\t\t妙策APP下载地址：http://app.office-app.example 有妙策，云办公！";
					}
					shareAndShowDialog(content3, isShareInner);
					break;

				case -3:// 请求成功
					// On success only invite mode uses the server's interviewMsg; the general
					// share always uses a fixed phrase. If parsing or the cast throws, -2 is sent
					// so the user still gets a share panel with the fallback text.
					try {
						String content2 = (String) msg.getData().getSerializable("value");
						JSONObject json = JSON.parseObject(content2);
						String interviewMsg = "移动项目管理系统";
						if (isShareInner) {// 分享给站内
							interviewMsg = json.getString("interviewMsg");
						}
						shareAndShowDialog(interviewMsg, isShareInner);
					} catch (Exception e) {
						e.printStackTrace();
						sendEmptyMessage(-2);
					}
					break;
			}// end of switch
			super.handleMessage(msg);
		}
	};

	/**
	 * With isText set, the share carries only a title and text; otherwise it also gets a title
	 * link, an image URL and a link URL. Any exception is only printed, so a failure shows no
	 * panel.
	 */
	private void shareAndShowDialog(String content, boolean isText) {
		try {
			String url = "http://app.office-app.example";

			// The SDK is initialised on every call, before the OnekeyShare panel is built.
			ShareSDK.initSDK(mActivity);
			OnekeyShare oks = new OnekeyShare();

			if (isText) {
				// 关闭sso授权
				oks.disableSSOWhenAuthorize();
				// title标题
				oks.setTitle("妙策 | 有妙策，云办公！");
				// 分享文本
				oks.setText(content);
				oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
				oks.show(mActivity);
			} else {
				// 关闭sso授权
				oks.disableSSOWhenAuthorize();
				// title标题
				oks.setTitle("妙策 | 有妙策，云办公！");
				// titleUrl是标题的网络链接
				oks.setTitleUrl(url);
				// 分享文本
				oks.setText(content);
				oks.setImageUrl("http://www.office-app.example/common/systemPhoto_v170707.png");
				// 分享链接
				oks.setUrl(url);
				oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
				oks.show(mActivity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求邀请加入公司信息
	 */
	protected void InterviewMsg() {
		myProgressDialog.showDialogBox();
		// The codes -2 and -3 match the failure and success cases of handler; the empty map means
		// the request sends no form fields.
		OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, -3, myProgressDialog);
		http_impl.cacheName = null;
		http_impl.clz = null;
		http_impl.myPage = null;
		http_impl.isConvertToList = false;
		http_impl.TAG = getClass().getSimpleName() + "邀请加入公司信息";

		ArrayMap<String, String> arrayMap = new ArrayMap<>();
		http_impl.request(arrayMap, "http://www.office-app.example/phone/user/getInterviewMsg.action");
	}
}
