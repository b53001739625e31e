/*
 * Shows a message in the progress layout and fades it from half to full opacity over one second
 * whenever the text is set while the view exists.
 */
package com.belledor.om.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.belledor.om.R;

public class ProgressDialog extends Dialog{
    private Context context;
    private String msg;
    public TextView tv_msg;
    AlphaAnimation aAnimation;
    public ProgressDialog(Context context, String msg) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.msg=msg;
    }
    public ProgressDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }


    /**
     * Runs on the first show, so tv_msg and aAnimation stay null until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View progress=View.inflate(context, R.layout.layout_progress, null);
        tv_msg= (TextView) progress.findViewById(R.id.tv_progress_msg);
        tv_msg.setText(msg);
        aAnimation = new AlphaAnimation((float) 0.5, (float) 1.0);//透明度动画
        aAnimation.setDuration(1000);//动画时间
        tv_msg.startAnimation(aAnimation);
       setContentView(progress);
    }

    /**
     * Null or empty text keeps the previous message; text given before the first show is stored
     * and applied by onCreate.
     */
    public void showProgressDialog(String msg){
        if (msg!=null&&msg.length()>0){
            this.msg=msg;
            if (tv_msg!=null){
                tv_msg.setText(msg);
                tv_msg.startAnimation(aAnimation);
            }
        }
        show();
    }
    public void closeProgressDialog(){
        dismiss();
    }
}
