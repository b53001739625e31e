/*
 * Binds the client manager's two tab buttons by ID into its fields, failing at once if either is
 * missing or not a Button. unbind nulls the fields, and a second unbind throws
 * IllegalStateException.
 */
package com.belledor.om.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class ClientManagerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind, which is how the second call is detected.
   */
  private ClientManagerActivity target;

  @UiThread
  public ClientManagerActivity_ViewBinding(ClientManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientManagerActivity_ViewBinding(ClientManagerActivity target, View source) {
    this.target = target;

    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", Button.class);
    target.tv_msg2 = Utils.findRequiredViewAsType(source, R.id.tv_msg2, "field 'tv_msg2'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg = null;
    target.tv_msg2 = null;
  }
}
