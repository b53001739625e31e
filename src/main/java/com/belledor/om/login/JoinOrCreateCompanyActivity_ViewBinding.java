/*
 * Connects JoinOrCreateCompanyActivity's four annotated views (the join and create rows, the
 * circle image and the reservation text) to its layout and clears them again. Each lookup is
 * required, so an absent id or a view of the wrong type fails while binding. unbind nulls the
 * stored target before clearing the fields, so it works only once.
 */
package com.belledor.om.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class JoinOrCreateCompanyActivity_ViewBinding implements Unbinder {
  private JoinOrCreateCompanyActivity target;

  @UiThread
  public JoinOrCreateCompanyActivity_ViewBinding(JoinOrCreateCompanyActivity target) {
    // The one-argument form looks the views up under the window's decor view, which needs the
    // layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinOrCreateCompanyActivity_ViewBinding(JoinOrCreateCompanyActivity target, View source) {
    this.target = target;

    target.linear_join = Utils.findRequiredViewAsType(source, R.id.linear_join, "field 'linear_join'", LinearLayout.class);
    target.linear_create = Utils.findRequiredViewAsType(source, R.id.linear_create, "field 'linear_create'", LinearLayout.class);
    target.img_white_circle = Utils.findRequiredViewAsType(source, R.id.img_white_circle, "field 'img_white_circle'", ImageView.class);
    target.tv_reserve = Utils.findRequiredViewAsType(source, R.id.tv_reserve, "field 'tv_reserve'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinOrCreateCompanyActivity target = this.target;
    // A null target here means the bindings were cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_join = null;
    target.linear_create = null;
    target.img_white_circle = null;
    target.tv_reserve = null;
  }
}
