/*
 * Connects the layout's views to PersonalEdit's fields and clears them again. The constructor
 * looks up each id in the given root view, or in the window's decor view, and fails if a view is
 * missing or of the wrong type. unbind nulls every field and may run only once.
 */
package com.belledor.om.tab4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class PersonalEdit_ViewBinding implements Unbinder {
  private PersonalEdit target;

  @UiThread
  public PersonalEdit_ViewBinding(PersonalEdit target) {
    // The decor view is the window's root, so every view in the set layout is reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalEdit_ViewBinding(PersonalEdit target, View source) {
    this.target = target;

    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.basic_icon, "field 'imageView1'", ImageView.class);
    target.btn_name = Utils.findRequiredViewAsType(source, R.id.btn_name, "field 'btn_name'", LinearLayout.class);
    target.btn_mobile = Utils.findRequiredViewAsType(source, R.id.btn_mobile, "field 'btn_mobile'", LinearLayout.class);
    target.btn_staffID = Utils.findRequiredViewAsType(source, R.id.btn_staffID, "field 'btn_staffID'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_staffID = Utils.findRequiredViewAsType(source, R.id.tv_staffID, "field 'tv_staffID'", TextView.class);
    target.btn_password = Utils.findRequiredViewAsType(source, R.id.btn_password, "field 'btn_password'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalEdit target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;
    target.btn_name = null;
    target.btn_mobile = null;
    target.btn_staffID = null;
    target.tv_name = null;
    target.tv_mobile = null;
    target.tv_staffID = null;
    target.btn_password = null;
  }
}
