/*
 * Lets the user reorder rows by dragging a handle inside a row. On ACTION_DOWN,
 * onInterceptTouchEvent calls startDrag, then claims every later event while controller.mHitPos is
 * set. onTouchEvent then moves the snapshot, auto-scrolls, and on up or cancel calls stopDrag.
 * dispatchDraw paints the snapshot over the rows. stopDrag clears the drag state, restores the
 * refresh layout and reports the move to the DropListener.
 */
package common.dragsortlistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belledor.om.R;

/**
 * 可拖动排序的ListView。按住行里可见的拖动把手（id 为 drag_handle）即开始拖动，行的快照跟随手指，
 * 松手后把原位置和落点（都不含头部）交给 DropListener，由调用方调整数据。拖动期间禁用外层的
 * SwipeRefreshLayout，以免下拉刷新抢走手势。
 */
public class DragSortListView extends ListView {

	/**
	 * 拖动结束。from 是被拖的行，to 是它的新位置（从列表移除 from 之后插入的下标）。
	 */
	public interface DropListener {
		void drop(int from, int to);
	}

	/**
	 * 拖动状态。mHitPos 是按住把手的那一行的列表位置，没有在拖动时为 INVALID_POSITION。
	 */
	public static class DragSortController {
		public int mHitPos = AdapterView.INVALID_POSITION;
	}

	public DragSortController controller = new DragSortController();

	private DropListener mDropListener;
	private SwipeRefreshLayout mSwipe;
	/**
	 * Holds the refresh layout's enabled state from before the drag, so stopDrag restores that
	 * state instead of forcing it on.
	 */
	private boolean mSwipeWasEnabled = true;
	private boolean mDragEnabled = true;

	// 跟随手指的行快照
	private Bitmap mFloatBitmap;
	private int mFloatLeft;
	private int mFloatTop;
	/**
	 * Distance from the finger to the row's top at the down event; subtracting it on each move
	 * keeps the snapshot from jumping under the finger.
	 */
	private int mTouchOffset;
	private final Paint mFloatPaint = new Paint();

