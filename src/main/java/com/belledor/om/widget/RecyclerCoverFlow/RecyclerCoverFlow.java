/*
 * A RecyclerView that installs a CoverFlowLayoutManger in every constructor and passes the
 * selection listener through to it.
 */
package com.belledor.om.widget.RecyclerCoverFlow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 画廊效果的RecyclerView：横向排列，中间一项最大且在最上层，两侧的项缩小叠在后面，
 * 停止滑动时自动对齐到最近的一项，并通过 OnSelected 通知选中的位置。
 */
public class RecyclerCoverFlow extends RecyclerView {

	public RecyclerCoverFlow(Context context) {
		super(context);
		init();
	}

	public RecyclerCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RecyclerCoverFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setLayoutManager(new CoverFlowLayoutManger());
	}

	/**
	 * 获取画廊的LayoutManager
	 */
	public CoverFlowLayoutManger getCoverFlowLayout() {
		// The cast holds only while no other layout manager has been set through setLayoutManager.
		return (CoverFlowLayoutManger) getLayoutManager();
	}

	/**
	 * 设置选中监听：滑动停止、对齐到新的一项后回调
	 */
	public void setOnItemSelectedListener(CoverFlowLayoutManger.OnSelected listener) {
		// The listener also runs from scrollToPosition and smoothScrollToPosition, each time only
		// when the position changes.
		getCoverFlowLayout().setOnSelected(listener);
	}
}
