/*
 * Connects MapLandmarksActivity's tv_ok field to the TextView with id tv_ok when it is built, and
 * sets the field back to null on unbind.
 */
package location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledor.om.R;

public class MapLandmarksActivity_ViewBinding implements Unbinder {
  private MapLandmarksActivity target;

  @UiThread
  public MapLandmarksActivity_ViewBinding(MapLandmarksActivity target) {
    // Uses the activity window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapLandmarksActivity_ViewBinding(MapLandmarksActivity target, View source) {
    this.target = target;

    // Throws if the view is absent or is not a TextView.
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapLandmarksActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok = null;
  }
}
