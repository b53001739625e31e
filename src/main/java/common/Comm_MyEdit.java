/*
 * Lets the user edit one line of text and hands it back to the calling screen. The caller sets up
 * the screen through intent extras: the title, the starting text, a hint, an input type and a
 * maximum length. initTop reads the intent and wires the top-right button, and initView then uses
 * that same intent field to fill the EditText. Tapping the right button returns the trimmed text
 * under "name" and closes the page.
 */
package common;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

/**
 * 描述:公共编辑页面
 * 
 */
public class Comm_MyEdit extends BaseActivity {

	EditText myedit;
	/**
	 * Assigned in initTop and read again in initView, so initView needs initTop to have run first.
	 */
	Intent intent;

	@Override
	protected int setLayout() {
		return R.layout.comm_myedit;
	}

	@Override
	protected String setUmengTitle() {
		return "公用编辑";
	}

	@Override
	protected void initTop() {
		// Keeps the launching intent so that initView can read the rest of the extras from it.
		intent = getIntent();
		String title = intent.getStringExtra("title");
		if (title == null) {
			setTitle("编辑");
		} else {
			setTitle(title);
		}
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// The text is trimmed before it is returned, so a value of only spaces comes back
				// as an empty string.
				intent.putExtra("name", myedit.getText().toString().trim());
				// The result code is the caller's own "requestCode" extra, or 0 when that extra is
				// missing, not a standard RESULT_OK.
				Comm_MyEdit.this.setResult(getIntent().getIntExtra("requestCode", 0), intent);
				// The soft keyboard is closed before finish() so it does not stay open over the
				// previous screen.
				MyUtil.closeSoftInputMethod(Comm_MyEdit.this, mContext);
				finish();
			}
		});
		tv_right.setVisibility(View.VISIBLE);
		iv_right.setVisibility(View.GONE);
	}

	@Override
	protected void initView() {
		final TextView showNum = (TextView) findViewById(R.id.showNum);
		showNum.setVisibility(View.INVISIBLE);
		myedit = (EditText) findViewById(R.id.myedit);
		myedit.setText(intent.getStringExtra("txt"));
		String hint = intent.getStringExtra("hint");
		if (!TextUtils.isEmpty(hint)) {
			myedit.setHint(hint);
		}
		// Defaults are -2 for the input type and 100 for the maximum; both are passed on to
		// MyUtil.EditTextMaxInput.
		int inputType = intent.getIntExtra("inputType", -2);
		final int inputMax = intent.getIntExtra("inputMax", 100);
		MyUtil.EditTextMaxInput(myedit, inputMax, inputType);
		MyUtil.showSoftInputMethod(myedit, mContext, true);
		// Sets the counter text at once, even though the counter stays hidden until the watcher
		// below shows it.
		showNum.setText(myedit.getText().toString().length() + "/" + inputMax);
		myedit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The counter shows only near the limit. With inputMax 100 it stays hidden up to
				// 98 characters and shows "99/100" once there are 99.
				if (myedit.getText().toString().length() >= inputMax - 1) {
					showNum.setVisibility(View.VISIBLE);
					showNum.setText(myedit.getText().toString().length() + "/" + inputMax);
				} else {
					showNum.setVisibility(View.INVISIBLE);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		LinearLayout ll_clear = (LinearLayout) findViewById(R.id.ll_clear);
		ll_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myedit.getText().clear();
			}
		});
	}
}
