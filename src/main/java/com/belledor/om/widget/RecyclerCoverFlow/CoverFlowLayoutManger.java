/*
 * Lays out a horizontal carousel from one number, mOffsetAll: item i is centered when the offset
 * equals i times the interval, and items shrink with their distance from that point.
 * scrollHorizontallyBy, scrollToPosition and smoothScrollToPosition only change the offset and
 * then lay the items out again. When scrolling goes idle, onScrollStateChanged snaps to the
 * nearest item and, once no distance is left, reports it through selected(), which calls the
 * listener only when the position changes. mRecyclerView is set while attached and is used to
 * start smooth scrolls.
 */
package com.belledor.om.widget.RecyclerCoverFlow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 画廊效果的LayoutManager：各项横向等距排列，离中心越远缩得越小；中心一项最后添加，画在最上层。
 * 滑动停止时对齐到离中心最近的一项，选中项变化时回调 OnSelected。
 */
public class CoverFlowLayoutManger extends RecyclerView.LayoutManager {

	/** 两侧项的最小缩放 */
	private static final float MIN_SCALE = 0.8f;
	/** 相邻两项的间距占一项宽度的比例（小于1时两侧项叠在中间项后面） */
	private static final float INTERVAL_RATIO = 0.75f;

	/**
	 * Set in onAttachedToWindow and cleared on detach; while it is null, smoothScrollToPosition
	 * jumps instead of animating.
	 */
	private RecyclerView mRecyclerView;
	private OnSelected mSelectedListener;

	/** 已滑动的总距离，0 表示第一项居中 */
	private int mOffsetAll = 0;
	/**
	 * Size of item 0 measured in onLayoutChildren, used for every item; 0 means no layout has run
	 * yet, so scrolling and snapping do nothing.
	 */
	private int mDecoratedChildWidth = 0;
	private int mDecoratedChildHeight = 0;
	/**
	 * Top-left corner that centers one item in the padded area; item i's left edge is mStartX plus
	 * i intervals minus mOffsetAll.
	 */
	private int mStartX = 0;
	private int mStartY = 0;
	/**
	 * Last position passed to the listener; it starts at 0, so selecting item 0 first reports
	 * nothing.
	 */
	private int mSelectPosition = 0;

	/**
	 * 选中监听
	 */
	public interface OnSelected {
		void onItemSelected(int position);
	}

	public void setOnSelected(OnSelected listener) {
		mSelectedListener = listener;
	}

	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onAttachedToWindow(RecyclerView view) {
		super.onAttachedToWindow(view);
		mRecyclerView = view;
	}

	@Override
	public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
		super.onDetachedFromWindow(view, recycler);
		mRecyclerView = null;
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		// Pre-layout passes are skipped because positions come from mOffsetAll alone; an empty
		// adapter clears the views and resets offset and selection, so a later fill starts at item
		// 0.
		if (getItemCount() <= 0 || state.isPreLayout()) {
			if (getItemCount() <= 0) {
				removeAndRecycleAllViews(recycler);
				mOffsetAll = 0;
				mSelectPosition = 0;
			}
			return;
		}
		// 用第一项的大小作为每一项的大小
		View scrap = recycler.getViewForPosition(0);
		addView(scrap);
		measureChildWithMargins(scrap, 0, 0);
		mDecoratedChildWidth = getDecoratedMeasuredWidth(scrap);
		mDecoratedChildHeight = getDecoratedMeasuredHeight(scrap);
		// Item 0 was added only to be measured; it goes back to the scrap so layoutItems can reuse
		// it.
		detachAndScrapView(scrap, recycler);

		// Centers one item in the padded area; e.g. a width of 1080 with no padding and a 200 wide
		// item gives mStartX 440.
		mStartX = getPaddingLeft() + (getHorizontalSpace() - mDecoratedChildWidth) / 2;
		mStartY = getPaddingTop() + (getVerticalSpace() - mDecoratedChildHeight) / 2;