	public DragSortListView(Context context) {
		super(context);
		init();
	}

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DragSortListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Alpha 200 of 255 draws the floating row slightly see-through.
		mFloatPaint.setAlpha(200);
	}

	public void setDropListener(DropListener l) {
		mDropListener = l;
	}

	/**
	 * 外层的下拉刷新，拖动期间禁用，结束后恢复原状态。
	 */
	public void setSwipe(SwipeRefreshLayout swipe) {
		mSwipe = swipe;
	}

	public void setDragEnabled(boolean enabled) {
		mDragEnabled = enabled;
	}

	public boolean isDragEnabled() {
		return mDragEnabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true on the down event takes the gesture away from the child rows, so the
		// later events go to onTouchEvent.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && startDrag((int) ev.getX(), (int) ev.getY())) {
			return true;
		}
		if (controller.mHitPos != AdapterView.INVALID_POSITION) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Without a drag, normal ListView scrolling and clicks apply.
		if (controller.mHitPos == AdapterView.INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		int y = (int) ev.getY();
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				// Only the vertical position follows the finger; mFloatLeft stays at the row's
				// left edge.
				mFloatTop = y - mTouchOffset;
				autoScroll(y);
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				stopDrag(true, y);
				break;
			case MotionEvent.ACTION_CANCEL:
				stopDrag(false, y);
				break;
			default:
				break;
		}
		// Every event is consumed during a drag, including the actions the switch ignores.
		return true;
	}

	/**
	 * 按下点落在某行可见的拖动把手上时开始拖动。
	 */
	private boolean startDrag(int x, int y) {
		if (!mDragEnabled || getAdapter() == null) {
			return false;
		}
		int pos = pointToPosition(x, y);
		if (pos == AdapterView.INVALID_POSITION || pos < getHeaderViewsCount()
				|| pos >= getCount() - getFooterViewsCount()) {
			return false;
		}
		// getChildAt takes an index among the visible children, hence the subtraction of the first
		// visible position.
		View row = getChildAt(pos - getFirstVisiblePosition());
		if (row == null || row.getWidth() <= 0 || row.getHeight() <= 0) {
			return false;
		}
		View handle = row.findViewById(R.id.drag_handle);
		if (handle == null || !handle.isShown()) {
			return false;
		}
		// The handle's bounds start in its own coordinates, move into the row's, then by the row's
		// offset into this list's, so they can be tested against the touch point.
		Rect rect = new Rect(0, 0, handle.getWidth(), handle.getHeight());
		if (handle != row && row instanceof ViewGroup) {
			((ViewGroup) row).offsetDescendantRectToMyCoords(handle, rect);
		}
		rect.offset(row.getLeft(), row.getTop());
		if (!rect.contains(x, y)) {
			return false;
		}

		controller.mHitPos = pos;
		mFloatBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
		row.draw(new Canvas(mFloatBitmap));
		mFloatLeft = row.getLeft();
		mFloatTop = row.getTop();
		mTouchOffset = y - row.getTop();
		if (getParent() != null) {
			// Keeps ancestors such as a scrolling container from taking over the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (mSwipe != null) {
			mSwipeWasEnabled = mSwipe.isEnabled();
			mSwipe.setEnabled(false);
		}
		invalidate();
		return true;
	}

	private void stopDrag(boolean drop, int y) {
		// Both positions are computed before mHitPos is reset. With one header, dragging list
		// position 3 onto position 5 reports drop(2, 4).
		int from = controller.mHitPos - getHeaderViewsCount();
		int to = positionForY(y) - getHeaderViewsCount();
		controller.mHitPos = AdapterView.INVALID_POSITION;
		if (mFloatBitmap != null) {
			mFloatBitmap.recycle();
			mFloatBitmap = null;
		}
		if (mSwipe != null) {
			mSwipe.setEnabled(mSwipeWasEnabled);
		}
		invalidate();
		// Cancel, a drop back on the same row, or a negative index reports nothing.
		if (drop && mDropListener != null && from >= 0 && to >= 0 && from != to) {
			mDropListener.drop(from, to);
		}
	}

	/**
	 * 手指所在的行；在第一行之上算第一行，在最后一行之下算最后一行（不含头部和尾部）。
	 */
	private int positionForY(int y) {
		int first = getHeaderViewsCount();
		int last = getCount() - getFooterViewsCount() - 1;
		// With no data rows or no children it returns INVALID_POSITION, which makes to negative in
		// stopDrag, so nothing is dropped.
		if (last < first || getChildCount() == 0) {
			return AdapterView.INVALID_POSITION;
		}
		// This default is the last visible row, used when y lies below every child.
		int pos = getFirstVisiblePosition() + getChildCount() - 1;
		for (int i = 0; i < getChildCount(); i++) {
			if (y < getChildAt(i).getBottom()) {
				pos = getFirstVisiblePosition() + i;
				break;
			}
		}
		// Clamping keeps headers and footers out: a finger over a header maps to the first data
		// row.
		return Math.max(first, Math.min(last, pos));
	}

	/**
	 * 拖到列表上下边缘时滚动列表。
	 */
	private void autoScroll(int y) {
		// The top and bottom sixths are the scroll zones. With a height of 600 the edge is 100,
		// and a finger at y 40 scrolls up by (100 - 40) / 2 = 30 pixels over 30 ms.
		int edge = getHeight() / 6;
		if (y < edge) {
			smoothScrollBy(-(edge - y) / 2, 30);
		} else if (y > getHeight() - edge) {
			smoothScrollBy((y - getHeight() + edge) / 2, 30);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mFloatBitmap != null) {
			// Drawn after the children so the snapshot sits on top of every row.
			canvas.drawBitmap(mFloatBitmap, mFloatLeft, mFloatTop, mFloatPaint);
		}
	}
}
