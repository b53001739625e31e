/*
 * Binds one tag row's five views to a ViewHolderTag, looking each one up in the row by resource
 * id. Typed fields receive a cast view, while the divider stays a plain View. unbind nulls every
 * field the constructor set, and the null target makes a second unbind throw.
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

public class ContactsListActivity$TagsAdapter$ViewHolderTag_ViewBinding implements Unbinder {
  private ContactsListActivity.TagsAdapter.ViewHolderTag target;

  @UiThread
  public ContactsListActivity$TagsAdapter$ViewHolderTag_ViewBinding(
      ContactsListActivity.TagsAdapter.ViewHolderTag target, View source) {
    this.target = target;

    // The divider has no typed field, so it is found without a class argument.
    target.tags_line = Utils.findRequiredView(source, R.id.tags_line, "field 'tags_line'");
    target.item_tag = Utils.findRequiredViewAsType(source, R.id.item_tag, "field 'item_tag'", LinearLayout.class);
    target.iv_tag_check = Utils.findRequiredViewAsType(source, R.id.iv_tag_check, "field 'iv_tag_check'", ImageView.class);
    target.tv_tagName = Utils.findRequiredViewAsType(source, R.id.tv_tagName, "field 'tv_tagName'", TextView.class);
    target.tv_listName = Utils.findRequiredViewAsType(source, R.id.tv_listName, "field 'tv_listName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsListActivity.TagsAdapter.ViewHolderTag target = this.target;
    // Clearing target before the fields means any later unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tags_line = null;
    target.item_tag = null;
    target.iv_tag_check = null;
    target.tv_tagName = null;
    target.tv_listName = null;
  }
}
