/*
 * Shows the logged-in user's own project statistics for one month, quarter or year. changeDate
 * moves the shared calendar and updates the period label and the next arrow. getStatistics sends
 * the year, the month or quarter and the user id, and the handler passes the reply to
 * setStatistics. setStatistics rebuilds the new-items rows, the tappable progress rows and at most
 * three ranking entries. isMonth sets the kind of period, and only the popup changes it, through
 * switchTime, which also resets the period to today.
 */
package com.belledor.om.project.statistics;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.project.statistics.adapter.ProjectStatisticsRankingAdapter;
import com.belledor.om.widget.NoScrollListView;

import common.MessageBox;
import common.MyUtil;
import common.PopupWindowManager;
import common.URLs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import model.KeyValue;
import model.ProjectStatictis;
import model.RanKing;

import net.OkHttpCommon_impl;

/**
 * 我的业绩：按月、季、年统计自己的项目（新增情况、各进度的项目数、排行榜前三名）
 * A progress row opens ProgressProjectListActivity with the same period, limited to the logged-in
 * user.
 */
public class ProjectStatisticsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.img_right_arrow)
    ImageView img_right_arrow;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.linear_new)
    LinearLayout linear_new;//新增情况
    @BindView(R.id.linear_progress)
    LinearLayout linear_progress;//各进度项目数
    @BindView(R.id.listView)
    NoScrollListView listView;//排行榜前三名
    @BindView(R.id.tv_ranking_more)
    TextView tv_ranking_more;//全部排行榜

    /**
     * Holds the period being shown; it starts at the current month and the arrows move it by one
     * period at a time.
     */
    private Calendar calendar;//当前日历
    /**
     * Set once when the activity is created and never updated; changeDate compares the shown
     * period with it to decide whether a later period may be chosen.
     */
    private Calendar currentTime = Calendar.getInstance();//当前时间
    /**
     * Starts at 0, so the screen opens on the monthly view; the title, changeDate, the label text
     * and the request parameters all switch on it.
     */
    private int isMonth;//0月度 1季度  2年度

    private ProjectStatisticsRankingAdapter rankingAdapter;
    /**
     * Owned by this activity and shared with rankingAdapter; setStatistics clears and refills this
     * same instance, so the adapter never needs a new list.
     */
    private List<RanKing> rankingList;
    /**
     * Replaced each time showAddWindow runs; the three period entries dismiss it, and they exist
     * only inside the popup, so it is always set by the time they are tapped.
     */
    private PopupWindowManager addWindow;
    /**
     * Reassigned on every popup opening, since each opening inflates a new layout.
     */
    private TextView tv_personl, tv_team, tv_ranking;

    @Override
    protected int setLayout() {
        return R.layout.activity_project_statistics;
    }

    @Override
    protected String setUmengTitle() {
        return "我的业绩";
    }

    @Override
    protected void initTop() {
        setStatisticsTitle();
    }

    @Override
    protected void initView() {
        rankingList = new ArrayList<>();
        rankingAdapter = new ProjectStatisticsRankingAdapter(this, rankingList);
        listView.setAdapter(rankingAdapter);

        MyUtil.iniSwipeRefreshLayout(this, swipe, true, this);

        // Sets the shown period to now; changeDate(0) below then moves nothing and only fills the
        // label and sets the arrow.
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // tv_msg gets a down-arrow drawable and works as the toggle for the period popup in
        // onClick.
        MyUtil.showDrawable(this, tv_msg, -1, R.drawable.icon_select_down, -1, 12);
        ll_left.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        tv_msg.setOnClickListener(this);
        tv_ranking_more.setOnClickListener(this);
        // After the listeners, which make ll_right clickable, so the current period keeps it off.
        changeDate(0);

        // First load; later loads come from pull-to-refresh, the two arrows and the period popup.
        getStatistics();
    }

    @Override
    public void onRefresh() {
        getStatistics();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                // The previous period can always be chosen; the request reads the calendar that
                // changeDate has just moved.
                changeDate(-1);
                swipe.setRefreshing(true);
                getStatistics();
                break;
            // Reached only while changeDate leaves ll_right clickable, which means the shown
            // period is earlier than currentTime's.
            case R.id.ll_right:
                changeDate(1);
                swipe.setRefreshing(true);
                getStatistics();
                break;
            case R.id.tv_msg:
                // tv_msg's selected state follows whether the popup is open; the dismiss listener
                // set in showAddWindow clears it when the popup closes any other way.
                if (tv_msg.isSelected()) {
                    tv_msg.setSelected(false);
                } else {
                    tv_msg.setSelected(true);
                    showAddWindow();
                }
                break;
            // The three popup entries share this listener: each sets isMonth, and switchTime then
            // starts the new kind of period from today.
            case R.id.tv_personl://月度业绩
                addWindow.dismiss();
                isMonth = 0;
                switchTime();
                break;
            case R.id.tv_team://季度业绩
                addWindow.dismiss();
                isMonth = 1;
                switchTime();
                break;
            case R.id.tv_ranking://年度业绩
                addWindow.dismiss();
                isMonth = 2;
                switchTime();
                break;
            case R.id.tv_ranking_more://全部排行榜
                startActivity(new Intent(this, ProjectStatisticsRankingActivity.class));
                break;
        }
    }

    /**
     * 设置标题 月度、季度还是年度业绩
     */
    private void setStatisticsTitle() {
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
        setTitle("我的" + time + "度业绩");
    }

    /**
     * 切换统计方式后回到当前时间
     */
    private void switchTime() {
        // Going back to now before changeDate(0) means a switch, for example from an earlier month
        // to yearly, shows the current year, not the year of the month being viewed.
        calendar.setTime(new Date());
        changeDate(0);
        swipe.setRefreshing(true);
        // The title follows isMonth: for example, 1 gives "我的季度业绩".
        setStatisticsTitle();
        getStatistics();
    }

    protected void showAddWindow() {
        // Inflates a new popup on each opening from a shared project popup layout, with its first
        // entry and divider hidden and the pointer image placed 50dp from the left.
        View view = View.inflate(this, R.layout.layout_popupwindow_project, null);
        tv_personl = (TextView) view.findViewById(R.id.tv_personl);
        tv_team = (TextView) view.findViewById(R.id.tv_team);
        tv_ranking = (TextView) view.findViewById(R.id.tv_ranking);
        view.findViewById(R.id.tv_select).setVisibility(View.GONE);
        view.findViewById(R.id.view_1).setVisibility(View.GONE);

        ImageView img_more = (ImageView) view.findViewById(R.id.img_more);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_more.getLayoutParams();
        params.leftMargin = MyUtil.dip2px(this, 50);
        img_more.setLayoutParams(params);

        tv_personl.setOnClickListener(this);
        tv_team.setOnClickListener(this);
        tv_ranking.setOnClickListener(this);

        tv_personl.setText("月度业绩");
        tv_team.setText("季度业绩");
        tv_ranking.setText("年度业绩");
        tv_personl.setGravity(Gravity.CENTER);
        tv_team.setGravity(Gravity.CENTER);
        tv_ranking.setGravity(Gravity.CENTER);

        addWindow = new PopupWindowManager(view, this, R.style.popupwindow_anim, null);
        // The offsets are given in dp and converted to pixels so the placement holds on any screen
        // density.
        addWindow.showAsLocationTitle(tv_msg, 0, 0, -MyUtil.dip2px(this, 10), MyUtil.dip2px(this, 36));
        addWindow.setOnPopupWindowDismiss(new PopupWindowManager.OnPopupWindowDismiss() {
            @Override
            public void onPopupWindowDismiss() {
                tv_msg.setSelected(false);
            }
        });
    }

    /**
     * 切换时间
     *
     * @param value 前一个(-1)、当前(0)还是下一个(1)时间
     */
    private void changeDate(int value) {
        // calendar.add carries into the year: in monthly mode, value -1 in January gives December
        // of the previous year. Quarter and year steps move 3 and 12 months, which keeps the month
        // in the same position within its quarter.
        boolean isNow = false;
        switch (isMonth) {
            case 0://月查询
                calendar.add(Calendar.MONTH, value);
                // For months, the period is the latest only when both the 1-based month and the
                // year equal currentTime's.
                isNow = (currentTime.get(Calendar.MONTH) + 1) == getDate(1) && currentTime.get(Calendar.YEAR) == getDate(0);
                break;
            case 1://季查询
                calendar.add(Calendar.MONTH, (3 * value));
                // Quarters compare quarter numbers, so months 4 and 6 of the current year both
                // count as the current quarter.
                isNow = getQuarterly(currentTime.get(Calendar.MONTH) + 1) == getQuarterly(getDate(1)) && currentTime.get(Calendar.YEAR) == getDate(0);
                break;
            case 2://年查询
                calendar.add(Calendar.MONTH, (12 * value));
                isNow = currentTime.get(Calendar.YEAR) == getDate(0);
                break;
        }
        // The label is refreshed before the arrow state, for every value, including 0.
        tv_date.setText(getDateString(isMonth));
        // 不能查看以后的时间
        if (isNow) {
            ll_right.setClickable(false);
            img_right_arrow.setImageResource(R.drawable.calendar_next_focused_gray);
        } else {
            ll_right.setClickable(true);
            img_right_arrow.setImageResource(R.drawable.calendar_next_focused);
        }
    }

    /**
     * 时间描述
     */
    private String getDateString(int type) {
        String dateString = "";
        switch (type) {
            case 0:
                // Monthly gives "<year>年 <month>月", quarterly gives "<year>年 <quarter>季度" and
                // yearly gives "<year>年"; any other type gives an empty string.
                dateString = getDate(0) + "年 " + getDate(1) + "月";
                break;
            case 1:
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
     * 0  获取年
     * 1  获取月
     */
    private int getDate(int yield) {
        int get = 0;
        switch (yield) {
            case 0:
                get = calendar.get(Calendar.YEAR);
                break;
            case 1:
                // Calendar.MONTH counts from 0, so adding 1 gives the 1–12 month shown to the user
                // and sent to the server.
                get = calendar.get(Calendar.MONTH) + 1;
                break;
        }
        return get;
    }

    /**
     * 获取季度
     */
    private int getQuarterly(int month) {
        // Integer division maps months 1–3 to 1, 4–6 to 2, 7–9 to 3 and 10–12 to 4; for example,
        // month 8 gives (8-1)/3+1 = 2+1 = 3.
        return (month - 1) / 3 + 1;
    }

    /**
     * 请求参数里的月份，非月度统计时为空
     */
    private String getMonthParam() {
        // The request and the progress-row intent both use this, so they describe the same period;
        // an empty string means the kind is not monthly.
        return isMonth == 0 ? getDate(1) + "" : "";
    }

    /**
     * 请求参数里的季度，非季度统计时为空
     */
    private String getQuarterParam() {
        return isMonth == 1 ? getQuarterly(getDate(1)) + "" : "";
    }

    /**
     * what 1 carries the parsed ProjectStatictis under "value" and -2 an error text under "err";
     * these are the two codes passed to OkHttpCommon_impl in getStatistics.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ProjectStatictis statictis = (ProjectStatictis) msg.getData().getSerializable("value");
                    setStatistics(statictis);
                    break;
                case -2:
                    MessageBox.paintToast(ProjectStatisticsActivity.this, msg.getData().getString("err"));
                    break;
            }
            // Runs for every message, success or error, so the spinner and the progress dialog
            // close either way.
            swipe.setRefreshing(false);
            myProgressDialog.closeProgressDialog();
            super.handleMessage(msg);
        }
    };

    /**
     * Clears all three sections first, so a null reply or a null sub-list leaves them empty
     * instead of showing the previous period's data; the adapter is told of the change even then.
     */
    private void setStatistics(ProjectStatictis statictis) {
        linear_new.removeAllViews();
        linear_progress.removeAllViews();
        rankingList.clear();
        if (statictis != null) {
            //新增情况
            if (statictis.getNewList() != null) {
                for (int i = 0; i < statictis.getNewList().size(); i++) {
                    KeyValue keyValue = statictis.getNewList().get(i);
                    linear_new.addView(getKeyValueView(keyValue.getKey(), keyValue.getValue(), false));
                }
            }
            //各进度的项目数，点击查看该进度的项目
            if (statictis.getNumberOfProgressList() != null) {
                for (int i = 0; i < statictis.getNumberOfProgressList().size(); i++) {
                    // final, because the click listener below captures it.
                    final KeyValue keyValue = statictis.getNumberOfProgressList().get(i);
                    // The count gets a "个" suffix, and the arrow marks the row as tappable.
                    View view = getKeyValueView(keyValue.getKey(), keyValue.getValue() + "个", true);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ProjectStatisticsActivity.this, ProgressProjectListActivity.class);
                            intent.putExtra("ProgressName", keyValue.getKey());
                            intent.putExtra("year", getDate(0) + "");
                            intent.putExtra("month", getMonthParam());
                            intent.putExtra("quarter", getQuarterParam());
                            intent.putExtra("isPeasonl", true);
                            startActivity(intent);
                        }
                    });
                    linear_progress.addView(view);
                }
            }
            //排行榜前三名
            if (statictis.getRankingList() != null) {
                // Copies at most the first three entries; a shorter list is copied whole, so a
                // list of 2 gives 2 rows.
                for (int i = 0; i < statictis.getRankingList().size() && i < 3; i++) {
                    rankingList.add(statictis.getRankingList().get(i));
                }
            }
        }
        rankingAdapter.notifyDataSetChanged();
    }

    /**
     * 一行统计：左边名称，右边数值
     */
    private View getKeyValueView(String key, String value, boolean showArrow) {
        View view = View.inflate(this, R.layout.item_statistic_key_value, null);
        TextView tv_key = (TextView) view.findViewById(R.id.tv_key);
        TextView tv_value = (TextView) view.findViewById(R.id.tv_value);
        tv_key.setText(key);
        tv_value.setText(value);
        if (showArrow) {
            // Only progress rows pass true, because only they get a click listener.
            MyUtil.showDrawable(this, tv_value, -1, R.drawable.img_go, -1, 20);
        }
        return view;
    }

    /**
     * 查询我的业绩
     */
    private void getStatistics() {
        // The handler acts on -2 and 1, the two codes given here, and casts the result to
        // ProjectStatictis, the class set in clz below.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, 1, null);
        http_impl.cacheName = null;
        http_impl.clz = ProjectStatictis.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "我的业绩" + "\t";

        ArrayMap<String, String> paramsMap = new ArrayMap<String, String>();
        paramsMap.put("year", getDate(0) + "");
        // The month or quarter key is added only for its own kind of period; a yearly request
        // sends just year and userId.
        if (isMonth == 0) paramsMap.put("month", getMonthParam());
        if (isMonth == 1) paramsMap.put("quarter", getQuarterParam());
        // loginUser's id is always sent, so the figures are the user's own.
        paramsMap.put("userId", loginUser.getId());
        http_impl.request(paramsMap, URLs.projectStatistic);
    }
}
