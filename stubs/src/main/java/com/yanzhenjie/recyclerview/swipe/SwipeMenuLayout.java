/* Stand-in for the SwipeRecyclerView library 1.0 API (com.yanzhenjie.recyclerview.swipe), not served by Maven Central in this API: only the members this app calls. */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A row with menus: the left menu's buttons, the content, then the right menu's buttons, side by
 * side and always in view (there is no swipe gesture; the buttons are reached by a tap). A tap on
 * a button is reported to the SwipeMenuRecyclerView's OnSwipeMenuItemClickListener.
 */
class SwipeMenuLayout extends LinearLayout implements Closeable {

    SwipeMenuLayout(Context context, View contentView, SwipeMenu leftMenu, SwipeMenu rightMenu) {
        super(context);
        setOrientation(HORIZONTAL);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addMenu(leftMenu);
        int contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (params != null && params.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            contentHeight = params.height;
        }
        addView(contentView, new LinearLayout.LayoutParams(0, contentHeight, 1f));
        addMenu(rightMenu);
    }

    private void addMenu(final SwipeMenu menu) {
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            final int menuPosition = i;
            View button = items.get(i).createView();
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuClick(menuPosition, menu.getDirection());
                }
            });
            addView(button);
        }
    }

    private void onMenuClick(int menuPosition, int direction) {
        ViewParent parent = getParent();
        if (!(parent instanceof SwipeMenuRecyclerView)) {
            return;
        }
        SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) parent;
        OnSwipeMenuItemClickListener listener = recyclerView.getSwipeMenuItemClickListener();
        int adapterPosition = recyclerView.getChildAdapterPosition(this);
        if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
            listener.onItemClick(this, adapterPosition, menuPosition, direction);
        }
    }

    /** The menus never slide out of view, so there is nothing to close. */
    @Override
    public void smoothCloseMenu() {
    }
}
