/*
 * A WebView that passes every scroll position change to one optional listener after the normal
 * handling.
 */
package common;

import android.content.Context;
import android.webkit.WebView;

/**
 * 可监听滚动的 WebView
 */
public class LiuBangWebView extends WebView {

	private ScrollInterface mScrollInterface;

	public LiuBangWebView(Context context) {
		super(context);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Until a listener is set, scrolling does only the default work.
		if (mScrollInterface != null) {
			mScrollInterface.onSChanged(l, t, oldl, oldt);
		}
	}

	public void setOnCustomScroolChangeListener(ScrollInterface scrollInterface) {
		this.mScrollInterface = scrollInterface;
	}

	/**
	 * 滚动回调
	 */
	public interface ScrollInterface {
		void onSChanged(int l, int t, int oldl, int oldt);
	}
}
