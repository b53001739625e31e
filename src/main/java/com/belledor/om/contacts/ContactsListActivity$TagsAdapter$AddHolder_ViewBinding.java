/*
 * Connects the trailing "edit" row of the tag list to its AddHolder by storing the row's text view
 * in tv_toName. unbind clears that field and its own target, and throws if it is called a second
 * time.
 */
package com.belledor.om.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class ContactsListActivity$TagsAdapter$AddHolder_ViewBinding implements Unbinder {
  private ContactsListActivity.TagsAdapter.AddHolder target;

  @UiThread
  public ContactsListActivity$TagsAdapter$AddHolder_ViewBinding(
      ContactsListActivity.TagsAdapter.AddHolder target, View source) {
    this.target = target;

    // This throws if the layout has no view with this id.
    target.tv_toName = Utils.findRequiredViewAsType(source, R.id.tv_toName, "field 'tv_toName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsListActivity.TagsAdapter.AddHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_toName = null;
  }
}