		// 数据变少时，保证偏移不超过最后一项
		if (mSelectPosition > getItemCount() - 1) {
			mSelectPosition = getItemCount() - 1;
		}
		// With fewer items the maximum offset shrinks, so the offset is clamped to keep the last
		// item at most at the center.
		mOffsetAll = Math.min(mOffsetAll, getMaxOffset());
		layoutItems(recycler);
	}

	@Override
	public boolean canScrollHorizontally() {
		return true;
	}

	@Override
	public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
		// Before the first layout the item width is 0 and the interval means nothing, so no
		// scrolling happens.
		if (getItemCount() <= 0 || mDecoratedChildWidth == 0) {
			return 0;
		}
		int travel = dx;
		// Travel is clamped to 0..getMaxOffset(); returning less than dx tells RecyclerView the
		// edge was reached. E.g. offset 550, max 600 and dx 100 give a travel of 50.
		if (mOffsetAll + dx < 0) {
			travel = -mOffsetAll;
		} else if (mOffsetAll + dx > getMaxOffset()) {
			travel = getMaxOffset() - mOffsetAll;
		}
		mOffsetAll += travel;
		layoutItems(recycler);
		return travel;
	}

	@Override
	public void scrollToPosition(int position) {
		if (position < 0 || position > getItemCount() - 1) {
			return;
		}
		// Jumps without animation, and the listener runs before the requested relayout does.
		mOffsetAll = Math.round(position * getIntervalDistance());
		selected(position);
		requestLayout();
	}

	/**
	 * 平滑滑动到 position 并选中；recyclerView 和 state 可以为 null（使用所依附的RecyclerView）
	 */
	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		if (getItemCount() <= 0) {
			return;
		}
		if (position < 0) {
			position = 0;
		} else if (position > getItemCount() - 1) {
			position = getItemCount() - 1;
		}
		// dx is the distance still needed to center the clamped target position.
		int dx = Math.round(position * getIntervalDistance()) - mOffsetAll;
		RecyclerView view = recyclerView != null ? recyclerView : mRecyclerView;
		// With no view to animate, or nothing to move, the offset is set directly and the
		// selection is reported now; otherwise the animation runs and onScrollStateChanged reports
		// the selection once scrolling goes idle.
		if (dx == 0 || view == null) {
			if (dx != 0) {
				mOffsetAll += dx;
				requestLayout();
			}
			selected(position);
		} else {
			view.smoothScrollBy(dx, 0);
		}
	}

	@Override
	public void onScrollStateChanged(int state) {
		super.onScrollStateChanged(state);
		if (state != RecyclerView.SCROLL_STATE_IDLE || getItemCount() <= 0 || mDecoratedChildWidth == 0) {
			return;
		}
		// 停止滑动后对齐到最近的一项
		int position = Math.round(mOffsetAll / getIntervalDistance());
		// Keeps the rounded position from passing the last item.
		if (position > getItemCount() - 1) {
			position = getItemCount() - 1;
		}
		// E.g. interval 150 and offset 500 round to item 3, giving dx = 450 − 500 = −50; the snap
		// scroll ends in another idle state where dx is 0, and only then is item 3 selected.
		int dx = Math.round(position * getIntervalDistance()) - mOffsetAll;
		if (dx != 0 && mRecyclerView != null) {
			mRecyclerView.smoothScrollBy(dx, 0);
		} else {
			selected(position);
		}
	}

	private void selected(int position) {
		// Selecting the same position again does not call the listener.
		if (position != mSelectPosition) {
			mSelectPosition = position;
			if (mSelectedListener != null) {
				mSelectedListener.onItemSelected(position);
			}
		}
	}

	/**
	 * 摆放可见的项：先摆离中心远的，中心一项最后添加，显示在最上层
	 */
	private void layoutItems(RecyclerView.Recycler recycler) {
		// All attached views are scrapped first, so each visible item is added again in drawing
		// order.
		detachAndScrapAttachedViews(recycler);
		final float interval = getIntervalDistance();
		List<Integer> positions = new ArrayList<>();
		for (int i = 0; i < getItemCount(); i++) {
			int left = Math.round(mStartX + i * interval) - mOffsetAll;
			// An item is laid out only if some part of it lies between 0 and the view's width.
			if (left + mDecoratedChildWidth > 0 && left < getWidth()) {
				positions.add(i);
			}
		}
		Collections.sort(positions, new Comparator<Integer>() {
			@Override
			public int compare(Integer a, Integer b) {
				// Sorts by distance from the center, farthest first; views added later draw above
				// earlier ones, so the centered item ends up on top.
				return Float.compare(Math.abs(b * interval - mOffsetAll), Math.abs(a * interval - mOffsetAll));
			}
		});
		for (int i = 0; i < positions.size(); i++) {
			int position = positions.get(i);
			View child = recycler.getViewForPosition(position);
			addView(child);
			measureChildWithMargins(child, 0, 0);
			int left = Math.round(mStartX + position * interval) - mOffsetAll;
			layoutDecorated(child, left, mStartY, left + mDecoratedChildWidth, mStartY + mDecoratedChildHeight);
			// The scale uses the unrounded distance, so it changes smoothly while scrolling; a
			// View scales around its center by default, so items shrink in place.
			float scale = computeScale(position * interval - mOffsetAll);
			child.setScaleX(scale);
			child.setScaleY(scale);
		}
		// 回收不再可见的项
		List<RecyclerView.ViewHolder> scrapList = new ArrayList<>(recycler.getScrapList());
		// The list is copied first because recycling a view removes it from the scrap list being
		// walked.
		for (int i = 0; i < scrapList.size(); i++) {
			recycler.recycleView(scrapList.get(i).itemView);
		}
	}

	/**
	 * 离中心的距离为 distance 时的缩放：居中为1，相隔一项及以上为 MIN_SCALE
	 */
	private float computeScale(float distance) {
		// E.g. interval 150 and distance 75 give ratio 0.5 and scale 0.9; any distance of 150 or
		// more gives 0.8.
		float ratio = Math.min(1f, Math.abs(distance) / getIntervalDistance());
		return 1f - (1f - MIN_SCALE) * ratio;
	}

	private float getIntervalDistance() {
		// At least 1, so dividing by the interval stays finite before any item is measured.
		return Math.max(1f, mDecoratedChildWidth * INTERVAL_RATIO);
	}

	private int getMaxOffset() {
		// The offset that centers the last item; e.g. 5 items with interval 150 give 600.
		return Math.round((getItemCount() - 1) * getIntervalDistance());
	}

	private int getHorizontalSpace() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	private int getVerticalSpace() {
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}
}
