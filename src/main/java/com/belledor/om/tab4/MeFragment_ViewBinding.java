/*
 * Binds MeFragment's thirteen view fields to views found by id under a root view, and sets them
 * all back to null on unbind.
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

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Null afterwards marks that the bindings are cleared.
   */
  private MeFragment target;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view is not the stated class. The
    // quoted field name appears in that error, so a layout mismatch fails at bind time instead of
    // on first use.
    target.btn_company = Utils.findRequiredViewAsType(source, R.id.btn_company, "field 'btn_company'", LinearLayout.class);
    target.linear_mine = Utils.findRequiredViewAsType(source, R.id.linear_mine, "field 'linear_mine'", LinearLayout.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_staffID = Utils.findRequiredViewAsType(source, R.id.tv_staffID, "field 'tv_staffID'", TextView.class);
    target.basic_icon = Utils.findRequiredViewAsType(source, R.id.basic_icon, "field 'basic_icon'", ImageView.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", LinearLayout.class);
    target.btn_setting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btn_setting'", TextView.class);
    target.btn_easemoGroup = Utils.findRequiredViewAsType(source, R.id.btn_easemoGroup, "field 'btn_easemoGroup'", TextView.class);
    target.btn_zhiding = Utils.findRequiredViewAsType(source, R.id.btn_zhiding, "field 'btn_zhiding'", TextView.class);
    target.btn_tuijian = Utils.findRequiredViewAsType(source, R.id.btn_tuijian, "field 'btn_tuijian'", TextView.class);
    target.btn_companySetting = Utils.findRequiredViewAsType(source, R.id.btn_companySetting, "field 'btn_companySetting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind throws instead of silently nulling fields that may have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference before clearing fields, so the state already counts as cleared while the
    // fields are set to null.
    this.target = null;

    // Nulling every view field lets the old view tree be collected while the fragment object
    // itself lives on.
    target.btn_company = null;
    target.linear_mine = null;
    target.tv_company = null;
    target.tv_msg = null;
    target.tv_name = null;
    target.tv_staffID = null;
    target.basic_icon = null;
    target.btn_left = null;
    target.btn_setting = null;
    target.btn_easemoGroup = null;
    target.btn_zhiding = null;
    target.btn_tuijian = null;
    target.btn_companySetting = null;
  }
}
