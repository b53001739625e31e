/*
 * Finds each of the seven views that a search-result row holder uses inside the given row view and
 * assigns them to the holder's fields; unbind later sets the same seven fields to null. The
 * constructor must run before the holder's fields are read, and unbind may be called only once for
 * each binding.
 */
package com.belledor.om.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class UserListActivity$RVQueryAdapter$ViewHolderQuery_ViewBinding implements Unbinder {
  private UserListActivity.RVQueryAdapter.ViewHolderQuery target;

  @UiThread
  public UserListActivity$RVQueryAdapter$ViewHolderQuery_ViewBinding(UserListActivity.RVQueryAdapter.ViewHolderQuery target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the row layout or if the view has a
    // different type; the quoted field name goes into the message, so a layout mismatch shows up
    // as soon as the row is bound.
    target.tvCatalog = Utils.findRequiredViewAsType(source, R.id.tvCatalog, "field 'tvCatalog'", TextView.class);
    target.tvCatalog_line = Utils.findRequiredView(source, R.id.tvCatalog_line, "field 'tvCatalog_line'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    target.iv_caiwu = Utils.findRequiredViewAsType(source, R.id.iv_caiwu, "field 'iv_caiwu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListActivity.RVQueryAdapter.ViewHolderQuery target = this.target;
    // target is set to null right after this check, so a second unbind call fails here rather than
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCatalog = null;
    target.tvCatalog_line = null;
    target.name = null;
    target.icon = null;
    target.iv_check = null;
    target.item_layout = null;
    target.iv_caiwu = null;
  }
}
