/*
 * Adds a loading footer to a ListView and removes it again. The list's tag holds the footer it
 * currently shows, so a new footer replaces the old one instead of stacking, and RemoveFooderView
 * knows which view to take off. The list is made not focusable while the footer is shown.
 */
package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.belledor.om.R;

/**
 * 功能:ListView底部加载
 */
public class FoolderView {

	public static View foolderView;

	public static void SetFooderView(ListView listView, Context context) {
		try {
			// Removes any footer left by an earlier call. Exceptions, for example when the tag is
			// not a View, are caught and ignored.
			listView.removeFooterView((View) listView.getTag());
			listView.setFocusable(true);
		} catch (Exception e) {
		}

		try {
			foolderView = LayoutInflater.from(context).inflate(R.layout.fooder_loading, null);
			listView.addFooterView(foolderView);
			// The footer is stored in the tag so that the next call to SetFooderView or
			// RemoveFooderView can find it.
			listView.setTag(foolderView);
			listView.setFocusable(false);
		} catch (Exception e) {
		}

	}

	public static void RemoveFooderView(ListView listView) {
		try {
			listView.removeFooterView((View) listView.getTag());
			listView.setFocusable(true);
		} catch (Exception e) {
		}

	}
}
