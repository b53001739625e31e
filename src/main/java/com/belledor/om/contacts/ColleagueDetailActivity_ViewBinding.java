/*
 * Binds the ten annotated view fields of ColleagueDetailActivity by looking each one up by id
 * under a root view, and clears them again on unbind. The activity constructor searches the whole
 * window, and unbind may run only once.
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

public class ColleagueDetailActivity_ViewBinding implements Unbinder {
  private ColleagueDetailActivity target;

  @UiThread
  public ColleagueDetailActivity_ViewBinding(ColleagueDetailActivity target) {
    // The window's decor view is the root, so the lookups search the activity's entire layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColleagueDetailActivity_ViewBinding(ColleagueDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given type; the
    // quoted field name appears in that error.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_staffID = Utils.findRequiredViewAsType(source, R.id.tv_staffID, "field 'tv_staffID'", TextView.class);
    target.btn_ribao = Utils.findRequiredViewAsType(source, R.id.btn_ribao, "field 'btn_ribao'", TextView.class);
    target.btn_richeng = Utils.findRequiredViewAsType(source, R.id.btn_richeng, "field 'btn_richeng'", TextView.class);
    target.btn_sign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'btn_sign'", TextView.class);
    target.btn_statis = Utils.findRequiredViewAsType(source, R.id.btn_statis, "field 'btn_statis'", TextView.class);
    target.tv_sendMsg = Utils.findRequiredViewAsType(source, R.id.tv_sendMsg, "field 'tv_sendMsg'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.tv_emply = Utils.findRequiredViewAsType(source, R.id.tv_emply, "field 'tv_emply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColleagueDetailActivity target = this.target;
    // The target is cleared before the fields are, so a second unbind hits this check and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_name = null;
    target.tv_staffID = null;
    target.btn_ribao = null;
    target.btn_richeng = null;
    target.btn_sign = null;
    target.btn_statis = null;
    target.tv_sendMsg = null;
    target.tv_call = null;
    target.tv_emply = null;
  }
}
