/*
 * Binds the tag edit screen's grid, text field, delete label and clear icon to the activity's
 * fields, and clears them on unbind.
 */
package com.belledor.om.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class TagEditActivity_ViewBinding implements Unbinder {
  private TagEditActivity target;

  @UiThread
  public TagEditActivity_ViewBinding(TagEditActivity target) {
    // This form searches the activity's whole window decor view, so the content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagEditActivity_ViewBinding(TagEditActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw with the field's name.
    target.gridView1 = Utils.findRequiredViewAsType(source, R.id.gridView1, "field 'gridView1'", GridView.class);
    target.et_tagName = Utils.findRequiredViewAsType(source, R.id.et_tagName, "field 'et_tagName'", EditText.class);
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
    target.cleanIcon = Utils.findRequiredViewAsType(source, R.id.cleanIcon, "field 'cleanIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call throw instead of clearing twice.
    this.target = null;

    target.gridView1 = null;
    target.et_tagName = null;
    target.tv_del = null;
    target.cleanIcon = null;
  }
}
