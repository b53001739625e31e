package com.belledor.om;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * 分享前按平台调整内容：只能分享纯文字的平台（微博、短信、邮件）没有单独的链接栏，
 * 把链接接在文字后面；其他平台保持原样。
 */
public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		String name = platform.getName();
		if ("SinaWeibo".equals(name) || "TencentWeibo".equals(name)
				|| "ShortMessage".equals(name) || "Email".equals(name)) {
			String link = !TextUtils.isEmpty(paramsToShare.getUrl()) ? paramsToShare.getUrl() : paramsToShare.getTitleUrl();
			String text = paramsToShare.getText() == null ? "" : paramsToShare.getText();
			if (!TextUtils.isEmpty(link) && !text.contains(link)) {
				paramsToShare.setText(text + " " + link);
			}
		}
	}
}
