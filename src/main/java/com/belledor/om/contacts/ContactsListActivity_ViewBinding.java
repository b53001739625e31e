/*
 * Connects the contacts list screen's views to its fields and releases them; unlike the colleague
 * screen, it also binds tv_tag and recyclerTags. The one-argument constructor searches the
 * window's decor view, so the content view must already be set. The two-argument constructor looks
 * up and casts each required view by id. unbind nulls the same fields and throws when the bindings
 * were already cleared.
 */
package com.belledor.om.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class ContactsListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; unbind relies on that null to reject a repeated
     * call.
     */
    private ContactsListActivity target;

    @UiThread
    public ContactsListActivity_ViewBinding(ContactsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactsListActivity_ViewBinding(ContactsListActivity target, View source) {
        this.target = target;

        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.ll_tag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        target.et_query = Utils.findRequiredViewAsType(source, R.id.et_query, "field 'et_query'", EditText.class);
        target.recyclerQuery = Utils.findRequiredViewAsType(source, R.id.recyclerQuery, "field 'recyclerQuery'", RecyclerView.class);
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        // recyclerTags must exist in the layout under this id as a RecyclerView, or binding fails.
        target.recyclerTags = Utils.findRequiredViewAsType(source, R.id.recyclerTags, "field 'recyclerTags'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means any later unbind call reaches the exception above.
        this.target = null;

        target.tv_empty = null;
        target.swipe = null;
        target.ll_tag = null;
        target.tv_tag = null;
        target.et_query = null;
        target.recyclerQuery = null;
        target.ll_root = null;
        target.recyclerTags = null;
    }
}
