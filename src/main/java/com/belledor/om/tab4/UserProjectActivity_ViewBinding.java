/*
 * Butter Knife binding for UserProjectActivity. That activity uses the project_type_list layout,
 * so this binds the same three ids as the project-type screen: the swipe-refresh layout, the list
 * view and the tv_emply text view. The binding keeps the activity until unbind(), which clears the
 * three fields and allows only one call.
 */
package com.belledor.om.tab4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class UserProjectActivity_ViewBinding implements Unbinder {
  private UserProjectActivity target;

  @UiThread
  public UserProjectActivity_ViewBinding(UserProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProjectActivity_ViewBinding(UserProjectActivity target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tv_emply = Utils.findRequiredViewAsType(source, R.id.tv_emply, "field 'tv_emply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.listView = null;
    target.tv_emply = null;
  }
}
