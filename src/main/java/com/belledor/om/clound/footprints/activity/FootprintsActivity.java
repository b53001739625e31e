/*
 * Shows which users have signed in and which have not for one selected day, in two grids, and
 * opens a user's sign detail for that day on tap. The calendar field and commitDate together hold
 * the selected day. Initial setup, the previous and next buttons and the date dialog each update
 * both and then call getStatisticList. That request's reply reaches the handler, which refills the
 * two user lists shared with the grid adapters, updates counts and section visibility, and stops
 * the refresh indicator. The next button stays hidden while the selected day is today, so the user
 * cannot step past the current date.
 */
package com.belledor.om.clound.footprints.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.clound.footprints.adapter.FootpintsAdapter;
import com.belledor.om.clound.sign.activity.SignDetailActivity;
import com.belledor.om.widget.NoScrollGridView;

import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import model.MyUser;
import model.StatictisCheckList;

import net.OkHttpCommon_impl;

/**
 * 足迹
 */

public class FootprintsActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * Last decoded response; null when the message carried no value, which hides both sections.
     */
    private StatictisCheckList checkList;

    /**
     * Selected day: every day step and the date picker start from it, and its time of day carries
     * into commitDate.
     */
    private Calendar calendar;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_previous)
    TextView tv_previous;

    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.gridView_no_sign)
    NoScrollGridView gridView_no_sign;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.linear_sign)
    LinearLayout linear_sign;

    @BindView(R.id.tv_sign)
    TextView tv_sign;

    @BindView(R.id.tv_no_sign)
    TextView tv_no_sign;

    @BindView(R.id.gridView_sign)
    NoScrollGridView gridView_sign;//签到

    @BindView(R.id.linear_no_sign)
    LinearLayout linear_no_sign;

    private FootpintsAdapter noSignAdapter , signAdapter;
    /**
     * Backing data for signAdapter and noSignAdapter. The adapters are built with these same list
     * objects, so the handler clears and refills them instead of assigning new lists, and
     * onItemClick indexes them by grid position.
     */
    private List<MyUser> noSignUser , signUser;

    //请求用户列表的时间
    private String commitDate = "";

    @Override
    protected int setLayout() {
        return R.layout.activity_footprints;
    }

    @Override
    protected String setUmengTitle() {
        return "足迹";
    }


    @Override
    protected void initTop() {
        setTitle(setUmengTitle());
    }

    @Override
    protected void initView() {

        // The lists must exist before the adapters below are built on them.
        signUser = new ArrayList<>();
        noSignUser = new ArrayList<>();

        calendar = Calendar.getInstance();
        tv_time.setText(MyUtil.getDateConversion(new Date(),"yyyy-MM-dd EE"));
        commitDate = MyUtil.getDateConversion(new Date(),"yyyy-MM-dd HH:mm:ss");
        MyUtil.showDrawable(this, tv_time , R.drawable.icon_clound_richeng2 , R.drawable.icon_active_down ,18, 18);
        MyUtil.iniSwipeRefreshLayout(this, swipe, true, this);

        //如果选中的是今天，不显示下一天
        if (MyUtil.getDateConversion(calendar.getTime(), "yyyy-MM-dd EE").equals(MyUtil.getDateConversion(new Date(), "yyyy-MM-dd EE"))) {
            tv_next.setVisibility(View.INVISIBLE);
        } else {
            tv_next.setVisibility(View.VISIBLE);
        }
        MyUtil.showDrawable(this, tv_previous, R.drawable.calendar_last_focused, -1, 18, 18);
        MyUtil.showDrawable(this, tv_next, -1, R.drawable.calendar_next_focused, 18, 18);

        signAdapter = new FootpintsAdapter(signUser , this);
        noSignAdapter = new FootpintsAdapter(noSignUser , this);
        gridView_sign.setAdapter(signAdapter);
        gridView_no_sign.setAdapter(noSignAdapter);

        // Listeners are attached and the first load started only after the adapters and commitDate
        // are in place, since item clicks and the handler use them.
        setListener();
        getStatisticList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_time :
                MyUtil.showDrawable(this, tv_time , R.drawable.icon_clound_richeng2 , R.drawable.icon_active_up ,18, 18);
                showDateDialog();
                break;
            case R.id.tv_previous :
                // The label, commitDate and the request all follow the shifted calendar;
                // setRefreshing(true) shows the spinner that the handler later stops.
                calendar.add(Calendar.DATE, -1);
                tv_time.setText(MyUtil.getDateConversion(calendar.getTime(), "yyyy-MM-dd EE"));
                //请求日期
                commitDate = MyUtil.getDateConversion(calendar.getTime(),"yyyy-MM-dd HH:mm:ss");
                swipe.setRefreshing(true);
                getStatisticList();
                if (!MyUtil.getDateConversion(calendar.getTime(), "yyyy-MM-dd EE").equals(MyUtil.getDateConversion(new Date(), "yyyy-MM-dd EE"))) {
                    tv_next.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_next :
                // Stepping forward hides the next button once the selected day reaches today: from
                // the day before today, one tap lands on today and the button disappears.
                calendar.add(Calendar.DATE, 1);
                tv_time.setText(MyUtil.getDateConversion(calendar.getTime(), "yyyy-MM-dd EE"));
                //请求日期
                commitDate = MyUtil.getDateConversion(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                swipe.setRefreshing(true);
                getStatisticList();
                if (MyUtil.getDateConversion(calendar.getTime(), "yyyy-MM-dd EE").equals(MyUtil.getDateConversion(new Date(), "yyyy-MM-dd EE"))) {
                    tv_next.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        getStatisticList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches by grid id; the position maps straight into the list that grid's adapter was
        // built on.
        switch (parent.getId()) {
            case R.id.gridView_no_sign:
                jumpSignDetail(noSignUser.get(position));
                break;
            case R.id.gridView_sign:
                jumpSignDetail(signUser.get(position));
                break;
        }
    }

    private void setListener() {
        tv_time.setOnClickListener(this);
        tv_previous.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        gridView_sign.setOnItemClickListener(this);
        gridView_no_sign.setOnItemClickListener(this);
    }

    private void jumpSignDetail(MyUser user) {
        Intent intent = new Intent(this, SignDetailActivity.class);
        intent.putExtra("user", user);
        // The detail screen gets the same day this list was loaded for.
        intent.putExtra("commitDate", commitDate);
        startActivity(intent);
    }

    //显示日期对话框
    private void showDateDialog() {
        View view = null;
        if (view == null) {
            view = LayoutInflater.from(this).inflate(R.layout.layout_date_picker, null);
        }
        final DatePicker datePicker =  (DatePicker) view.findViewById(R.id.date_picker);
        LinearLayout linear_delete = (LinearLayout) view.findViewById(R.id.linear_delete);
        LinearLayout linear_ok = (LinearLayout) view.findViewById(R.id.linear_ok);

        // Calendar.MONTH is zero-based, as DatePicker expects, so the picker opens on the selected
        // day without conversion.
        datePicker.init(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), null);
        Date date = new Date();
        long time = date.getTime();
        // Capping at the current moment keeps future days out, matching the hidden next button.
        datePicker.setMaxDate(time);

        linear_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myProgressDialog.closeProgressDialog();
            }
        });
        linear_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtil.showDrawable(FootprintsActivity.this, tv_time , R.drawable.icon_clound_richeng2 , R.drawable.icon_active_down ,18, 18);//选择完日期通过此句将图标指向向下，否则图标一直指向向上
                //日期获取
                StringBuffer sb = new StringBuffer();
                // getMonth() is zero-based, hence the +1; %02d pads, so month index 0 and day 5
                // give the suffix -01-05.
                sb.append(String.format("%d-%02d-%02d", datePicker.getYear(),
                        datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth()));
                myProgressDialog.closeProgressDialog();
                tv_time.setText((MyUtil.getDateConversion(sb.toString() , "yyyy-MM-dd" , "yyyy-MM-dd EE")));
                //提交日期给服务器的格式
                commitDate = MyUtil.getDateConversion(sb.toString() , "yyyy-MM-dd" , "yyyy-MM-dd HH:mm:ss");

                //用请求服务器的日期同步 calendar
                calendar = MyUtil.getCanlendarFromString(commitDate);
                // With calendar now on the picked day, later previous and next taps step from it;
                // the next button is hidden exactly when that day is today.
                tv_next.setVisibility(MyUtil.getDateConversion(calendar.getTime(), "yyyy-MM-dd EE").equals(MyUtil.getDateConversion(new Date(), "yyyy-MM-dd EE")) ? View.INVISIBLE : View.VISIBLE);
                swipe.setRefreshing(true);
                getStatisticList();//转换完日期后对应的日期发生变化，然后更新
            }
        });
        //弹出底部取消的 日期对话框 , 设置监听
        myProgressDialog.showBottonDialog(this, view, new MyProgressDialog.DialogDismissListener() {
            @Override
            public void onDialogDismissListener() {
                // Runs when the dialog closes, so the arrow points down again even if no date was
                // confirmed.
                MyUtil.showDrawable(FootprintsActivity.this, tv_time, R.drawable.icon_clound_richeng2, R.drawable.icon_active_down, 18, 18);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A what of 1 carries the decoded result under the key value, and -2 carries an error
            // text under err; these match the two codes given to OkHttpCommon_impl in
            // getStatisticList.
            switch (msg.what) {
                case 1:
                    checkList = (StatictisCheckList) msg.getData().getSerializable("value");
                    // Both lists are emptied first so users from the previously loaded day never
                    // linger, even when the new result lacks one side.
                    signUser.clear();
                    noSignUser.clear();
                    if (checkList == null || checkList.getChecked() == null) {

                    } else {
                        signUser.addAll(checkList.getChecked());
                        // A count label is rewritten only when its side is present; when the side
                        // is absent the old text stays, but the section holding it is hidden
                        // below.
                        tv_sign.setText("已签到（" + signUser.size() + "）");
                        signAdapter.notifyDataSetChanged();
                    }
                    if (checkList == null || checkList.getUncheck() == null) {

                    } else {
                        noSignUser.addAll(checkList.getUncheck());
                        tv_no_sign.setText("未签到（" + noSignUser.size() + "）");
                        noSignAdapter.notifyDataSetChanged();
                    }
                    // A section shows only when its side exists and is non-empty. For example, a
                    // result with three checked users and an empty uncheck list shows just the
                    // signed section.
                    linear_sign.setVisibility(checkList == null || checkList.getChecked() == null || signUser.size() == 0 ? View.GONE : View.VISIBLE);
                    linear_no_sign.setVisibility(checkList == null || checkList.getUncheck() == null || noSignUser.size() == 0 ? View.GONE : View.VISIBLE);
                    break;
                case -2:
                    MessageBox.paintToast(FootprintsActivity.this, msg.getData().getString("err"));
                    break;
            }
            // For every message, including unknown codes, the refresh spinner and progress dialog
            // are stopped here.
            swipe.setRefreshing(false);
            myProgressDialog.closeProgressDialog();
            super.handleMessage(msg);
        }
    };

    private void getStatisticList() {
        // The -2 and 1 match the error and success cases of the handler above; the outcome arrives
        // through handler, not as a return value.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, this.getClass(), handler, -2, 1, null);
        http_impl.cacheName = null;
        http_impl.clz = StatictisCheckList.class;
        http_impl.myPage = null;
        // With isConvertToList false and clz set to StatictisCheckList, the setup matches the
        // handler's cast of value to a single StatictisCheckList.
        http_impl.isConvertToList =false;
        http_impl.TAG = this.getClass().getSimpleName() + "用户列表：\t";
        ArrayMap<String, String> params = new ArrayMap<>();
        // commitDate keys the query, so callers update it before calling this method.
        params.put("date", commitDate);
        http_impl.request(params, "http://www.service.example/phone/locationRecord/userList.action");
    }
}
