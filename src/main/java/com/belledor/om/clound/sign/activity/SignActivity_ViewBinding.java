/*
 * Binds seven views of SignActivity's layout into the activity's fields and releases them in
 * unbind. The two-argument constructor does the lookups from a given root; the one-argument one
 * passes the decor view of the activity's window. Each lookup is required, so the layout must hold
 * every id with a matching view type.
 */
package com.belledor.om.clound.sign.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(SignActivity target, View source) {
    this.target = target;

    target.linear_location = Utils.findRequiredViewAsType(source, R.id.linear_location, "field 'linear_location'", LinearLayout.class);
    target.img_location = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'img_location'", ImageView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.linear_object = Utils.findRequiredViewAsType(source, R.id.linear_object, "field 'linear_object'", LinearLayout.class);
    target.tv_object = Utils.findRequiredViewAsType(source, R.id.tv_object, "field 'tv_object'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // The field name and the id differ here: swipeMenuView is looked up by gridView1, so that id
    // must stay on a SwipeMenuRecyclerView in the layout, or binding throws.
    target.swipeMenuView = Utils.findRequiredViewAsType(source, R.id.gridView1, "field 'swipeMenuView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // A second unbind throws here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_location = null;
    target.img_location = null;
    target.tv_location = null;
    target.linear_object = null;
    target.tv_object = null;
    target.et_content = null;
    target.swipeMenuView = null;
  }
}
