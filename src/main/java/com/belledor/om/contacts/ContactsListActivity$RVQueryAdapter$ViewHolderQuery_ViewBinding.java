/*
 * Binds the views of one search-result row to a ViewHolderQuery and releases them again. The
 * constructor finds each required view in the row's root view by resource id and stores it in the
 * holder, with a cast where the field is typed. unbind nulls those same fields and drops its own
 * reference, so it can run only once per binding.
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

public class ContactsListActivity$RVQueryAdapter$ViewHolderQuery_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, which is how a repeated unbind is
   * detected.
   */
  private ContactsListActivity.RVQueryAdapter.ViewHolderQuery target;

  @UiThread
  public ContactsListActivity$RVQueryAdapter$ViewHolderQuery_ViewBinding(
      ContactsListActivity.RVQueryAdapter.ViewHolderQuery target, View source) {
    this.target = target;

    // If the id is missing from the inflated layout, findRequiredViewAsType throws, and the quoted
    // field name identifies the field in that error.
    target.tvCatalog = Utils.findRequiredViewAsType(source, R.id.tvCatalog, "field 'tvCatalog'", TextView.class);
    // The divider is kept as a plain View, so no cast is needed.
    target.tvCatalog_line = Utils.findRequiredView(source, R.id.tvCatalog_line, "field 'tvCatalog_line'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsListActivity.RVQueryAdapter.ViewHolderQuery target = this.target;
    // A second call fails here instead of nulling the fields of a holder that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCatalog = null;
    target.tvCatalog_line = null;
    target.name = null;
    target.icon = null;
    target.iv_check = null;
    target.item_layout = null;
  }
}
