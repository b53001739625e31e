/*
 * Binds the row views of a contact list item to the fields of the adapter's view holder, and
 * clears them again. The constructor fills every field from the inflated row, and unbind undoes
 * that once.
 */
package com.belledor.om.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class ContactsListView$ContactAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactsListView.ContactAdapter.ViewHolder target;

  @UiThread
  public ContactsListView$ContactAdapter$ViewHolder_ViewBinding(ContactsListView.ContactAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks the id or the view
    // has the wrong type, so the layout and the holder fields must match.
    target.tvCatalog = Utils.findRequiredViewAsType(source, R.id.tvCatalog, "field 'tvCatalog'", TextView.class);
    // This one has no cast because the holder field is typed as a plain View.
    target.tvCatalog_line = Utils.findRequiredView(source, R.id.tvCatalog_line, "field 'tvCatalog_line'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.iv_rc = Utils.findRequiredViewAsType(source, R.id.iv_rc, "field 'iv_rc'", ImageView.class);
    target.iv_caiwu = Utils.findRequiredViewAsType(source, R.id.iv_caiwu, "field 'iv_caiwu'", ImageView.class);
    target.iv_huibao = Utils.findRequiredViewAsType(source, R.id.iv_huibao, "field 'iv_huibao'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsListView.ContactAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind call hit the check above and throw.
    this.target = null;

    target.tvCatalog = null;
    target.tvCatalog_line = null;
    target.name = null;
    target.icon = null;
    target.iv_check = null;
    target.iv_rc = null;
    target.iv_caiwu = null;
    target.iv_huibao = null;
  }
}
