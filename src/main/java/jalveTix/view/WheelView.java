package jalveTix.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import jalveTix.adapters.WheelViewAdapter;

/**
 * 滚轮选择控件：竖直排列 adapter 给出的项目，中间一行为当前项。
 * <p>Dragging moves the items; a fling keeps them moving, and when the movement ends the wheel
 * settles on the nearest item. Every change of the current item (by scrolling or by
 * setCurrentItem) is reported to the OnWheelChangedListeners.
 */
public class WheelView extends View {

	/** 默认可见项目数 */
	private static final int DEF_VISIBLE_ITEMS = 5;
	/** 没有项目可量时的项目高度 dp */
	private static final int DEF_ITEM_HEIGHT = 40;
	/** 停到最近项目的动画时长 ms */
	private static final int JUSTIFY_DURATION = 300;

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	/**
	 * 0 means "not measured yet". getItemHeight fills it from the first item on demand.
	 */
	private int itemHeight = 0;

	/**
	 * Pixel offset of the items from their resting place; positive when they are moved down
	 * (towards the earlier items).
	 */
	private int scrollingOffset = 0;
	private boolean justifying = false;
	private int lastScrollY;
	private Scroller scroller;
	private GestureDetector gestureDetector;

	/** Parent handed to the adapter; item views are drawn by this view, not added to it. */
	private LinearLayout itemsLayout;
	/** Item views from the last draw, offered back to the adapter for reuse. */
	private List<View> recycled = new ArrayList<View>();

