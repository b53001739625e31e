/*
 * Butter Knife binding for the search-result row holder. The constructor finds seven required
 * views in the row and assigns them to the holder's fields, so the holder can be used only after
 * the binding is built. unbind clears those fields and can run only once per binding.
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

public class AssignUserListActivity$RVQueryAdapter$ViewHolderQuery_ViewBinding implements Unbinder {
  private AssignUserListActivity.RVQueryAdapter.ViewHolderQuery target;

  @UiThread
  public AssignUserListActivity$RVQueryAdapter$ViewHolderQuery_ViewBinding(AssignUserListActivity.RVQueryAdapter.ViewHolderQuery target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.tvCatalog = Utils.findRequiredViewAsType(source, R.id.tvCatalog, "field 'tvCatalog'", TextView.class);
    // The divider field is a plain View, so it is looked up without a type check.
    target.tvCatalog_line = Utils.findRequiredView(source, R.id.tvCatalog_line, "field 'tvCatalog_line'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignUserListActivity.RVQueryAdapter.ViewHolderQuery target = this.target;
    // The target is cleared before the fields, so a second unbind fails with IllegalStateException
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCatalog = null;
    target.tvCatalog_line = null;
    target.name = null;
    target.icon = null;
    target.iv_phone = null;
    target.iv_check = null;
    target.item_layout = null;
  }
}
