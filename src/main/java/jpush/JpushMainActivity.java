/*
 * Screen that joins the shared ExitApplication list, shows a titled bar whose left button closes
 * it, and reports whether JPush delivery is stopped or running.
 */
package jpush;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.belledor.om.R;

import common.ExitApplication;

/**
 * 极光推送主页面：推送测试页面（TestActivity）返回到这里，显示当前推送是否开启
 */
public class JpushMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate so the screen is already listed even if later setup throws.
        ExitApplication.getInstance().addActivity(JpushMainActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jpush_main);
        TextView tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_msg.setText("极光推送");
        LinearLayout btn_left = (LinearLayout) findViewById(R.id.btn_left);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView textJpush = (TextView) findViewById(R.id.textJpush);
        // Read only here in onCreate, so the label does not change if push is stopped or resumed
        // while the screen stays open.
        textJpush.setText(JPushInterface.isPushStopped(this) ? "推送已停止" : "推送已开启");
    }
}
