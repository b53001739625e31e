/* Stand-in for the SwipeRecyclerView library 1.0 API (com.yanzhenjie.recyclerview.swipe), not served by Maven Central in this API: only the members this app calls. */
package com.yanzhenjie.recyclerview.swipe;

/** A row whose menu can be closed. */
public interface Closeable {
    void smoothCloseMenu();
}
