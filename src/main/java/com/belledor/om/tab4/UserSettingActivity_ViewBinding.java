/*
 * Binds the six TextView fields of UserSettingActivity to their layout views by id, and sets them
 * back to null on unbind.
 */
package com.belledor.om.tab4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  private UserSettingActivity target;

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is absent or is not a
    // TextView.
    target.btn_type = Utils.findRequiredViewAsType(source, R.id.btn_type, "field 'btn_type'", TextView.class);
    target.btn_progress = Utils.findRequiredViewAsType(source, R.id.btn_progress, "field 'btn_progress'", TextView.class);
    target.btn_userMan = Utils.findRequiredViewAsType(source, R.id.btn_userMan, "field 'btn_userMan'", TextView.class);
    target.btn_vacation = Utils.findRequiredViewAsType(source, R.id.btn_vacation, "field 'btn_vacation'", TextView.class);
    target.btn_ranking = Utils.findRequiredViewAsType(source, R.id.btn_ranking, "field 'btn_ranking'", TextView.class);
    target.btn_receipt = Utils.findRequiredViewAsType(source, R.id.btn_receipt, "field 'btn_receipt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingActivity target = this.target;
    // target is nulled just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_type = null;
    target.btn_progress = null;
    target.btn_userMan = null;
    target.btn_vacation = null;
    target.btn_ranking = null;
    target.btn_receipt = null;
  }
}
