/*
 * Connects twelve views from ActiveActivity's layout to the activity's fields and later clears
 * them. The constructor looks up each id under a root view and assigns the typed result straight
 * into the activity. unbind reverses this by nulling every field that was bound. unbind may be
 * called only once per binding.
 */
package com.belledor.om.active.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class ActiveActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the bindings as already cleared.
     */
    private ActiveActivity target;

    @UiThread
    public ActiveActivity_ViewBinding(ActiveActivity target) {
        // Uses the window's decor view as the lookup root, so any view anywhere in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActiveActivity_ViewBinding(ActiveActivity target, View source) {
        // The target is stored before the lookups so that unbind can later reach the same
        // activity.
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing under source or the
        // view is not of the requested class. The quoted field description goes into that error
        // message.
        target.linear_aite = Utils.findRequiredViewAsType(source, R.id.linear_aite, "field 'linear_aite'", LinearLayout.class);
        target.unread_point = Utils.findRequiredViewAsType(source, R.id.unread_point, "field 'unread_point'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", LinearLayout.class);
        target.linear_bottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linear_bottom'", LinearLayout.class);
        target.et_commit = Utils.findRequiredViewAsType(source, R.id.et_commit, "field 'et_commit'", EditText.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
        target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", TextView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveActivity target = this.target;
        // A second call throws here, so callers must pair exactly one unbind with each binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer keeps
        // the activity reachable.
        this.target = null;

        // Nulls the same fields the constructor set, so the activity keeps no views after its
        // layout is gone.
        target.linear_aite = null;
        target.unread_point = null;
        target.recycler = null;
        target.swipe = null;
        target.btn_right = null;
        target.linear_bottom = null;
        target.et_commit = null;
        target.iv_right = null;
        target.iv_left = null;
        target.iv_msg = null;
        target.tv_msg = null;
        target.tv_send = null;
    }
}
