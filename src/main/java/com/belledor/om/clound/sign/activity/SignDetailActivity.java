/*
 * Shows one user's sign-in footprints for a single day and lets the viewer move between days. The
 * chosen day is held in two shared fields, calendar and commitDate. initTop sets them from the
 * launching intent, or from the current moment. The previous and next arrows and the date picker
 * keep both fields in step before each reload. getUserStatictisList posts the user id and
 * commitDate, and its replies reach handler, which fills footprintses or shows the empty panel and
 * then stops the spinner. The walk entry passes the same user, date and loaded list on to the map
 * screen.
 */
package com.belledor.om.clound.sign.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.clound.footprints.activity.FootpintsMapActivity;
import com.belledor.om.clound.sign.adapter.SignDetailAdapter;
import com.belledor.om.widget.GlideCircleTransform;

import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import model.Footprints;
import model.MyUser;

import net.OkHttpCommon_impl;

public class SignDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.linear_content)
    LinearLayout linear_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_walk)
    TextView tv_walk;
    @BindView(R.id.img_header)
    ImageView img_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_previous)
    TextView tv_previous;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_none)
    TextView tv_none;

    private SignDetailAdapter adapter;
    private MyUser user;
    /**
     * The adapter and the map screen share this one list instance, so handler replaces its
     * contents in place rather than assigning a new list.
     */
    private List<Footprints> footprintses;
    /**
     * Always text in "yyyy-MM-dd HH:mm:ss" form, sent as the date field of each request.
     */
    private String commitDate = "";

    /**
     * The day on screen. The arrows shift it by whole days and the picker rebuilds it, and
     * commitDate is re-derived from it each time.
     */
    private Calendar calendar;


    @Override
    protected int setLayout() {
        return R.layout.activity_sign_detail;
    }


    @Override
    protected String setUmengTitle() {
        return "签到详情";
    }

    @Override
    protected void initTop() {
        // The intent must carry a user extra, because the title, header and every request read it
        // without a null check.
        user = (MyUser) getIntent().getSerializableExtra("user");
        commitDate = getIntent().getStringExtra("commitDate");
        // With no commitDate extra the current moment is used, so the first request carries the
        // current time of day as well as today's date.
        if (TextUtils.isEmpty(commitDate)) {
            commitDate = MyUtil.getDateConversion(new Date(), "yyyy-MM-dd HH:mm:ss");
            calendar = Calendar.getInstance();
        } else {
            calendar = MyUtil.getCanlendarFromString(commitDate);
        }

        setTitle(loginUser.getId().equals(user.getId()) ? "我的签到" : user.getName() + "的签到");


    }

    @Override
    protected void initView() {

        footprintses = new ArrayList<>();

        // Registers this activity as the refresh listener, so a pull-down calls onRefresh.
        MyUtil.iniSwipeRefreshLayout(this, swipe, true, this);

        MyUtil.showDrawable(SignDetailActivity.this, tv_walk, R.drawable.icon_walk, R.drawable.icon_active_blue_arrow, 24, 20);

        MyUtil.showDrawable(this, tv_time, R.drawable.icon_clound_richeng2, R.drawable.icon_active_down, 18, 18);
        MyUtil.showDrawable(this, tv_previous, R.drawable.calendar_last_focused, -1, 18, 18);
        MyUtil.showDrawable(this, tv_next, -1, R.drawable.calendar_next_focused, 18, 18);

        tv_time.setText(MyUtil.getDateConversion(commitDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd EE"));

        // Both sides are formatted as "yyyy-MM-dd EE", so the comparison is by day only. Any time
        // on today's date hides the next arrow, which keeps the view from stepping into the
        // future.
        if (MyUtil.getDateConversion(commitDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd EE").equals(MyUtil.getDateConversion(new Date(), "yyyy-MM-dd EE"))) {
            tv_next.setVisibility(View.INVISIBLE);
        }

        tv_time.setOnClickListener(this);
        tv_walk.setOnClickListener(this);
        tv_previous.setOnClickListener(this);
        tv_next.setOnClickListener(this);

        tv_name.setText(user.getName());
        // Prefers the small photo and falls back to the full photo when the small one is empty.
        // The image is cut to a circle, with a placeholder while it loads.
        Glide.with(this)
                .load("http://www.app-server.example" + (TextUtils.isEmpty(user.getSmallPhoto()) ? user.getPhoto() : user.getSmallPhoto()))
                .centerCrop()
                .transform(new GlideCircleTransform(this))
                .placeholder(R.drawable.img_photo3)
                .crossFade(1500)
                .dontAnimate()
                .into(img_header);

        adapter = new SignDetailAdapter(this, footprintses);
        // A grid with one column lays the footprints out as a single vertical list.
        recycler.setLayoutManager(new GridLayoutManager(this, 1));
        recycler.setAdapter(adapter);
        // The first load on open does not turn on the swipe spinner; handler still clears it.
        getUserStatictisList();


    }

    @Override
    public void onRefresh() {
        // Reloads the same day, because commitDate is unchanged.
        getUserStatictisList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                // Turns the arrow on the date label to point up while the picker is open. The OK
                // button and the dismiss listener turn it back.
                MyUtil.showDrawable(this, tv_time, R.drawable.icon_clound_richeng2, R.drawable.icon_active_up, 18, 18);
                showDateDialog();
                break;
            case R.id.tv_next:
                calendar.add(Calendar.DATE, 1);  //把日期往后增加一天
                tv_time.setText(MyUtil.getDateConversion(calendar.getTime(), "yyyy-MM-dd EE"));
                // commitDate must follow calendar, or the request would still ask for the old day.
                commitDate = MyUtil.getDateConversion(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                // The spinner is turned on before the request, and handler turns it off for both
                // success and error replies.
                swipe.setRefreshing(true);
                getUserStatictisList();
                // Once a forward step reaches today, the next arrow hides again.
                if (MyUtil.getDateConversion(calendar.getTime(), "yyyy-MM-dd EE").equals(MyUtil.getDateConversion(new Date(), "yyyy-MM-dd EE")))
                    tv_next.setVisibility(View.INVISIBLE);

                break;
            case R.id.tv_previous:
                calendar.add(Calendar.DATE, -1);  //把日期往前移动一天

                tv_time.setText(MyUtil.getDateConversion(calendar.getTime(), "yyyy-MM-dd EE"));

                commitDate = MyUtil.getDateConversion(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                swipe.setRefreshing(true);
                getUserStatictisList();

                // Any step back leaves a day before today, so the next arrow comes back. A picker
                // choice sets this visibility itself.
                if (!MyUtil.getDateConversion(calendar.getTime(), "yyyy-MM-dd EE").equals(MyUtil.getDateConversion(new Date(), "yyyy-MM-dd EE")))
                    tv_next.setVisibility(View.VISIBLE);

                break;

            case R.id.tv_walk:

                Intent intent = new Intent(this, FootpintsMapActivity.class);
                intent.putExtra("user", user);
                intent.putExtra("commitDate", commitDate);
                // The cast relies on the list being an ArrayList, which is Serializable, so it can
                // travel as an intent extra.
                intent.putExtra("footprintses", (Serializable) footprintses);
                startActivity(intent);

                break;
        }
    }


    private void showDateDialog() {
        View value = null;
        if (value == null) {
            value = LayoutInflater.from(this).inflate(R.layout.layout_date_picker, null);
        }
        DatePicker date_picker = (DatePicker) value.findViewById(R.id.date_picker);

        LinearLayout linear_delete = (LinearLayout) value.findViewById(R.id.linear_delete);
        LinearLayout linear_ok = (LinearLayout) value.findViewById(R.id.linear_ok);

        // Opens on calendar's day. Calendar.MONTH is zero-based, which is what DatePicker expects.
        date_picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), null);

        Date date = new Date();
        long dateL = date.getTime();

        // Caps the picker at now, so no future day can be chosen.
        date_picker.setMaxDate(dateL);

        linear_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog, and the date fields stay as they were.
                myProgressDialog.closeProgressDialog();
            }
        });


        linear_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtil.showDrawable(SignDetailActivity.this, tv_time, R.drawable.icon_clound_richeng2, R.drawable.icon_active_down, 18, 18);
                StringBuffer sb = new StringBuffer();
                // getMonth is zero-based, hence the +1, and the parts are zero-padded. For
                // example, month index 2 and day 7 give "-03-07".
                sb.append(String.format("%d-%02d-%02d", date_picker.getYear(), date_picker.getMonth() + 1, date_picker.getDayOfMonth()));

                myProgressDialog.closeProgressDialog();

                tv_time.setText(MyUtil.getDateConversion(sb.toString(), "yyyy-MM-dd", "yyyy-MM-dd EE"));

                commitDate = MyUtil.getDateConversion(sb.toString(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
                // calendar is rebuilt from the picked day so later arrow steps start from it.
                calendar = MyUtil.getCanlendarFromString(commitDate);
                // A picked day can be today or earlier, so visibility is set in both directions
                // here.
                tv_next.setVisibility(MyUtil.getDateConversion(calendar.getTime(), "yyyy-MM-dd EE").equals(MyUtil.getDateConversion(new Date(), "yyyy-MM-dd EE")) ? View.INVISIBLE : View.VISIBLE);
                swipe.setRefreshing(true);
                getUserStatictisList();

            }
        });

        // Whichever way the bottom dialog closes, the dismiss listener turns the label arrow back
        // down.
        myProgressDialog.showBottonDialog(this, value, new MyProgressDialog.DialogDismissListener() {
            @Override
            public void onDialogDismissListener() {
                MyUtil.showDrawable(SignDetailActivity.this, tv_time, R.drawable.icon_clound_richeng2, R.drawable.icon_active_down, 18, 18);
            }
        });
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -2:
                    // The visibility refusal is shown only in the empty panel. Any other error
                    // also pops a toast and shows the generic empty text.
                    if (msg.getData().getString("err").equals("对方签到信息没有设置对你可见"))
                        showNone(0, "对方签到信息没有设置对你可见");
                    else {
                        MessageBox.paintToast(SignDetailActivity.this, msg.getData().getString("err"));
                        showNone(0, "还没有数据哦~");
                    }

                    break;
                case 1:
                    List<Footprints> list = (List<Footprints>) msg.getData().getSerializable("list");
                    // On success the empty panel is hidden, and tv_none alone shows when the day
                    // has no footprints.
                    showNone(1, "");
                    if (list.size() > 0) {
                        tv_none.setVisibility(View.GONE);
                    } else tv_none.setVisibility(View.VISIBLE);
                    if (list != null) {
                        footprintses.clear();
                        footprintses.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
            // Runs for every message code, so the spinner and the dialog close whatever the
            // outcome.
            swipe.setRefreshing(false);
            myProgressDialog.closeProgressDialog();
            super.handleMessage(msg);
        }
    };


    /**
     * A count above zero hides the panel. Otherwise the panel shows the text, with both of its
     * buttons hidden, and the views are looked up again on each call.
     */
    private void showNone(int count, String text) {
        LinearLayout llShowNone = (LinearLayout) findViewById(R.id.llShowNone);
        TextView tvShowNone = (TextView) findViewById(R.id.tvShowNone);
        TextView btShowNone = (TextView) findViewById(R.id.btShowNone);
        TextView btShowNone1 = (TextView) findViewById(R.id.btShowNone1);
        tvShowNone.setText(text);
        if (count > 0) {
            llShowNone.setVisibility(View.GONE);
        } else {
            tvShowNone.setVisibility(View.VISIBLE);
            btShowNone.setVisibility(View.GONE);
            btShowNone1.setVisibility(View.GONE);
            llShowNone.setVisibility(View.VISIBLE);
        }
    }


    //    签到任务列表
    private void getUserStatictisList() {
        // -2 and 1 are the error and success codes that handler switches on.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, 1, null);
        http_impl.cacheName = null;
        http_impl.clz = Footprints.class;
        http_impl.myPage = null;
        // Asks for the reply as a list of Footprints, which handler reads as a List under the
        // "list" key.
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "个人统计列表：\t";
        ArrayMap<String, String> formBody = new ArrayMap<String, String>();
        formBody.put("userId", user.getId());
        // The server is queried by this user id and the full commitDate text, including its time
        // part.
        formBody.put("date", commitDate);
        http_impl.request(formBody, "http://www.app-server.example/phone/locationRecord/list.action");
    }

}
