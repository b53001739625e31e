/*
 * Shows short or long messages in one shared Toast built from a custom layout, and opens or closes
 * one shared progress dialog. Every toast call goes through show. It builds the Toast and its
 * TextView once and afterwards only swaps the text, so a new message replaces the one on screen.
 * msgBox and closemsgBox work as a pair: while the static dialog exists, msgBox does nothing.
 */
package common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belledor.om.R;

/**
 * 吐丝
 * 
 * 
 */
public class MessageBox {
    /**
     * Shared by all callers and created on the first show; nothing in the shown code clears it
     * again.
     */
    static Toast toast;
	static TextView text;

	/**
	 * 吐丝
	 * 
	 * @param context
	 * @param info
	 */
	public static void paintToast(final Context context, String info) {
		// Uses the application context, so the static Toast created on this path holds no
		// Activity.
		show(context.getApplicationContext(), info,Toast.LENGTH_SHORT);
	}

	/**
	 * 工作线程显示Toast
	 * 
	 * @param mActivity
	 * @param myMsg
	 */
	public static void showOnUiThreadMsg(final Activity mActivity,
			final String myMsg) {
		// show touches views, so it is posted to the UI thread; this lets worker threads call this
		// method.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				show(mActivity,myMsg,Toast.LENGTH_LONG);
			}
		});
	}

	/**
	 * 吐丝
	 * 
	 * @param context
	 * @param info
	 */
	public static void paintToastLong(Context context, String info) {
		show(context.getApplicationContext(), info,Toast.LENGTH_LONG);
	}

	/**
	 * 吐丝
	 * @param context
	 * @param info
	 * @param LENGTH
	 */
	private static void show(Context context,String info, int LENGTH) {
		try {
			// Reuse path: only the text changes, so gravity and duration stay as the first call
			// set them; a LENGTH_LONG request after a short first toast still shows short.
			if (null != toast&&null != text) {
				text.setText(info);
			} else {
				LayoutInflater inflater = LayoutInflater.from(context);
				View layout = inflater.inflate(R.layout.messagebox, null);
				text = (TextView) layout.findViewById(R.id.text);
				text.setText(info);
				toast = new Toast(context);
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setDuration(LENGTH);
				toast.setView(layout);
			}
			toast.show();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    /**
     * Single dialog instance; non-null means a progress dialog is open.
     */
    private static Dialog mDialog;
	public static void msgBox(final Context context) {
		try {
			int layout = R.layout.messagebox_progressbar;
			if (null == mDialog) {
				mDialog = new AlertDialog.Builder(context).create();
				mDialog.show();
				// The content view is set after show, replacing the empty AlertDialog body with
				// the progress layout.
				mDialog.setContentView(layout);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void closemsgBox() {
		try {
			if (null != mDialog) {
				mDialog.cancel();
				// Clearing the reference lets the next msgBox build a fresh dialog.
				mDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
