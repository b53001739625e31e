package com.belledor.om.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

/**
 * Binds the list, address input, district label and row, and the refresh layout.
 */
public class CustomMargeActivity_ViewBinding implements Unbinder {
  private CustomMargeActivity target;

  @UiThread
  public CustomMargeActivity_ViewBinding(CustomMargeActivity target) {
    // The window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomMargeActivity_ViewBinding(CustomMargeActivity target, View source) {
    this.target = target;

    // Every lookup throws if the id is absent or the view type does not match.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.tv_district = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tv_district'", TextView.class);
    target.linear_district = Utils.findRequiredViewAsType(source, R.id.linear_district, "field 'linear_district'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomMargeActivity target = this.target;
    // A second unbind throws. All five fields are cleared afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.et_address = null;
    target.tv_district = null;
    target.linear_district = null;
    target.swipe = null;
  }
}
