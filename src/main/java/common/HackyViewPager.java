/*
 * A ViewPager that can be locked against paging, and that swallows the IllegalArgumentException
 * its touch interception can throw during multi-touch, treating that event as not intercepted.
 */
package common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 看大图用的 ViewPager：图片缩放时多点触控可能让 ViewPager 抛 IllegalArgumentException，这里忽略；
 * 锁定后不能左右翻页
 */
public class HackyViewPager extends ViewPager {

	private boolean isLocked;

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When locked, the pager never intercepts, so every touch goes to the child.
		if (isLocked) {
			return false;
		}
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When locked, the pager consumes nothing and its own touch handling is skipped.
		return !isLocked && super.onTouchEvent(event);
	}

	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}
}
