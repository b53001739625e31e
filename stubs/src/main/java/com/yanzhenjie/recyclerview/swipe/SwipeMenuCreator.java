/* Stand-in for the SwipeRecyclerView library 1.0 API (com.yanzhenjie.recyclerview.swipe), not served by Maven Central in this API: only the members this app calls. */
package com.yanzhenjie.recyclerview.swipe;

/** Fills the left and right menus of a row of the given view type. */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
