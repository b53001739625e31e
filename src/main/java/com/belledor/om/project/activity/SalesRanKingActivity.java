/*
 * Shows a sales ranking list for one period, which can be a month, a quarter or a year. The
 * calendar field holds the period on display and isMonth holds the mode. The left and right arrows
 * shift the calendar by 1, 3 or 12 months, and the title popup resets it to now in a chosen mode.
 * Each change calls getRanking, which sends the year plus a month or quarter. The reply arrives in
 * the handler, which refills the rankings list shared with the adapter and toggles the empty-state
 * view.
 */
package com.belledor.om.project.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.project.adapter.SalesRanKingRecylerAdapter;

import common.MessageBox;
import common.MyUtil;
import common.PopupWindowManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import model.RanKing;

import net.OkHttpCommon_impl;

public class SalesRanKingActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.tv_date) TextView tv_date;
  @BindView(R.id.ll_left) LinearLayout ll_left;
  @BindView(R.id.ll_right) LinearLayout ll_right;
  @BindView(R.id.swipe) SwipeRefreshLayout swipe;
  @BindView(R.id.recycler) RecyclerView recycler;
  private SalesRanKingRecylerAdapter adapter;
  private TextView tv_personl, tv_team, tv_ranking;
  private PopupWindowManager addWindow;
  private Calendar calendar = null;
  private int isMonth = 0;//0代表按月统计;1还有按季度统计;2代表按年统计
  /**
   * Captured once when the activity is created, this is the upper bound for navigation: the right
   * arrow is hidden while the displayed period contains this moment.
   */
  private Calendar currentTime = Calendar.getInstance();
  /**
   * The same list instance is handed to the adapter, so the handler changes it in place instead of
   * replacing it.
   */
  private List<RanKing> rankings;

  @Override
  protected int setLayout() {
    return R.layout.activity_sales_ranking;
  }

  @Override
  protected String setUmengTitle() {
    return "销售排行榜";
  }

  @Override
  protected void initTop() {
    setTitle("销售排行榜");
    MyUtil.showDrawable(this, tv_msg, -1, R.drawable.icon_select_down, -1, 12);
    tv_msg.setOnClickListener(this);
  }

  @Override
  protected void initView() {
    MyUtil.iniSwipeRefreshLayout(this, swipe, true, this);
    rankings = new ArrayList<>();
    calendar = Calendar.getInstance();
    tv_date.setText(getDateString(0));
    calendar.setTimeInMillis(System.currentTimeMillis());
    // Hidden at start because the displayed period is the current one, so the user cannot step
    // into the future.
    ll_right.setVisibility(View.INVISIBLE);
    ll_left.setOnClickListener(this);
    ll_right.setOnClickListener(this);
    getRanking();
    initSetting();
  }

  private void initSetting() {
    adapter = new SalesRanKingRecylerAdapter(this, rankings);
    // A grid with a span count of 1 lays the rankings out as a single column.
    recycler.setLayoutManager(new GridLayoutManager(this, 1));
    recycler.setAdapter(adapter);
    adapter.notifyDataSetChanged();
  }

  private int xOffsetAdd = 0;

  @Override
  public void onRefresh() {
    getRanking();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_left:
        changeDate(-1);
        break;
      case R.id.ll_right:
        changeDate(1);
        break;
      case R.id.tv_msg:
        // Tapping the title toggles the popup state; the dismiss listener set in showAddWindow
        // clears the selection when the popup closes.
        if (tv_msg.isSelected()) {
          tv_msg.setSelected(false);
        } else {
          tv_msg.setSelected(true);
          showAddWindow();
        }
        break;
      // Each mode option resets the calendar to now, hides the right arrow, updates the label and
      // mode, and reloads. getDateString gets its type explicitly, so calling it before isMonth
      // changes is fine.
      case R.id.tv_personl://按月统计
        addWindow.dismiss();
        swipe.setRefreshing(true);
        calendar.setTimeInMillis(System.currentTimeMillis());
        ll_right.setVisibility(View.INVISIBLE);
        tv_date.setText(getDateString(0));
        isMonth = 0;
        getRanking();
        break;
      case R.id.tv_team://按季统计
        addWindow.dismiss();
        swipe.setRefreshing(true);
        calendar.setTimeInMillis(System.currentTimeMillis());
        ll_right.setVisibility(View.INVISIBLE);
        tv_date.setText(getDateString(1));
        isMonth = 1;
        getRanking();
        break;

      case R.id.tv_ranking://按年统计
        addWindow.dismiss();
        swipe.setRefreshing(true);
        calendar.setTimeInMillis(System.currentTimeMillis());
        ll_right.setVisibility(View.INVISIBLE);
        tv_date.setText(getDateString(2));
        isMonth = 2;
        getRanking();
        break;
    }
  }

  protected void showAddWindow() {
    // The popup and its three option views are built once and then reused, so tv_personl, tv_team
    // and tv_ranking stay null until the first show.
    if (addWindow == null) {
      View view = View.inflate(this, R.layout.layout_popupwindow_project, null);
      xOffsetAdd = view.getMeasuredWidth() / 6;
      tv_personl = (TextView) view.findViewById(R.id.tv_personl);
      tv_team = (TextView) view.findViewById(R.id.tv_team);
      tv_ranking = (TextView) view.findViewById(R.id.tv_ranking);
      ImageView img_more = (ImageView) view.findViewById(R.id.img_more);
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_more.getLayoutParams();
      params.leftMargin = MyUtil.dip2px(this, 50);
      img_more.setLayoutParams(params);
      tv_personl.setOnClickListener(SalesRanKingActivity.this);
      tv_team.setOnClickListener(SalesRanKingActivity.this);
      tv_ranking.setOnClickListener(this);
      tv_personl.setText("按月统计");
      tv_team.setText("按季统计");
      tv_ranking.setText("按年统计");
      tv_personl.setGravity(Gravity.CENTER);
      tv_team.setGravity(Gravity.CENTER);
      tv_ranking.setGravity(Gravity.CENTER);
      addWindow = new PopupWindowManager(view, this, R.style.popupwindow_anim, null);
    }
    // The popup is placed relative to tv_msg with offsets of -10dp and 36dp. Its dismiss listener
    // is set again on every show.
    addWindow.showAsLocationTitle(tv_msg, 0, 0, -MyUtil.dip2px(this, 10), MyUtil.dip2px(this, 36));
    addWindow.setOnPopupWindowDismiss(new PopupWindowManager.OnPopupWindowDismiss() {
      @Override
      public void onPopupWindowDismiss() {
        tv_msg.setSelected(false);
      }
    });
  }

  /**
   * Moves the calendar by value periods, where a quarter is 3 months and a year is 12. In quarter
   * mode the calendar always sits a multiple of 3 months from now, so "month <= displayed month in
   * the same year" is true only on the current quarter. For example, if the current month is 3,
   * one step left shows month 12 of the previous year and the arrow appears; one step right
   * returns to month 3 and it hides again.
   */
  private void changeDate(int value) {
    switch (isMonth) {
      case 0:
        calendar.add(Calendar.MONTH, value);
        tv_date.setText(getDateString(0));
        if (currentTime.get(Calendar.MONTH) + 1 == getDate(1) && currentTime.get(Calendar.YEAR) == getDate(0)) {
          ll_right.setVisibility(View.INVISIBLE);
        } else {
          ll_right.setVisibility(View.VISIBLE);
        }
        break;
      case 1://还有计算季度
        calendar.add(Calendar.MONTH, value * 3);
        tv_date.setText(getDateString(1));
        if (currentTime.get(Calendar.MONTH) + 1 <= getDate(1) && currentTime.get(Calendar.YEAR) == getDate(0)) {
          ll_right.setVisibility(View.INVISIBLE);
        } else {
          ll_right.setVisibility(View.VISIBLE);
        }
        break;
      case 2:
        calendar.add(Calendar.MONTH, value * 12);
        tv_date.setText(getDateString(2));
        if (currentTime.get(Calendar.YEAR) == getDate(0)) {
          ll_right.setVisibility(View.INVISIBLE);
        } else {
          ll_right.setVisibility(View.VISIBLE);
        }
        break;
    }
    // The request is sent first and then the spinner is shown; the handler turns it off when the
    // reply arrives.
    getRanking();
    swipe.setRefreshing(true);
  }

  /**
   * @param type 0代表按月绑定,1还有按季度绑定,2代表按年绑定
   */
  private String getDateString(int type) {
    // Any type other than 0, 1 or 2 returns this empty string.
    String dateString = "";
    switch (type) {
      case 0:
        // For example, month 5 gives the year followed by "年 5月".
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
   * yaer 年，month月，week周，day天,0为年， 1为月，2为月中的第几周，3为一个月的第几天,DayOfWeek 周几，4为周几
   */
  private int getDate(int yield) {
    int get = 0;
    switch (yield) {
      case 0:
        get = calendar.get(Calendar.YEAR);
        break;
      case 1:
        // Calendar.MONTH is zero-based, so 1 is added to get months 1 to 12.
        get = calendar.get(Calendar.MONTH) + 1;
        break;
      case 2:
        get = calendar.get(Calendar.WEEK_OF_MONTH);
        break;
      case 3:
        get = calendar.get(Calendar.DAY_OF_MONTH);
        break;
      case 4:
        // DAY_OF_WEEK counts Sunday as 1, so after subtracting 1 Sunday is 0 and Saturday is 6.
        get = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        break;

    }
    // An unknown selector returns 0.
    return get;
  }

  /**
   * Maps a month from 1 to 12 to a quarter by comparing month/12 with quarter boundaries. Month 3
   * gives 0.25, which is quarter 1; month 4 gives about 0.33, which is quarter 2; month 12 gives
   * 1.0, which is quarter 4. The boundaries 3/12, 6/12 and 9/12 are exact in float, so they fall
   * into the lower quarter. A value above 12 leaves the default of 1.
   */
  private int getQuarterly(int month) {
    int quarterly = 1;
    float quar = month / 12f;
    if (quar <= 0.25) {
      quarterly = 1;
    } else if (quar <= 0.5) {
      quarterly = 2;
    } else if (quar <= 0.75) {
      quarterly = 3;
    } else if (quar <= 1) {
      quarterly = 4;
    }
    return quarterly;
  }

  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // The codes -2 and -1 are the ones passed to OkHttpCommon_impl in getRanking.
      switch (msg.what) {
        case -1:
          // The parsed list arrives as a Serializable under "list" and replaces the current
          // contents, and the adapter is then refreshed.
          List<RanKing> list = (List<RanKing>) msg.getData()
              .getSerializable("list");
          rankings.clear();
          rankings.addAll(list);
          showNone(list.size());
          adapter.notifyDataSetChanged();
          break;
        case -2:
          // The error text from the bundle is shown and the empty-state view is displayed, while
          // the old rows stay in the list.
          MessageBox.paintToast(SalesRanKingActivity.this, msg.getData().getString("err"));
          showNone(0);
          break;
      }
      // Runs for every message, so the refresh spinner stops after both success and error.
      swipe.setRefreshing(false);
      super.handleMessage(msg);
    }
  };

  /**
   * The views are looked up on each call. The empty-state panel is shown for a count of 0 or less
   * and hidden otherwise, and tapping the panel hides it.
   */
  private void showNone(int count) {
    LinearLayout llShowNone = (LinearLayout) this.findViewById(R.id.llShowNone);
    TextView tvShowNone = (TextView) this.findViewById(R.id.tvShowNone);
    TextView bt = (TextView) this.findViewById(R.id.btShowNone);
    TextView bt1 = (TextView) this.findViewById(R.id.btShowNone1);

    llShowNone.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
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

  /**
   * Builds a request whose reply is turned into a list of RanKing and posted to the handler. The
   * year is always sent. Month mode adds "month", quarter mode adds "quarter", and year mode sends
   * only the year. For example, quarter mode on month 8 sends quarter 3.
   */
  private void getRanking() {
    OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, -2, -1, null);
    http_impl.cacheName = null;
    http_impl.clz = RanKing.class;
    http_impl.myPage = null;
    http_impl.isConvertToList = true;
    http_impl.TAG = getClass().getSimpleName() + "排行榜：\t";
    ArrayMap arrayMap = new ArrayMap();
    arrayMap.put("year", "" + getDate(0));
    if (isMonth == 0) arrayMap.put("month", "" + getDate(1));
    if (isMonth == 1) arrayMap.put("quarter", "" + getQuarterly(getDate(1)));
    http_impl.request(arrayMap, "http://www.app-server.example/phone/proj/countToRanking.action");
  }

}