	private Paint linePaint = new Paint();
	private GradientDrawable topShadow, bottomShadow;

	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	/**
	 * Any adapter change re-clamps the current item, drops scroll state and cached views, and
	 * remeasures.
	 */
	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			invalidateWheel();
		}

		@Override
		public void onInvalidated() {
			invalidateWheel();
		}
	};

	public WheelView(Context context) {
		super(context);
		initData(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData(context);
	}

	private void initData(Context context) {
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, gestureListener);
		// With long press off, a finger that rests a moment before moving still produces onScroll
		// calls.
		gestureDetector.setIsLongpressEnabled(false);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		linePaint.setColor(Color.parseColor("#BDBDBD"));
		// The line is at least 1 px. At density 3 it is 3 px.
		linePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
		// Runs from nearly opaque white to fully transparent white, so items fade out towards the
		// top and bottom edges.
		int[] colors = {0xEEFFFFFF, 0x00FFFFFF};
		topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
	}

	/**
	 * 设置可见项目数（宽高自适应时决定控件高度）
	 */
	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	/**
	 * Sets the items. The current item is kept if the new adapter has it, otherwise it moves to the
	 * last item (or 0) without a change being reported.
	 */
	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		// The old adapter is unregistered so its later changes no longer reset this wheel.
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		if (this.viewAdapter != null) {
			this.viewAdapter.registerDataSetObserver(dataObserver);
		}
		invalidateWheel();
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Moves straight to the item at index (clamped to the items there are) and reports the change
	 * if the current item was a different one. Without items nothing happens.
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		// Clamps the index. With 5 items, 9 becomes 4 and -2 becomes 0.
		if (index < 0) {
			index = 0;
		} else if (index >= count) {
			index = count - 1;
		}
		// A running fling or settle must be cancelled first, or its next frame would move the
		// wheel away from the new item.
		stopScrolling();
		scrollingOffset = 0;
		finishScrolling();
		int old = currentItem;
		currentItem = index;
		invalidate();
		if (old != index) {
			notifyChangingListeners(old, index);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		// Iterates over a copy, so a listener may add listeners during its callback without
		// breaking the loop.
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private void invalidateWheel() {
		int count = getItemsCount();
		// Clamps the current item silently: no change is reported to listeners here.
		if (currentItem >= count) {
			currentItem = count > 0 ? count - 1 : 0;
		}
		stopScrolling();
		scrollingOffset = 0;
		finishScrolling();
		recycled.clear();
		// Reset so the next getItemHeight measures the new adapter's first item.
		itemHeight = 0;
		requestLayout();
		invalidate();
	}

	/**
	 * Height of one item: the measured height of the first item, or a default when there is none.
	 */
	private int getItemHeight() {
		if (itemHeight > 0) {
			return itemHeight;
		}
		if (getItemsCount() > 0) {
			// The first item's height is used for every item. onDraw forces all items to exactly
			// this height.
			View view = viewAdapter.getItem(0, null, itemsLayout);
			if (view != null) {
				if (view.getLayoutParams() == null) {
					view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
				}
				view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				itemHeight = view.getMeasuredHeight();
			}
		}
		if (itemHeight <= 0) {
			// The default is not stored, so a later call can still measure a real item. 40 dp at
			// density 3 is 120 px.
			return (int) (DEF_ITEM_HEIGHT * getResources().getDisplayMetrics().density);
		}
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		for (int i = 0; i < getItemsCount(); i++) {
			// Every item is measured to find the widest. Only the first view obtained is kept for
			// reuse, and it is offered back for each later item.
			View view = viewAdapter.getItem(i, recycled.isEmpty() ? null : recycled.get(0), itemsLayout);
			if (view != null) {
				view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				width = Math.max(width, view.getMeasuredWidth());
				if (recycled.isEmpty()) {
					recycled.add(view);
				}
			}
		}
		width += getPaddingLeft() + getPaddingRight();
		width = Math.max(width, getSuggestedMinimumWidth());
		// The height fits visibleItems rows. Five rows of 40 px with 10 px padding above and below
		// give 220 px.
		int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		height = Math.max(height, getSuggestedMinimumHeight());
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		int h = getItemHeight();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
		if (count > 0 && width > 0) {
			// Draws one extra item beyond each edge, so partly scrolled-in items appear. 5 visible
			// items give half 3, which is 7 slots.
			int half = visibleItems / 2 + 1;
			List<View> used = new ArrayList<View>();
			int slot = 0;
			for (int i = currentItem - half; i <= currentItem + half; i++, slot++) {
				// The view drawn in the same slot last time is offered back for reuse.
				View cached = slot < recycled.size() ? recycled.get(slot) : null;
				View view = (i >= 0 && i < count) ? viewAdapter.getItem(i, cached, itemsLayout)
						: viewAdapter.getEmptyItem(cached, itemsLayout);
				used.add(view);
				if (view == null) {
					continue;
				}
				view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
				view.layout(0, 0, width, h);
				// For example, with centerY 100, h 40, the item after the current one and offset
				// 10, top is 100-20+40+10 = 130.
				int top = centerY - h / 2 + (i - currentItem) * h + scrollingOffset;
				canvas.save();
				canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
						getHeight() - getPaddingBottom());
				canvas.translate(getPaddingLeft(), top);
				view.draw(canvas);
				canvas.restore();
			}
			// Replaced by this frame's views, nulls included, so slot indices line up on the next
			// draw.
			recycled = used;
		}
		// 上下渐隐，中间一行上下各一条线
		int shadowHeight = Math.max(0, centerY - h / 2 - getPaddingTop());
		topShadow.setBounds(0, getPaddingTop(), getWidth(), getPaddingTop() + shadowHeight);
		topShadow.draw(canvas);
		bottomShadow.setBounds(0, getHeight() - getPaddingBottom() - shadowHeight, getWidth(),
				getHeight() - getPaddingBottom());
		bottomShadow.draw(canvas);
		canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
		canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes events even when disabled or empty, so they do not pass on to views behind the
		// wheel.
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		// Once the finger moves, parents may no longer intercept, which keeps scrolling containers
		// from stealing the drag.
		if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		// onFling runs inside the detector call above, so after a fling the scroller is still
		// running and the animation settles later. Without a fling, the wheel settles here.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
			justify();
		}
		return true;
	}

	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			stopScrolling();
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// distanceY is the previous y minus the current y. Negating it makes a downward finger
			// move a positive delta.
			doScroll((int) -distanceY);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			lastScrollY = 0;
			justifying = false;
			// Starts at 0 with very wide bounds. Only the differences between frames are used, and
			// doScroll stops it at the ends.
			scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
			postOnAnimation(animation);
			return true;
		}
	};

	/**
	 * Moves the items by delta pixels (positive: down, towards the earlier items). Every half item
	 * passed moves the current item by one and reports the change; past the first or the last
	 * item the wheel goes at most half an item further.
	 */
	private void doScroll(int delta) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		int h = getItemHeight();
		scrollingOffset += delta;
		int old = currentItem;
		int item = currentItem;
		// Moves one item per half-item passed. With h 40 and an offset of 50, the current item
		// goes back one and the offset becomes 10.
		while (scrollingOffset > h / 2 && item > 0) {
			item--;
			scrollingOffset -= h;
		}
		while (scrollingOffset < -h / 2 && item < count - 1) {
			item++;
			scrollingOffset += h;
		}
		boolean atEnd = false;
		// At the first or last item the overshoot is held at half an item.
		if (item == 0 && scrollingOffset > h / 2) {
			scrollingOffset = h / 2;
			atEnd = true;
		}
		if (item == count - 1 && scrollingOffset < -h / 2) {
			scrollingOffset = -h / 2;
			atEnd = true;
		}
		// A fling that hits an end stops at once. A settle is left to finish its own move.
		if (atEnd && !justifying) {
			scroller.forceFinished(true);
		}
		currentItem = item;
		invalidate();
		if (item != old) {
			notifyChangingListeners(old, item);
		}
	}

	private Runnable animation = new Runnable() {
		@Override
		public void run() {
			boolean more = scroller.computeScrollOffset();
			int y = scroller.getCurrY();
			// The scroller reports absolute positions, so only the step since the last frame is
			// applied.
			int delta = y - lastScrollY;
			lastScrollY = y;
			if (delta != 0) {
				doScroll(delta);
			}
			// When a fling ends it is followed by a settle. When a settle ends, the scroll is
			// done.
			if (more && !scroller.isFinished()) {
				postOnAnimation(this);
			} else if (!justifying) {
				justify();
			} else {
				finishScrolling();
			}
		}
	};

	/**
	 * Settles the wheel on the current item.
	 */
	private void justify() {
		if (scrollingOffset == 0) {
			finishScrolling();
			return;
		}
		justifying = true;
		lastScrollY = 0;
		// Scrolls by -scrollingOffset so the offset returns to 0. An offset of 15 settles by -15
		// px over 300 ms.
		scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
		postOnAnimation(animation);
	}

	private void stopScrolling() {
		// Drops any queued frame as well as halting the scroller, so no stale frame runs
		// afterwards.
		removeCallbacks(animation);
		scroller.forceFinished(true);
		justifying = false;
	}

	private void finishScrolling() {
		justifying = false;
		invalidate();
	}
}
