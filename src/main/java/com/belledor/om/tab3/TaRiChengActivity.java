/*
 * Shows another user's work plans on a swipeable month calendar, with a list of the selected day's
 * entries below it. The user comes from the intent extra read in initTop. Plans live in the
 * day-keyed map, which is first filled from shared preferences and then merged with server replies
 * that arrive through handler. getData sends a request, and handler merges the result, saves the
 * map again and redraws the list through updatePlan and the calendar through viewChange. Day
 * clicks, month swipes, pull-to-refresh and the back-to-today button each change mBean and then
 * reload the list or fetch again.
 */
package com.belledor.om.tab3;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.codbking.calendar.CaledarAdapter;
import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarLayout;
import com.codbking.calendar.CalendarUtil;
import com.codbking.calendar.CalendarView;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.MessageBox;
import common.MyConstant;
import common.MySharedPreferences;
import common.MyUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.Memo;
import model.MyUser;

import net.OkHttpCommon_impl;

public class TaRiChengActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;//日历控件
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;//时间Layout

    @BindView(R.id.listView)
    ListView mList;

    @BindView(R.id.timeDay)
    TextView mTitle;//时间标题

    @BindView(R.id.timeToday)
    TextView timeToday;//回到今天

    RiChengFragmentAdapter adapterList;
    //当天日期
    int[] data;
    /**
     * Currently selected day; the list, the calendar highlight and every fetch date come from it.
     */
    CalendarBean mBean;
    private CaledarAdapter caledarAdapter;
    /**
     * Cleared by a month swipe so that the day click which follows does not fold the calendar; set
     * back to true after each click.
     */
    boolean isOnClickDay = true;
    String toDay = "";
    //本地缓存计划
    Map<String, List<Memo>> map = new HashMap<>();
    MyUser cUser;
    /**
     * Empty-state view inside the list header; updatePlan shows it when the day has no plans.
     */
    LinearLayout txtTNull;

    /**
     * Receives the result of getData: what -1 is success and -2 is failure, the same codes passed
     * to OkHttpCommon_impl.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -2://刷新失败
                    swipe.setRefreshing(false);
                    String err = msg.getData().getString("err");
                    // Uses a generic failure text when the reply carries no error message.
                    if (TextUtils.isEmpty(err)) {
                        err = "执行失败...";
                    }
                    MessageBox.paintToast(TaRiChengActivity.this, err);
                    break;
                case -1://刷新成功
                    Map<String, List<Memo>> mMap = (Map<String, List<Memo>>) msg.getData().getSerializable("value");
                    boolean isSetRings = false;
                    if (mMap != null) {
                        for (Map.Entry<String, List<Memo>> entry : mMap.entrySet()) {
                            // Days with plans are added; an empty day is written only if it is
                            // already cached. A day whose plans were removed is therefore
                            // overwritten rather than left stale, while new empty days never enter
                            // the cache.
                            if (entry.getValue().size() > 0 || map.containsKey(entry.getKey())) {
                                MyUtil.SystemOut("添加 key= " + entry.getKey() + " and value= " + entry.getValue());
                                isSetRings = true;
                                map.put(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                    // Redraws the list for the selected day with the merged data.
                    updatePlan(getDayStr(mBean, "-"));
                    // The calendar redraw and the stop of the spinner run 500 ms after the list
                    // update.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCalendarDateView.viewChange();
                            swipe.setRefreshing(false);
                        }
                    }, 500);
                    // Saves the whole map only when at least one entry was merged, under the same
                    // key that initView reads.
                    if (isSetRings) {
                        MySharedPreferences.setMessage(sp, MyConstant.planData + cUser.getId(), JSON.toJSONString(map));//重新缓存原始数据
                    }

                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.fragment_richeng;
    }

    @Override
    protected String setUmengTitle() {
        return "Ta的日程";
    }

    @Override
    protected void initTop() {
        try {
            // cUser is required here, because initView and getData both call cUser.getId().
            cUser = (MyUser) getIntent().getSerializableExtra("cUser");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cUser == null) {
            MessageBox.paintToastLong(mActivity, "不支持查看该用户日程~");
            this.finish();
        } else {
            setTitle(cUser.getName() + "的日程");
        }
    }

    @Override
    protected void initView() {

        try {
            // Loads this user's cached plans, and a missing entry defaults to an empty JSON
            // object. A parse failure is only logged, so the screen starts with an empty cache.
            Map<String, List<Memo>> cMap = JSON.parseObject(sp.getString(MyConstant.planData + cUser.getId(), "{}"), Map.class);
            if (cMap != null) {
                for (Map.Entry<String, List<Memo>> entry : cMap.entrySet()) {
                    // Only days that have plans are kept.
                    if (entry.getValue().size() > 0) {
                        MyUtil.SystemOut("添加 key= " + entry.getKey() + " and value= " + entry.getValue());
                        map.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        data = CalendarUtil.getYMD(new Date());
        mBean = new CalendarBean(data[0], data[1], data[2]);
        // toDay has the same format as the cache keys, so it can be compared with getDayStr
        // results.
        toDay = getDayStr(mBean, "-");//今天的日期
        mTitle.setText(toDay);

        caledarAdapter = new CaledarAdapter() {

            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                // A new view is inflated for each cell, and convertView is not reused.
                View view;
                // Cells with mothFlag 0 use item_calendar; all other cells use item_calendar2.
                if (bean.mothFlag != 0) {
                    view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_calendar2,
                            null);
                } else {
                    view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_calendar, null);
                }
                View tv_point = view.findViewById(R.id.tv_point);

                TextView tvDay = (TextView) view.findViewById(R.id.text);
                tvDay.setText(String.valueOf(bean.day));

                String dayKey = getDayStr(bean, "-");
                if (toDay.equals(dayKey)) {
                    tvDay.setText("今天");
                }

                // The dot shows only when the cached list for that day is non-empty.
                if (map != null && map.get(dayKey) != null && map.get(dayKey).size() > 0) {
                    MyUtil.SystemOut("有日程：" + dayKey);
                    tv_point.setVisibility(View.VISIBLE);
                } else {
                    tv_point.setVisibility(View.INVISIBLE);
                }

                // Selects the mothFlag-0 cell that equals mBean. If mBean lies in another year or
                // month than the cell, the mothFlag-0 cell for day 1 is selected instead; for
                // example, with mBean 2024/3/15, the April 1 cell is selected on April's page.
                if (bean.mothFlag == 0 && mBean.year == bean.year && mBean.moth == bean.moth && mBean.day == bean.day) {
                    view.setSelected(true);
                    MyUtil.SystemOut("选中：" + bean.year + "/" + bean.moth + "/" + bean.day);
                } else if (bean.mothFlag == 0 && (mBean.year != bean.year || mBean.moth != bean.moth) && bean.day == 1) {
                    MyUtil.SystemOut("选中：" + bean.year + "/" + bean.moth + "/" + bean.day);
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
                return view;
            }
        };

        mCalendarDateView.setAdapter(caledarAdapter);

        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {
                mBean = bean;
                // A click that comes right after a month swipe leaves the calendar unfolded.
                if (isOnClickDay) {
                    calendarLayout.flod();
                }
                isOnClickDay = true;
                String clickDay = getDayStr(bean, "-");
                MyUtil.SystemOut("OnItemClick---------------------：" + clickDay);
                updatePlan(clickDay);

                // Clicking today sets the offscreen page limit back to 1; each click on another
                // day raises it by one.
                if(toDay.equals(clickDay)){
                    mCalendarDateView.setOffscreenPageLimit(1);
                }else{
                    mCalendarDateView.setOffscreenPageLimit(mCalendarDateView.getOffscreenPageLimit() + 1);
                }
            }
        });

        mCalendarDateView.setOnMothListener(new CalendarView.OnMothListener() {
            @Override
            public void onMothChange(View view, int postion, CalendarBean bean) {
                isOnClickDay = false;
                // Year/month title for the new page; updatePlan replaces it with its own format
                // once the fetch succeeds.
                mTitle.setText(bean.year + "/" + mCalendarDateView.getDisPlayNumber(bean.moth));
                MyUtil.SystemOut("onMothChange： 切换月份---------------------" + mTitle.getText().toString());
                mBean = bean;
                // The spinner stays on while the month is fetched; handler turns it off on both
                // success and failure.
                swipe.setRefreshing(true);
                getData(getDayStr(mBean, "-"));
            }
        });

        View daiban_head_item = LayoutInflater.from(this).inflate(R.layout.daiban_head_item2, null);
        txtTNull = (LinearLayout) daiban_head_item.findViewById(R.id.txtTNull);
        // The header holds the empty-state view and takes list position 0, so clicked positions
        // are shifted by the header count below.
        mList.addHeaderView(daiban_head_item);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View arg1, int arg2, long arg3) {

                // A click on the header gives a negative index and is ignored. For example, with
                // one header, position 3 opens adapterList.list.get(2).
                if (adapterList != null && (arg2 - mList.getHeaderViewsCount()) >= 0) {
                    Memo m = adapterList.list.get(arg2 - mList.getHeaderViewsCount());
                    Intent intent = new Intent(TaRiChengActivity.this,
                            RiChengDetailActivity.class);
                    intent.putExtra("workPlanId", m.getId());
                    startActivity(intent);
                }

            }
        });
        // Page index of today's month at setup, used later to jump back to it.
        final int toIndex = mCalendarDateView.getCurrentItem();
        timeToday.setVisibility(View.GONE);
        // If the button text is "消息", it opens the message screen; any other text makes it return
        // to today.
        timeToday.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (timeToday.getText().toString().equals("消息")) {
                        startActivity(new Intent(mContext,RiChengMsgActivity.class));
                    } else {

                        MyUtil.SystemOut("点击的日期：" + mBean.year + "/" + mBean.moth + "/" + mBean.day);
                        MyUtil.SystemOut("当天的日期：" + data[0] + "/" + data[1] + "/" + data[2]);
                        // Today is in the same month as the selection, so only the selection
                        // moves, and the list and calendar are redrawn in place.
                        if (mBean.year == data[0] && mBean.moth == data[1]) {
                            mBean = new CalendarBean(data[0], data[1], data[2]);
                            updatePlan(getDayStr(mBean, "-"));
                            mCalendarDateView.viewChange();

                        } else {
                            MyUtil.SystemOut(toIndex + "/OffscreenPageLimit:" + mCalendarDateView.getOffscreenPageLimit());
                            // For another month, it jumps without animation to today's page, and
                            // resets mBean to today only when its mothFlag is non-zero.
                            mCalendarDateView.setCurrentItem(toIndex, false);
                            if (mBean.mothFlag != 0) {
                                mBean = new CalendarBean(data[0], data[1], data[2]);
                                updatePlan(getDayStr(mBean, "-"));
                                mCalendarDateView.viewChange();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        // Shows today's cached plans before the first fetch returns.
        updatePlan(MyUtil.getDateStrByLong2("yyyy-MM-dd", System.currentTimeMillis()));

        MyUtil.iniSwipeRefreshLayout(this, swipe, true, this);
        // A null date makes getData query today.
        getData(null);
    }

    /**
     * Builds a new list adapter from the cache entry for key. The stored value's toString() is
     * parsed as a JSON array of Memo, and a missing key gives "[]", which means an empty list with
     * the empty-state view shown. Also sets the title to the year and month taken from key.
     */
    private void updatePlan(String key) {
        MyUtil.SystemOut(key);
        mTitle.setText(MyUtil.DateFormatChina("yyyy年MM月", key, false));
        adapterList = new RiChengFragmentAdapter(mContext);
        String dataString = "[]";
        if (map != null) {
            Object o = map.get(key);
            if (o != null) {
                dataString = o.toString();
            }
        }
        MyUtil.SystemOut(dataString);
        List<Memo> list = JSON.parseArray(dataString, Memo.class);
        if (list != null) {
            adapterList.list.addAll(list);
            mList.setAdapter(adapterList);
            adapterList.notifyDataSetChanged();
        }
        if (adapterList.list.size() > 0) {
            txtTNull.setVisibility(View.GONE);
        } else {
            txtTNull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 拼接 年-月-日 格式的日期字符串
     */
    private String getDayStr(CalendarBean bean, String mChar) {
        // A null bean gives an empty string, and an empty separator falls back to "-".
        if (bean == null) {
            return "";
        } else {
            if (TextUtils.isEmpty(mChar)) {
                mChar = "-";
            }
            return bean.year + mChar + mCalendarDateView.getDisPlayNumber(bean.moth) + mChar + mCalendarDateView.getDisPlayNumber(bean.day);
        }

    }

    /**
     * Requests plans around querDate for cUser. handler reads the result from the "value" bundle
     * entry on success, or the "err" entry on failure.
     */
    private void getData(String querDate) {
        // A null or empty date means today, formatted as yyyy-MM-dd.
        if (TextUtils.isEmpty(querDate)) {
            querDate = MyUtil.getDateStrByLong2("yyyy-MM-dd", System.currentTimeMillis());
        }

        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(mActivity, getClass(), handler, -2, -1, null);
        http_impl.cacheName = null;
        // The reply is read as a Map, with no conversion to a list, no cache name and no paging.
        http_impl.clz = Map.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "查询Ta的日程";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("userId", cUser.getId());
        arrayMap.put("date", querDate);
        http_impl.request(arrayMap, "http://www.app.example/phone/workPlan/getForDuring.action");
    }

    @Override
    public void onRefresh() {
        try {
            if (mBean.year == data[0] && mBean.moth == data[1]) {
                mBean = new CalendarBean(data[0], data[1], data[2]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getData(getDayStr(mBean, "-"));
    }
}
