package com.belledor.om.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

/**
 * Binds the search box, refresh layout, list and clear button of the activity.
 */
public class ClientMargeListActivity_ViewBinding implements Unbinder {
  private ClientMargeListActivity target;

  @UiThread
  public ClientMargeListActivity_ViewBinding(ClientMargeListActivity target) {
    // The window's decor view is searched for all four ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientMargeListActivity_ViewBinding(ClientMargeListActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or has another type.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ll_clear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'll_clear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientMargeListActivity target = this.target;
    // A second unbind throws. The four fields are nulled so the activity drops its old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.swipe = null;
    target.recycler = null;
    target.ll_clear = null;
  }
}
