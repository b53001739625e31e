/*
 * Connects the activity's thirteen view fields to the views with matching IDs and clears them
 * again. The one-argument constructor searches the activity's whole decor view; the two-argument
 * one searches a given root. Each lookup fails at once if the view is missing or of another type,
 * and the error names the field. After unbind, the target reference is dropped and the fields read
 * null, so a second unbind throws IllegalStateException.
 */
package com.belledor.om.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;
import com.belledor.om.widget.NoScrollListView;

public class ClientDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; it also serves as the already-cleared
   * flag.
   */
  private ClientDetailActivity target;

  @UiThread
  public ClientDetailActivity_ViewBinding(ClientDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientDetailActivity_ViewBinding(ClientDetailActivity target, View source) {
    this.target = target;

    // The quoted description goes into the exception message when the ID is absent or the view has
    // the wrong class.
    target.tv_client_name = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tv_client_name'", TextView.class);
    target.tv_creater = Utils.findRequiredViewAsType(source, R.id.tv_creater, "field 'tv_creater'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", TextView.class);
    target.listview_contact = Utils.findRequiredViewAsType(source, R.id.listview_contact, "field 'listview_contact'", NoScrollListView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.listview_project = Utils.findRequiredViewAsType(source, R.id.listview_project, "field 'listview_project'", NoScrollListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llShowNone = Utils.findRequiredViewAsType(source, R.id.llShowNone, "field 'llShowNone'", LinearLayout.class);
    target.linear_address = Utils.findRequiredViewAsType(source, R.id.linear_address, "field 'linear_address'", LinearLayout.class);
    target.tvShowNone = Utils.findRequiredViewAsType(source, R.id.tvShowNone, "field 'tvShowNone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientDetailActivity target = this.target;
    // Stops a second unbind from running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be freed while the activity object still exists.
    target.tv_client_name = null;
    target.tv_creater = null;
    target.tv_create_time = null;
    target.tv_follow = null;
    target.tv_contact = null;
    target.tv_project = null;
    target.listview_contact = null;
    target.tv_address = null;
    target.listview_project = null;
    target.scrollView = null;
    target.llShowNone = null;
    target.linear_address = null;
    target.tvShowNone = null;
  }
}
