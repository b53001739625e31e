package com.belledor.om;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * 分享前按平台调整内容。这里只有一键分享的对话框一个平台，它显示文字和链接，内容不用改。
 */
public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

	/**
	 * Empty, so every platform shares the parameters unchanged.
	 */
	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
	}
}
