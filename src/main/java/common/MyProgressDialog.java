/*
 * Builds and shows modal dialogs on the stored Context: a tappable string list, confirm dialogs
 * with HTML message text, a one-button notice, a text-input dialog, two kinds of waiting spinner
 * and a bottom-anchored sheet. Each show method inflates a layout and wires click handlers that
 * dismiss the dialog before calling the caller's listener. It then applies the outside-touch rule
 * and shows the dialog. Spinners are kept in the progressDialog and mDialog fields and the bottom
 * sheet in the shared static MyUtil.dialog, so closeProgressDialog can cancel whichever of the
 * three is set. Most methods catch and print exceptions rather than throwing.
 */
package common;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belledor.om.R;

import java.util.List;

public class MyProgressDialog {
	/**
	 * Used for every dialog, inflater and resource lookup; showInputDialog casts it to Activity
	 * for its toast, so that path needs an Activity here.
	 */
	Context context;
	/**
	 * Set by showProgressDialogBox; each call replaces the reference, so only the latest spinner
	 * is reached by closeProgressDialog.
	 */
	ProgressDialog progressDialog;

	/**
	 * Set by showDialogBox under the same rule: only the latest one is cancelled by
	 * closeProgressDialog.
	 */
	Dialog mDialog;
	public MyProgressDialog(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Shows listType in a list whose row layout the adapter picks from isDown. Tapping a row
	 * dismisses the dialog first and then reports that row.
	 */
	public void showList(final boolean isDown, final List<String> listType, boolean touchClose,
						 final DialogItemListener listener) {
		try {
			final Dialog dialog = new Dialog(context, R.style.MyDialogStyle);

			final MyProgressDialog_Adapter adapter= new MyProgressDialog_Adapter(context);
			adapter.list=listType;
			adapter.down = isDown;
			View v = LayoutInflater.from(context).inflate(
					R.layout.dailog_list, null);
			ListView listView = (ListView) v.findViewById(R.id.listView);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					dialog.dismiss();
					if (listener != null) {
						// The int position widens to the double parameter, and the text is read
						// from the same list the adapter shows, e.g. tapping row 2 of [A, B, C]
						// reports 2.0 and "C".
						listener.onDialogItemClickListener(position, listType.get(position));
					}
				}
			});

