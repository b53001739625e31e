/*
 * Shows an update prompt whose text and buttons change with isCompulsion. The right button opens
 * the version's download address through an ACTION_VIEW intent and, for a compulsory update, also
 * finishes the hosting activity. The left button finishes that activity when the update is
 * compulsory and otherwise only dismisses the dialog, so a compulsory update cannot be skipped
 * while staying on the screen.
 */
package checkupdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belledor.om.R;

public class VersionDialog extends Dialog {
	private Context context = null;

	// 在构造方法里为字段赋值
	public VersionDialog(final Context myContext,final VersionEntity version,final boolean isCompulsion) {
		super(myContext, R.style.MyDialog);
		this.context = myContext;
		View view = LayoutInflater.from(myContext).inflate(R.layout.version_dialog, null);
		TextView msgText = (TextView) view.findViewById(R.id.msgText);
		
		// A compulsory update shows fixed text and ignores the back key; otherwise the version
		// info is shown and only outside touches are ignored.
		if(isCompulsion){
			msgText.setText("你当前版本过低\n必须更新后才能正常使用哦！");
			setCancelable(false);
		}else{
			msgText.setText(version.getVersionInfo());
			//点击旁边不关闭窗口
			setCanceledOnTouchOutside(false);
		}
		

		TextView tr_right = (TextView) view.findViewById(R.id.tr_right);
		tr_right.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// getDownloadUrl is appended to a fixed host, so it is used as a path: "/a.apk"
				// becomes that host followed by /a.apk.
				Uri content_url = Uri.parse("https://www.updates.example"+version.getDownloadUrl());
				
				Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
				context.startActivity(intent);
				
				// context is cast to Activity here, so a compulsory dialog must be built with an
				// Activity context, or the cast throws ClassCastException.
				if(isCompulsion){
					((Activity)context).finish();
				}
				
				dismiss();
			}
		});
		
		TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
		tv_left.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(isCompulsion){
					((Activity)context).finish();
				}else{
					dismiss();
				}
			}
		});

		setContentView(view);
	}
}
