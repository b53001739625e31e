/*
 * Binds the thirteen views RiChengDetailActivity uses into the activity's fields by id, and nulls
 * all of them on unbind. These are the content, time, tip and creator texts, the three answer
 * lists and the @ list, the state and delete texts, and the reply row with its accept and deny
 * buttons. The activity sets its click listeners itself, so nothing here needs detaching.
 */
package com.belledor.om.tab3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class RiChengDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind, so a second call finds it null and throws.
   */
  private RiChengDetailActivity target;

  @UiThread
  public RiChengDetailActivity_ViewBinding(RiChengDetailActivity target) {
    // Searching from the decor view finds these ids only once the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiChengDetailActivity_ViewBinding(RiChengDetailActivity target, View source) {
    this.target = target;

    // Any missing id or mismatched view class throws here, so the layout must hold all thirteen
    // views.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_creator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tv_creator'", TextView.class);
    target.tv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tv_join'", TextView.class);
    target.tv_undetermined = Utils.findRequiredViewAsType(source, R.id.tv_undetermined, "field 'tv_undetermined'", TextView.class);
    target.tv_unjoin = Utils.findRequiredViewAsType(source, R.id.tv_unjoin, "field 'tv_unjoin'", TextView.class);
    target.tv_at = Utils.findRequiredViewAsType(source, R.id.tv_at, "field 'tv_at'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    // linear_reply is the only LinearLayout, and showDetail toggles its visibility as a whole.
    target.linear_reply = Utils.findRequiredViewAsType(source, R.id.linear_reply, "field 'linear_reply'", LinearLayout.class);
    target.tv_accept = Utils.findRequiredViewAsType(source, R.id.tv_accept, "field 'tv_accept'", TextView.class);
    target.tv_deny = Utils.findRequiredViewAsType(source, R.id.tv_deny, "field 'tv_deny'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiChengDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_time = null;
    target.tv_tip = null;
    target.tv_creator = null;
    target.tv_join = null;
    target.tv_undetermined = null;
    target.tv_unjoin = null;
    target.tv_at = null;
    target.tv_state = null;
    target.tv_delete = null;
    target.linear_reply = null;
    target.tv_accept = null;
    target.tv_deny = null;
  }
}
