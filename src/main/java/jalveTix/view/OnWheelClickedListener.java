/*
 * Callback reporting which item index was clicked on a wheel.
 */
package jalveTix.view;

/**
 * wheel项目点击事件
 */
public interface OnWheelClickedListener {

	public void onItemClicked(WheelView wheel, int itemIndex);
}
