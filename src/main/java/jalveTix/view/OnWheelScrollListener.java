package jalveTix.view;

/**
 * Wheel scrolled listener interface.
 * <p>Wheel is scrolling:
 * <li> onScrollingStarted() is called when scrolling started
 * <li> onScrollingFinished() is called after scrolling completed
 */
public interface OnWheelScrollListener {

	/**
	 * wheel滚动事件开始
	 */
	public void onScrollingStarted(WheelView wheel);
	
	/**
	 * wheel滚动事件完成
	 */
	public void onScrollingFinished(WheelView wheel);
}
