/* Stand-in for the SwipeRecyclerView library 1.0 API (com.yanzhenjie.recyclerview.swipe), not served by Maven Central in this API: only the members this app calls. */
package com.yanzhenjie.recyclerview.swipe;

/**
 * A click on a menu button: the row (to close its menu), the row's adapter position, the button's
 * index in its menu and the menu's side (SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION).
 */
public interface OnSwipeMenuItemClickListener {
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