			// With touchClose false, tapping outside leaves the dialog open.
			dialog.setCanceledOnTouchOutside(touchClose);
			dialog.setContentView(v);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Confirm dialog that keeps the layout's button labels. The right button reports true and the
	 * left reports false, each with a fixed label string, not the button's text. Returns the shown
	 * dialog, or null if building or showing threw.
	 */
	public Dialog showDialog(final String message, boolean touchClose,
							 final MyProgressDialog.DialogListener listener) {
		Dialog dialog = null;
		try {
			final Dialog dialog1 = new Dialog(context, R.style.MyDialogStyle);
			// Assigned before inflation so the handlers can capture the final dialog1 while the
			// catch can still reset the returned value to null.
			dialog = dialog1;
			View v = LayoutInflater.from(context).inflate(
					R.layout.dailog_comm, null);
			TextView textLoading = (TextView) v.findViewById(R.id.msgText);
			// The message is parsed as HTML, so markup renders and literal angle brackets must be
			// escaped by the caller.
			textLoading.setText(Html.fromHtml(message));
			TextView btn_right = (TextView) v.findViewById(R.id.btn_right);
			btn_right.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog1.dismiss();
					if (listener != null) {
						listener.onDialogClickListener(true, "确定");
					}
				}
			});
			TextView btn_left = (TextView) v.findViewById(R.id.btn_left);
			btn_left.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog1.dismiss();
					if (listener != null) {
						listener.onDialogClickListener(false, "取消");
					}
				}
			});
			dialog1.setCanceledOnTouchOutside(touchClose);
			dialog1.setContentView(v);
			dialog1.show();
		} catch (Exception e) {
			e.printStackTrace();
			dialog = null;
		}
		return dialog;
	}

	/**
	 * Same as the three-argument showDialog, plus dismissListener. It fires on every dismissal,
	 * including after either button and on an outside touch when touchClose is true.
	 */
	public Dialog showDialog(final String message, boolean touchClose,
							 final MyProgressDialog.DialogListener listener, final MyProgressDialog.DialogDismissListener dismissListener) {
		Dialog dialog = null;
		try {
			final Dialog dialog1 = new Dialog(context, R.style.MyDialogStyle);
			dialog = dialog1;
			View v = LayoutInflater.from(context).inflate(
					R.layout.dailog_comm, null);
			TextView textLoading = (TextView) v.findViewById(R.id.msgText);
			textLoading.setText(Html.fromHtml(message));
			TextView btn_right = (TextView) v.findViewById(R.id.btn_right);
			btn_right.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog1.dismiss();
					if (listener != null) {
						listener.onDialogClickListener(true, "确定");
					}
				}
			});
			TextView btn_left = (TextView) v.findViewById(R.id.btn_left);
			btn_left.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog1.dismiss();
					if (listener != null) {
						listener.onDialogClickListener(false, "取消");
					}
				}
			});
			// Button handlers dismiss before calling listener, so a single tap can produce both
			// the click callback and this dismiss callback.
			dialog1.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (dismissListener != null) {
						dismissListener.onDialogDismissListener();
					}
				}
			});
			dialog1.setCanceledOnTouchOutside(touchClose);
			dialog1.setContentView(v);
			dialog1.show();
		} catch (Exception e) {
			e.printStackTrace();
			dialog = null;
		}
		return dialog;
	}



	/**
	 * Dialog with an optional title and a close control. A null or empty title hides the title
	 * row. A null txtLeft or txtRight hides that button. Returns null on failure.
	 */
	public Dialog showDialog2(String title, final String message, String txtLeft, String txtRight,
							  boolean touchClose, final DialogListener listener) {
		try {
			final Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
			View v = LayoutInflater.from(context).inflate(
					R.layout.dailog_comm2, null);
			if (title != null && title.length() > 0) {
				TextView tvTitle = (TextView) v.findViewById(R.id.title);
				tvTitle.setText(Html.fromHtml(title));
			} else {
				v.findViewById(R.id.rl_title).setVisibility(View.GONE);
			}

			// The close control only dismisses and never calls listener, so callers get no
			// callback on this path.
			View close = v.findViewById(R.id.close);// 特有的
			close.setVisibility(View.VISIBLE);
			close.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			TextView textLoading = (TextView) v.findViewById(R.id.msgText);
			textLoading.setText(Html.fromHtml(message));
			TextView btn_left = (TextView) v.findViewById(R.id.btn_left);
			// Only null hides the button; an empty string still shows an empty button.
			if (txtLeft == null) {
				btn_left.setVisibility(View.GONE);
			} else {
				btn_left.setText(Html.fromHtml(txtLeft));
				btn_left.setVisibility(View.VISIBLE);
				btn_left.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						if (listener != null) {
							listener.onDialogClickListener(false, "取消");
						}
					}
				});
			}

			TextView btn_right = (TextView) v.findViewById(R.id.btn_right);
			if (txtRight == null) {
				btn_right.setVisibility(View.GONE);
			} else {
				btn_right.setText(Html.fromHtml(txtRight));
				btn_right.setVisibility(View.VISIBLE);
				btn_right.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						if (listener != null) {
							listener.onDialogClickListener(true, "确定");
						}
					}
				});
			}

			// Checked after both branches so the row is removed only when neither button is shown,
			// e.g. txtLeft and txtRight both null leave just the close control.
			if (btn_right.getVisibility() == View.GONE && btn_left.getVisibility() == View.GONE) {
				v.findViewById(R.id.ll_bottom).setVisibility(View.GONE);
			}

			dialog.setCanceledOnTouchOutside(touchClose);
			dialog.setContentView(v);
			dialog.show();
			return dialog;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Unlike the other overloads, the dialog is created outside the try. A failure during setup
	 * still returns the unshown dialog rather than null, and an exception from the constructor
	 * propagates. Null or empty labels keep the layout defaults, but listener still receives
	 * btnTxtRight or btnTxtLeft exactly as passed, possibly null or empty.
	 */
	public Dialog showDialog(final String message, boolean touchClose,
							 final MyProgressDialog.DialogListener listener, final String btnTxtRight, final String btnTxtLeft) {
		final Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
		try {
			View v = LayoutInflater.from(context).inflate(
					R.layout.dailog_comm, null);
			TextView textLoading = (TextView) v.findViewById(R.id.msgText);
			textLoading.setText(Html.fromHtml(message));
			TextView btn_right = (TextView) v.findViewById(R.id.btn_right);
			if (btnTxtRight != null && btnTxtRight.length() > 0) {
				btn_right.setText(btnTxtRight);
			}
			btn_right.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (listener != null) {
						listener.onDialogClickListener(true, btnTxtRight);
					}
				}
			});
			TextView btn_left = (TextView) v.findViewById(R.id.btn_left);
			if (btnTxtLeft != null && btnTxtLeft.length() > 0) {
				btn_left.setText(btnTxtLeft);
			}
			btn_left.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (listener != null) {
						listener.onDialogClickListener(false, btnTxtLeft);
					}
				}
			});
			dialog.setCanceledOnTouchOutside(touchClose);
			dialog.setContentView(v);
			dialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return dialog;
	}

	/**
	 * One-button notice: the left button and the divider view are hidden, the right button gets a
	 * fixed label, and tapping it reports true with a fixed string.
	 */
	public Dialog showKonwDialog(final String message, boolean touchClose,
								 final MyProgressDialog.DialogListener listener) {
		Dialog dialog = null;
		try {
			final Dialog dialog1 = new Dialog(context, R.style.MyDialogStyle);
			dialog = dialog1;
			View v = LayoutInflater.from(context).inflate(
					R.layout.dailog_comm, null);
			TextView textLoading = (TextView) v.findViewById(R.id.msgText);
			View view_line = (View) v.findViewById(R.id.view_line);
			textLoading.setText(Html.fromHtml(message));
			TextView btn_right = (TextView) v.findViewById(R.id.btn_right);
			btn_right.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog1.dismiss();
					if (listener != null) {
						listener.onDialogClickListener(true, "确定");
					}
				}
			});
			TextView btn_left = (TextView) v.findViewById(R.id.btn_left);
			btn_right.setText("知道了");
			btn_left.setVisibility(View.GONE);
			view_line.setVisibility(View.GONE);
			dialog1.setCanceledOnTouchOutside(touchClose);
			dialog1.setContentView(v);
			dialog1.show();
		} catch (Exception e) {
			e.printStackTrace();
			dialog = null;
		}
		return dialog;
	}

	/**
	 * One-button message with no listener, so the button only dismisses. Its background and text
	 * colour come from colour resources, and btnTxtRight replaces the label when non-empty. The
	 * dialog is returned even if setup threw.
	 */
	public Dialog showMessge(final String message, boolean touchClose, final String btnTxtRight) {
		final Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
		try {
			View v = LayoutInflater.from(context).inflate(
					R.layout.dailog_comm3, null);
			TextView textLoading = (TextView) v.findViewById(R.id.msgText);
			textLoading.setText(Html.fromHtml(message));
			TextView btn_right = (TextView) v.findViewById(R.id.btn_right);
			btn_right.setBackgroundResource(R.color.white_color);
			btn_right.setTextColor(context.getResources().getColor(R.color.more_gray_color));
			if (btnTxtRight != null && btnTxtRight.length() > 0) {
				btn_right.setText(btnTxtRight);
			}
			btn_right.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});
			dialog.setCanceledOnTouchOutside(touchClose);
			dialog.setContentView(v);
			dialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return dialog;
	}

	/**
	 * @param maxLength   最大长度（大于5时生效）
	 * @param intputType  输入类型，-1 表示不设置
	 * @param title       标题
	 * @param touchClose  触摸关闭
	 * @param listener    回调
	 * @param hit         提示
	 * @param defalutTxt  默认值
	 */
	public Dialog showInputDialog(final int maxLength, final int intputType,
								  final String title, boolean touchClose,
								  final MyProgressDialog.DialogListener listener, final String hit,
								  final String defalutTxt) {
		// Created outside the try so it is always returned; a setup failure leaves it unshown.
		final Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
		try {
			View v = LayoutInflater.from(context).inflate(
					R.layout.dailog_input, null);
			TextView textLoading = (TextView) v.findViewById(R.id.msgText);
			TextView btn_right = (TextView) v.findViewById(R.id.btn_right);
			final EditText etText = (EditText) v.findViewById(R.id.et_input);
			MyUtil.showSoftInputMethod(etText, context, true);

			// Any negative value, such as -1, keeps the layout's input type.
			if (intputType > -1) {
				etText.setInputType(intputType);
			}
			// Limits of 5 or less are ignored, e.g. maxLength 5 adds no filter while 6 caps input
			// at 6 characters; setFilters replaces any filters the field already had.
			if (maxLength > 5) {
				InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
				etText.setFilters(filters);
			}
			if (!TextUtils.isEmpty(hit)) {
				etText.setHint(hit);
			}
			textLoading.setText(title);
			if (defalutTxt != null && defalutTxt.length() > 0) {
				etText.setText(defalutTxt);
				// Moves the cursor to the end of the prefilled text.
				etText.setSelection(etText.getText().length());
			}
			btn_right.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Empty input keeps the dialog open and shows a toast built from title. Only
					// non-empty input, including whitespace, dismisses and is passed to listener
					// with isPositive true.
					if (TextUtils.isEmpty(etText.getText().toString())) {
						if (TextUtils.isEmpty(title)) {
							MessageBox.paintToast((Activity) context,
									"请输入");
						} else {
							MessageBox.paintToast((Activity) context,
									"请输入" + title);
						}
					} else {
						dialog.dismiss();
						if (listener != null) {
							listener.onDialogClickListener(true,
									etText.getText().toString());
						}
					}
				}
			});
			TextView btn_left = (TextView) v.findViewById(R.id.btn_left);
			btn_left.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (listener != null) {
						listener.onDialogClickListener(false, "取消");
					}
				}
			});
			dialog.setCanceledOnTouchOutside(touchClose);
			dialog.setContentView(v);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dialog;
	}

	/**
	 * Cancels each tracked dialog that is non-null. The fields are not cleared, so a repeat call
	 * cancels the same objects again.
	 */
	public void closeProgressDialog() {
		try {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
			if (mDialog != null) {
				mDialog.cancel();
			}
			// MyUtil.dialog is static, so this also closes a bottom sheet opened by
			// showBottonDialog from any instance.
			if (MyUtil.dialog != null) {
				MyUtil.dialog.cancel();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param title 标题
	 */
	public void showProgressDialogBox(String... title) {
		try {
			// Only the first vararg is used as the message; no arguments or a null array gives the
			// default wait text. Outside touches do not close the spinner.
			progressDialog = new ProgressDialog(context);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			if (title != null && title.length > 0) {
				progressDialog.setMessage(title[0]);
			} else {
				progressDialog.setMessage("请稍后...");
			}
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error er) {
			er.printStackTrace();
		}
	}



	/**
	 * @param title 标题
	 */
	public void showDialogBox(String... title) {
			try{
				// Same contract as showProgressDialogBox, but uses a custom layout inside a styled
				// Dialog kept in mDialog.
				mDialog = new Dialog(context, R.style.MyDialogStyle);
				final View DialogView = View.inflate(context, R.layout.layout_progress, null);
				TextView tv_msg = (TextView) DialogView.findViewById(R.id.tv_progress_msg);
				if (title != null && title.length > 0) {
					tv_msg.setText(title[0]);
				} else {
					tv_msg.setText("请稍后...");
				}

				mDialog.setCanceledOnTouchOutside(false);
				mDialog.setContentView(DialogView);
				mDialog.show();
			}catch (Exception e){
				e.printStackTrace();
			}catch (Error er){
				er.printStackTrace();
			}
	}



	/**
	 * Bottom sheet shown in the caller's context rather than the stored one, with screen width and
	 * bottom gravity. No try/catch here, so failures propagate.
	 */
	public void showBottonDialog(Context context, View v,
								 final DialogDismissListener listener) {
		if (MyUtil.dialog != null) {
			// Dismissing the earlier sheet fires the dismiss listener registered by the earlier
			// call, and keeps only one sheet open across all instances.
			MyUtil.dialog.dismiss();
		}
		MyUtil.dialog = new Dialog(context, R.style.MyDialogStyleBottom);
		Window window = MyUtil.dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = MyUtil.getScreenWidth(context);
		params.gravity = Gravity.BOTTOM;
		window.setAttributes(params);
		MyUtil.dialog.setContentView(v);
		// The slide-in animation is skipped for a null view; setContentView has already received
		// v.
		if (v != null) {
			Animation animation = AnimationUtils.loadAnimation(context,
					R.anim.push_bottom_in);
			v.startAnimation(animation);
		}

		MyUtil.dialog.show();
		MyUtil.dialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (listener != null) {
					listener.onDialogDismissListener();
				}
			}
		});
	}

	/**
	 * 对话框点击事件
	 */
	public interface DialogListener {
		/**
		 * isPositive is true for the right button. text is a fixed label, a caller-given label or
		 * the entered text, depending on the show method.
		 */
		public void onDialogClickListener(boolean isPositive, String text);
	}

	/**
	 * 对话框消散的时候
	 */
	public interface DialogDismissListener {
		public void onDialogDismissListener();
	}

	/**
	 * 列表项点击事件
	 */
	public interface DialogItemListener {
		/**
		 * postion receives the int row index widened to double by showList.
		 */
		public void onDialogItemClickListener(double postion, String text);
	}

}
