/*
 * Screen that shows the title and alert text of a JPush notification taken from its launching
 * intent's extras. It registers itself with ExitApplication on creation. The left button exits
 * every tracked activity and opens JpushMainActivity. The right button and the first back press
 * close only this screen, looking it up by its local class name.
 */
package jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.belledor.om.R;

import common.ExitApplication;
import common.MyUtil;

public class TestActivity extends Activity {
    Activity activity;
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MyUtil.setFullScreen(TestActivity.this);
        // Registered before super.onCreate so ExitApplication can later find and close it by name.
        ExitApplication.getInstance().addActivity(TestActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jpush_test);
        this.context = TestActivity.this;
        this.activity = activity;
        iniTop();
    }
    private void iniTop() {
        TextView tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_msg.setText("推送测试");
        ((ImageView) findViewById(R.id.iv_left)).setBackgroundResource(R.drawable.img_back);
        LinearLayout btn_left = (LinearLayout) findViewById(R.id.btn_left);
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // exit() runs before the launch, so the newly started JpushMainActivity is not
                // among the activities it closes.
                ExitApplication.getInstance().exit();
                Intent intent = new Intent(context, JpushMainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        ((ImageView) findViewById(R.id.iv_right)).setBackgroundResource(R.drawable.img_delete);
        LinearLayout btn_right = (LinearLayout) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getLocalClassName drops the package prefix only when this class lies under the
                // app's package, so the name passed to ExitApplication depends on that.
                String name = getLocalClassName();
                ExitApplication.getInstance().closeActivityByName(name);
                finish();
            }
        });


        TextView textJpush = (TextView) findViewById(R.id.textJpush);
        Intent intent = getIntent();
        // Without extras, the header keeps "推送测试" and the body stays as laid out. With extras but
        // missing keys, getString returns null and setText(null) shows empty text.
        if (null != intent) {
            Bundle bundle = getIntent().getExtras();
            // 无附加数据时不读取通知内容
            if (bundle != null) {
                String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                String content = bundle.getString(JPushInterface.EXTRA_ALERT);
                tv_msg.setText(title);
                textJpush.setText(content);
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is acted on; held-key repeats are ignored. Returning false in
        // every case reports the key as unhandled to the framework.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            String name = getLocalClassName();
            ExitApplication.getInstance().closeActivityByName(name);
            finish();
        }
        return false;
    }
}
