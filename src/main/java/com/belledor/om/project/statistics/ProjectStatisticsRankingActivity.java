/*
 * Shows a company ranking list for a chosen month, quarter or year, with arrows to step through
 * periods and a popup menu to switch the period kind. The calendar field holds the selected period
 * and isMonth its kind; both must be set before changeDate, getDateString or getStatisticRanking
 * read them. getStatisticRanking sends the year plus the month or quarter to the server, and the
 * reply comes back through handler, which refills rankingList in place, toggles the empty view and
 * stops the refresh spinner. The adapter shares rankingList by reference, so only its contents may
 * change, never the reference.
 */
package com.belledor.om.project.statistics;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.project.statistics.adapter.ProjectStatisticsRankingAdapter;

import common.MessageBox;
import common.MyUtil;
import common.PopupWindowManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import model.RanKing;

import net.OkHttpCommon_impl;

/**
 * 统计排行榜
 */
public class ProjectStatisticsRankingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.img_right_arrow)
    ImageView img_right_arrow;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;

    /**
     * Selected period; the shown code reads only its year and month, through getDate(0) and
     * getDate(1), for labels and query parameters.
     */
    private Calendar calendar;//当前日历
    /**
     * Taken once when the activity is created; changeDate compares calendar against it to grey out
     * the right arrow at the latest period.
     */
    private Calendar currentTime = Calendar.getInstance();//当前时间
    /**
     * Starts at 0 as an int field default, so the screen opens in monthly mode.
     */
    private int isMonth;//0月度 1季度  2年度

    private ProjectStatisticsRankingAdapter rankingAdapter;
    private List<RanKing> rankingList;
    private PopupWindowManager addWindow;
    private TextView tv_personl, tv_team, tv_ranking;
    private int xOffsetAdd = 0;


    @Override
    protected int setLayout() {
        return R.layout.activity_project_statistics_ranking;
    }

    @Override
    protected String setUmengTitle() {
        return "全部排行榜";
    }

    @Override
    protected void initTop() {
        // isMonth is still 0 here, so the first title is always the monthly one.
        setRankingTitle();
    }

    @Override
    protected void initView() {
        // This list instance is handed to the adapter and later cleared and refilled by handler;
        // assigning a new list would leave the adapter showing the old one.
        rankingList = new ArrayList<>();
        rankingAdapter = new ProjectStatisticsRankingAdapter(this, rankingList);
        listView.setAdapter(rankingAdapter);

        MyUtil.iniSwipeRefreshLayout(this, swipe, true, this);
        // The empty view stays visible until the first successful reply with rows hides it.
        showNone(0);

        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The first query is for the previous month: in March it asks for February, and in January
        // it rolls back to December of the previous year.
        calendar.add(Calendar.MONTH, -1);//默认查询上个月
        // The right arrow is not evaluated here; it stays clickable until the first changeDate
        // call checks it.
        tv_date.setText(getDateString(0));

        MyUtil.showDrawable(this, tv_msg, -1, R.drawable.icon_select_down, -1, 12);
        ll_left.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        tv_msg.setOnClickListener(this);

        getStatisticRanking();
    }

    @Override
    public void onRefresh() {
        getStatisticRanking();
    }

    @Override
    public void onClick(View v) {
        // Arrow taps move the period by one unit of the current kind and refetch; the three menu
        // items reset the period relative to today rather than to the current selection.
        switch (v.getId()) {
            case R.id.ll_left:
                changeDate(-1);
                // The spinner is started by hand because this fetch is not a pull gesture; handler
                // turns it off on both success and error.
                swipe.setRefreshing(true);
                getStatisticRanking();
                break;
            case R.id.ll_right:
                changeDate(1);
                swipe.setRefreshing(true);
                getStatisticRanking();
                break;
            case R.id.tv_msg:
                // The selected state tracks whether the popup is open; the dismiss listener set in
                // showAddWindow clears it again.
                if (tv_msg.isSelected()) {
                    tv_msg.setSelected(false);
                } else {
                    tv_msg.setSelected(true);
                    showAddWindow();
                }
                break;
            case R.id.tv_personl://公司月度排行榜
                addWindow.dismiss();
                calendar.setTime(new Date());
                calendar.add(Calendar.MONTH, -1);
                isMonth = 0;
                switchTime();
                break;
            case R.id.tv_team://公司季度排行榜
                addWindow.dismiss();
                calendar.setTime(new Date());
                // Going back three months always lands in the previous quarter, since each quarter
                // spans three months: May becomes February, quarter 1.
                calendar.add(Calendar.MONTH, -3);
                isMonth = 1;
                switchTime();
                break;
            case R.id.tv_ranking://公司年度排行榜
                addWindow.dismiss();
                calendar.setTime(new Date());
                calendar.add(Calendar.YEAR, -1);
                isMonth = 2;
                switchTime();
                break;
        }
    }

    /**
     * 设置标题公司月度还是季度排行榜
     */
    private void setRankingTitle() {
        // Stays empty for any isMonth outside 0 to 2, though the shown code only ever sets those
        // three values.
        String time = "";
        switch (isMonth) {
            case 0:
                time = "月";
                break;
            case 1:
                time = "季";
                break;
            case 2:
                time = "年";
                break;
        }
        setTitle("公司" + time + "度排行榜");
    }

    private void switchTime() {
        // changeDate(0) leaves calendar where it is but rewrites the label and re-checks whether
        // the right arrow may stay enabled for the new period kind.
        tv_date.setText(getDateString(isMonth));
        changeDate(0);//重设向右箭头
        swipe.setRefreshing(true);
        setRankingTitle();
        getStatisticRanking();
    }

    /**
     * A positive count hides both empty views; zero shows them. Tapping the empty layout hides it
     * by hand. The listener is attached again on every call.
     */
    private void showNone(int count) {
        final LinearLayout llShowNone = (LinearLayout) findViewById(R.id.llShowNone);
        final TextView tvShowNone = (TextView) findViewById(R.id.tvShowNone);
        llShowNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llShowNone.setVisibility(View.GONE);
            }
        });
        if (count > 0) {
            tvShowNone.setVisibility(View.GONE);
            llShowNone.setVisibility(View.GONE);
        } else {
            tvShowNone.setVisibility(View.VISIBLE);
            llShowNone.setVisibility(View.VISIBLE);
        }
    }

    protected void showAddWindow() {

        // The popup view and its manager are built anew each time the menu opens, and the three
        // items route their taps to this activity's onClick.
        View view = View.inflate(this, R.layout.layout_popupwindow_project, null);
        xOffsetAdd = view.getMeasuredWidth() / 6;
        tv_personl = (TextView) view.findViewById(R.id.tv_personl);
        tv_team = (TextView) view.findViewById(R.id.tv_team);
        tv_ranking = (TextView) view.findViewById(R.id.tv_ranking);

        ImageView img_more = (ImageView) view.findViewById(R.id.img_more);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_more.getLayoutParams();
        params.leftMargin = MyUtil.dip2px(this, 50);
        img_more.setLayoutParams(params);

        tv_personl.setOnClickListener(this);
        tv_team.setOnClickListener(this);
        tv_ranking.setOnClickListener(this);

        tv_personl.setText("公司月度排行榜");
        tv_team.setText("公司季度排行榜");
        tv_ranking.setText("公司年度排行榜");
        tv_personl.setGravity(Gravity.CENTER);
        tv_team.setGravity(Gravity.CENTER);
        tv_ranking.setGravity(Gravity.CENTER);

        addWindow = new PopupWindowManager(view, this, R.style.popupwindow_anim, null);
        // Offsets are converted from dp to pixels so the popup sits the same way on any screen
        // density.
        addWindow.showAsLocationTitle(tv_msg, 0, 0, -MyUtil.dip2px(this, 10), MyUtil.dip2px(this, 36));
        addWindow.setOnPopupWindowDismiss(new PopupWindowManager.OnPopupWindowDismiss() {
            @Override
            public void onPopupWindowDismiss() {
                // Resets the menu toggle so the next tap on tv_msg opens the popup again.
                tv_msg.setSelected(false);
            }
        });
    }

    /**
     * 切换时间
     *
     * @param value 前一个还是下一个时间
     */
    private void changeDate(int value) {
        // value is the step in units of the current kind: months move 1, quarters 3 and years 12
        // months per step; 0 only relabels and re-checks the arrow.
        switch (isMonth) {
            case 0://月查询
                calendar.add(Calendar.MONTH, value);//日历递增
                tv_date.setText(getDateString(0));
                // Greyed out only when the selected month and year equal the current ones, so the
                // user cannot step into a future month.
                if ((currentTime.get(Calendar.MONTH) + 1) == getDate(1) && currentTime.get(Calendar.YEAR) == getDate(0)) {
                    ll_right.setClickable(false);
                    img_right_arrow.setImageResource(R.drawable.calendar_next_focused_gray);
                } else {
                    ll_right.setClickable(true);
                    img_right_arrow.setImageResource(R.drawable.calendar_next_focused);
                }
                break;
            case 1://季查询
                calendar.add(Calendar.MONTH, (3 * value));
                tv_date.setText(getDateString(1));
                // Uses <= because the selected month may sit anywhere in its quarter: with today
                // in May, stepping right from February reaches May, 5 <= 5, and the arrow is
                // disabled.
                if ((currentTime.get(Calendar.MONTH) + 1) <= getDate(1) && currentTime.get(Calendar.YEAR) == getDate(0)) {
                    ll_right.setClickable(false);
                    img_right_arrow.setImageResource(R.drawable.calendar_next_focused_gray);
                } else {
                    ll_right.setClickable(true);
                    img_right_arrow.setImageResource(R.drawable.calendar_next_focused);
                }
                break;
            case 2://年查询
                calendar.add(Calendar.MONTH, (12 * value));
                tv_date.setText(getDateString(2));
                // Greyed out once the selected year is the current year.
                if (currentTime.get(Calendar.YEAR) == getDate(0)) {
                    ll_right.setClickable(false);
                    img_right_arrow.setImageResource(R.drawable.calendar_next_focused_gray);
                } else {
                    ll_right.setClickable(true);
                    img_right_arrow.setImageResource(R.drawable.calendar_next_focused);
                }
                break;
        }
    }


    /**
     * 时间描述
     */
    private String getDateString(int type) {
        // Stays empty for an unknown type.
        String dateString = "";
        switch (type) {
            case 0:
                dateString = getDate(0) + "年 " + getDate(1) + "月";
                break;
            case 1:
                // The quarter label comes from the selected month, so February in that year gives
                // quarter 1.
                dateString = getDate(0) + "年 " + getQuarterly(getDate(1)) + "季度";
                break;
            case 2:
                dateString = getDate(0) + "年";
                break;
        }
        return dateString;
    }

    /**
     * 得到参数时间
     * <p/>
     * 0  获取年
     * 1  获取月
     * 2  获取第几个星期
     * 3  获取几号
     * 4  获取星期几 0是星期天、１是星期一、２是星期二。。
     */
    private int getDate(int yield) {
        // Returns 0 for a code outside 0 to 4.
        int get = 0;
        switch (yield) {
            case 0:
                get = calendar.get(Calendar.YEAR);
                break;
            case 1:
                // Calendar.MONTH is zero-based, so 1 is added to give months 1 to 12.
                get = calendar.get(Calendar.MONTH) + 1;
                break;
            case 2:
                get = calendar.get(Calendar.WEEK_OF_MONTH);
                break;
            case 3:
                get = calendar.get(Calendar.DAY_OF_MONTH);
                break;
            case 4:
                get = calendar.get(Calendar.DAY_OF_WEEK) - 1; //日历的星期从星期日开始，默认是星期日,每次再减1就得到几了
                break;
        }
        return get;
    }

    /**
     * 获取季度
     */
    private int getQuarterly(int month) {
        int quarterly = 1;
        // month/12 is compared against quarter boundaries: month 3 gives exactly 0.25 and is
        // quarter 1, month 4 gives about 0.33 and is quarter 2, month 12 gives 1.0 and is quarter
        // 4.
        float quar = month / 12f;
        if (quar <= 0.25) {
            quarterly = 1;
        } else if (quar <= 0.50) {
            quarterly = 2;
        } else if (quar <= 0.75) {
            quarterly = 3;
        } else if (quar <= 1.00) {
            quarterly = 4;
        }
        return quarterly / 1;
    }

    /**
     * Created with the default constructor while the activity is built, so messages are handled on
     * that thread's looper and may touch views directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // 1 carries the parsed list under "list" and -2 an error text under "err"; these are
            // the same codes passed to OkHttpCommon_impl in getStatisticRanking.
            switch (msg.what) {
                case 1:
                    List<RanKing> list = (List<RanKing>) msg.getData().getSerializable("list");
                    // Cleared and refilled rather than replaced, so the adapter's reference to
                    // this list stays valid.
                    rankingList.clear();
                    rankingList.addAll(list);
                    showNone(list.size());
                    rankingAdapter.notifyDataSetChanged();
                    break;
                case -2:
                    MessageBox.paintToast(ProjectStatisticsRankingActivity.this, msg.getData().getString("err"));
                    showNone(0);
                    break;
            }
            // Runs for every message code, so the spinner and progress dialog close on success and
            // on error alike.
            swipe.setRefreshing(false);
            myProgressDialog.closeProgressDialog();
            super.handleMessage(msg);
        }
    };


    /**
     * 查询统计排行榜
     */
    private void getStatisticRanking() {
        // The -2 and 1 passed here match the error and success cases that handler switches on.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler
                , -2, 1, null);
        http_impl.cacheName = null;
        // The element class and list conversion match the List<RanKing> that handler reads from
        // the reply.
        http_impl.clz = RanKing.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "排行榜" + "\t";

        ArrayMap<String, String> paramsMap = new ArrayMap<String, String>();
        // Year is always sent; month only in monthly mode and quarter only in quarterly mode, so a
        // yearly query carries the year alone. In quarterly mode with February selected, it sends
        // the year and quarter 1.
        paramsMap.put("year", getDate(0) + "");
        if (isMonth == 0) paramsMap.put("month", getDate(1) + "");
        if (isMonth == 1) paramsMap.put("quarter", getQuarterly(getDate(1)) + "");
        http_impl.request(paramsMap, "http://www.app.example/phone/proj/countToRanking.action");
    }
}
