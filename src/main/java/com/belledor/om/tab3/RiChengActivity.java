/*
 * Shows a month calendar with a list of the memos for the selected day, and lets the user add,
 * open and delete memos or view other users' schedules. Memos are kept in map, keyed by the date
 * string that getDayStr builds; map is seeded from shared preferences, filled by getData's server
 * reply in handler, and written back to preferences. The calendar adapter draws a dot for each day
 * with memos in map, and updatePlan rebuilds the list from map for one key. Day clicks, month
 * swipes, pull-to-refresh, the refresh broadcast and returning from the create screen all lead
 * back to getData or updatePlan.
 */
package com.belledor.om.tab3;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.belledor.om.contacts.AssignUserListActivity;

import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MySharedPreferences;
import common.MyUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.Memo;

import mybroadcast.ChangerTabReceiver;

import net.OkHttpCommon_impl;

public class RiChengActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.listView)
    ListView mList;
    @BindView(R.id.timeDay)
    TextView mTitle;
    @BindView(R.id.timeToday)
    TextView timeToday;
    @BindView(R.id.img_addRc)
    ImageView img_addRc;

    /**
     * Today's key in getDayStr format; set once in initView and compared against each cell's key
     * to label today and to reset the page limit.
     */
    String toDay = "";
    /**
     * Cleared by a month change so the next day click skips folding the calendar; every day click
     * sets it back to true.
     */
    boolean isOnClickDay = true;

    RiChengFragmentAdapter adapterList;


    @Override
    protected int setLayout() {
        return R.layout.fragment_richeng;
    }

    @Override
    protected String setUmengTitle() {
        return "日程";
    }

    @Override
    protected void initTop() {
        TextView tv_center = (TextView) findViewById(R.id.tv_msg);
        tv_center.setText("日程");

        // The right button opens a user picker titled for viewing others' schedules; withoutSelf
        // keeps the current user out of the list.
        btn_right.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setBackgroundResource(R.drawable.img_ta_see);


        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AssignUserListActivity.class);
                intent.putExtra("selectType", 0);
                intent.putExtra("withoutSelf", true);

                intent.putExtra("title", "查看他人日程");
                startActivity(intent);


            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyUtil.SystemOut("--------------" + requestCode);

        // 15 is the request code used when starting the create screen, so any return from it,
        // whatever the result code, refetches the selected day's month.
        if (requestCode == 15) {
            swipe.setRefreshing(true);
            getData(getDayStr(mBean, "-"));
        }
    }


    @Override
    protected void initView() {

        // Restores the cached memos; the default "{}" gives an empty map, and a parse failure is
        // only logged so the screen starts with an empty cache.
        try {
            Map<String, List<Memo>> cMap = JSON.parseObject(sp.getString(MyConstant.planData, "{}"), Map.class);
            if (cMap != null) {
                for (Map.Entry<String, List<Memo>> entry : cMap.entrySet()) {
                    // Days with an empty list are skipped so they get no dot.
                    if (entry.getValue().size() > 0) {
                        String str = "添加 key= " + entry.getKey() + " and value= " + entry.getValue();
                        MyUtil.SystemOut(str);
                        map.put(entry.getKey(), entry.getValue());
                    }
                }
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // data holds today's year, month and day; mBean starts on today and later tracks the
        // selected day.
        data = CalendarUtil.getYMD(new Date());
        mBean = new CalendarBean(data[0], data[1], data[2]);
        toDay = getDayStr(mBean, "-");
        mTitle.setText(toDay);

        caledarAdapter = new CaledarAdapter() {

            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                View view;
                // A nonzero mothFlag picks a different cell layout from the zero case.
                if (bean.mothFlag != 0) {
                    view = LayoutInflater.from(parentView.getContext()).inflate(com.belledor.om.R.layout.item_calendar2, null);
                } else {
                    view = LayoutInflater.from(parentView.getContext()).inflate(com.belledor.om.R.layout.item_calendar, null);
                }
                View tv_point = view.findViewById(R.id.tv_point);
                TextView tvDay = (TextView) view.findViewById(com.belledor.om.R.id.text);
                tvDay.setText(bean.day + "");

                String dayKey = getDayStr(bean, "-");

                if (toDay.equals(dayKey))
                    tvDay.setText("今天");

                // The dot shows only when the cell's key is present in map with at least one memo,
                // so keys must match the server's date keys exactly.
                if (map != null && map.get(dayKey) != null && map.get(dayKey).size() > 0) {
                    MyUtil.SystemOut("有日程：" + dayKey);
                    tv_point.setVisibility(View.VISIBLE);
                } else {
                    tv_point.setVisibility(View.INVISIBLE);
                }

                return view;
            }
        };

        mCalendarDateView.setAdapter(caledarAdapter);

        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, CalendarBean bean) {
                mBean = bean;
                String clickDay = getDayStr(bean, "-");

                MyUtil.SystemOut("OnItemClick---------------------：" + clickDay);

                updatePlan(clickDay);

                // Clicking today resets the offscreen page limit to 1; each click on another day
                // raises it by one.
                if (toDay.equals(clickDay))
                    mCalendarDateView.setOffscreenPageLimit(1);
                else
                    mCalendarDateView.setOffscreenPageLimit(mCalendarDateView.getOffscreenPageLimit() + 1);

                if (isOnClickDay)
                    calendarLayout.flod();

                isOnClickDay = true;
            }
        });

        mCalendarDateView.setOnMothListener(new CalendarView.OnMothListener() {
            @Override
            public void onMothChange(View v, int position, CalendarBean bean) {
                // Swiping months clears isOnClickDay, updates the year/month title and refetches
                // using the first bean reported for the new month.
                isOnClickDay = false;
                mTitle.setText(bean.year + "/" + mCalendarDateView.getDisPlayNumber(bean.moth));
                MyUtil.SystemOut("onMothChange： 切换月份---------------------" + mTitle.getText().toString());
                mBean = bean;

                swipe.setRefreshing(true);
                getData(getDayStr(mBean, "-"));
            }
        });

        // The header row holds txtTNull, the empty-list notice, and takes position 0, so list
        // positions are offset by getHeaderViewsCount.
        View daiban_head_item = LayoutInflater.from(this).inflate(R.layout.daiban_head_item2, null);
        txtTNull = (LinearLayout) daiban_head_item.findViewById(R.id.txtTNull);
        mList.addHeaderView(daiban_head_item);

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView reports id -1 for header rows, so the id check keeps header clicks from
                // indexing the memo list.
                if (adapterList != null && id >= 0) {
                    int index = position - mList.getHeaderViewsCount();

                    Memo m = adapterList.list.get(index);
                    Intent intent = new Intent(RiChengActivity.this, RiChengDetailActivity.class);
                    intent.putExtra("workPlanId", m.getId());

                    startActivity(intent);

                }

            }
        });

        mList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // the header row has no memo behind it
                if (adapterList == null || id < 0) {
                    return false;
                }

                final Memo memo = adapterList.list.get(position - mList.getHeaderViewsCount());

                // Only memos whose userId equals the logged-in user's id get the delete
                // confirmation; others get a toast and no request.
                if (loginUser.getId().equals(memo.getUserId())) {
                    myProgressDialog.showDialog("确定删除？", true, new MyProgressDialog.DialogListener() {
                        @Override
                        public void onDialogClickListener(boolean isPositionListener, String edit) {
                            if (isPositionListener) {
                                Del(memo.getId());
                            }
                        }
                    });
                } else {
                    MessageBox.paintToast(RiChengActivity.this, "只允许删除本人创建的待办事项");

                }
                // Returning true consumes the long press so a normal item click does not also
                // fire.
                return true;
            }
        });

        img_addRc.setVisibility(View.VISIBLE);
        img_addRc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(RiChengActivity.this, RiChengCreateActivity.class);
                intent.putExtra("requestCode", 15);


                // Passes the selected day so the create screen can preset it; request code 15 is
                // matched in onActivityResult.
                if (mBean != null) {
                    intent.putExtra("day",getDayStr(mBean, "-"));
                }

                startActivityForResult(intent, 15);
            }
        });

        // Captured once at setup, while the pager still shows the starting month, so the today
        // button can jump back to that page.
        final int toIndex = mCalendarDateView.getCurrentItem();
        timeToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Inside today's month the selection is reset to today in place and the
                    // calendar redrawn; otherwise the pager jumps without animation to the saved
                    // page.
                    if (mBean.year == data[0] && mBean.moth == data[1]) {
                        mBean = new CalendarBean(data[0], data[1], data[2]);
                        updatePlan(getDayStr(mBean, "-"));
                        mCalendarDateView.viewChange();
                    } else {
                        MyUtil.SystemOut("OffscreenPageLimit:" + mCalendarDateView.getOffscreenPageLimit());
                        mCalendarDateView.setCurrentItem(toIndex, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Shows any cached memos for today before the first server reply arrives.
        updatePlan(MyUtil.getDateStrByLong2("yyyy-MM-dd", System.currentTimeMillis()));

        MyUtil.iniSwipeRefreshLayout(this, swipe, true, this);
        // A null date makes getData query with today's date.
        getData(null);

        // Registered here and unregistered in onDestroy; a refrushRicheng broadcast refetches
        // exactly like a pull-to-refresh.
        receiverRefrush = new ChangerTabReceiver();
        IntentFilter filterRefrush = new IntentFilter(MyConstant.refrushRicheng);
        registerReceiver(receiverRefrush, filterRefrush);
        receiverRefrush.setOnChangerListener(new ChangerTabReceiver.OnChangerListener() {
            @Override
            public void onPagerChanger(Intent intent) {

                swipe.setRefreshing(true);
                refreshData();

            }
        });
    }

    /**
     * Returns an empty string for a null bean; an empty separator falls back to "-". Month and day
     * go through getDisPlayNumber so keys match those in map.
     */
    private String getDayStr(CalendarBean bean, String mChar) {

        String getStr = "";
        if (bean == null)
            return getStr;

        if (TextUtils.isEmpty(mChar))
            mChar = "-";
        getStr = bean.year + mChar + mCalendarDateView.getDisPlayNumber(bean.moth) + mChar + mCalendarDateView.getDisPlayNumber(bean.day);

        return getStr;
    }

    // txtTNull为listview头部的ui
    LinearLayout txtTNull;

    private void updatePlan(String key) {

        // The title shows only year and month, formatted from the day key.
        mTitle.setText(MyUtil.DateFormatChina("yyyy年MM月", key, false));

        // A new adapter is built on every call, so the list never holds memos from a previously
        // selected day.
        adapterList = new RiChengFragmentAdapter(mContext);
        String dataString = "[]";
        // A missing key leaves "[]", giving an empty list. Going through toString and parseArray
        // turns the stored list, including JSON arrays read from preferences, into Memo objects.
        if (map != null) {
            Object o = map.get(key);
            if (o != null)
                dataString = o.toString();
        }
        MyUtil.SystemOut(dataString);
        List<Memo> list = JSON.parseArray(dataString, Memo.class);
        if (list != null) {
            MyUtil.SystemOut("updatePlan-------" + key + "取出当然日历日程:" + list.size());
            adapterList.list.addAll(list);
            mList.setAdapter(adapterList);
            adapterList.notifyDataSetChanged();
        }
        // The empty notice in the header is shown exactly when the selected day has no memos.
        if (adapterList.list.size() > 0)
            txtTNull.setVisibility(View.GONE);
        else
            txtTNull.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    private void refreshData() {

        try {
            // When the selection lies in today's month, a refresh also moves it back to today; in
            // other months the selected day is kept.
            if (mBean.year == data[0] && mBean.moth == data[1]) {
                mBean = new CalendarBean(data[0], data[1], data[2]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        getData(getDayStr(mBean, "-"));
    }


    ChangerTabReceiver receiverRefrush;

    /**
     * Date key to memo list for every day fetched so far; entries are replaced per key and never
     * removed, so old months stay cached.
     */
    Map<String, List<Memo>> map = new HashMap<>();
    CalendarBean mBean;
    private CaledarAdapter caledarAdapter;
    /**
     * Today's {year, month, day} as returned by CalendarUtil.getYMD.
     */
    int[] data;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Nulling the field after unregistering keeps a second onDestroy from unregistering twice.
        if (receiverRefrush != null) {
            unregisterReceiver(receiverRefrush);
            receiverRefrush = null;
        }
    }

    // 查询日程
    private void getData(String querDate) {

        // An empty or null date falls back to today's date in yyyy-MM-dd form.
        if (TextUtils.isEmpty(querDate)) {
            querDate = MyUtil.getDateStrByLong2("yyyy-MM-dd", System.currentTimeMillis());
        }

        // The -2 and -1 codes match handler's failure case and its case that reads the returned
        // Map.
        OkHttpCommon_impl<Map> http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, -2, -1, null);

        http_impl.cacheName = null;
        http_impl.clz = Map.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "查询日程";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("date", querDate);
        http_impl.request(arrayMap, "http://www.server.example/phone/workPlan/getForDuring.action");
    }

    private void Del(String id) {

        myProgressDialog.showDialogBox("正在删除...");

        // Uses -3 for success, which shows a toast and refetches; the progress dialog is handed to
        // the request.
        OkHttpCommon_impl<String> http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, -2, -3, myProgressDialog);

        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "删除";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("id", id);
        http_impl.request(arrayMap, "http://www.server.example/phone/workPlan/delete.action");
    }


    public Handler handler = new Handler() {

        @Override
        @SuppressWarnings({"unchecked"})
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    // The reply maps date keys to memo lists.
                    Map<String, List<Memo>> mMap = (Map<String, List<Memo>>) msg.getData().getSerializable("value");
                    boolean isSetRings = false;
                    if (mMap != null) {

                        for (Map.Entry<String, List<Memo>> entry : mMap.entrySet()) {
                            // An empty day is stored only if map already has that key, so a day
                            // whose memos were all deleted loses its dot while untouched empty
                            // days are not added.
                            if (entry.getValue().size() > 0 || map.containsKey(entry.getKey())) {
                                String str = "添加 key= " + entry.getKey() + " and value= " + entry.getValue();
                                MyUtil.SystemOut(str);
                                isSetRings = true;
                                map.put(entry.getKey(), entry.getValue());

                            }

                        }
                    }

                    updatePlan(getDayStr(mBean, "-"));
                    // The calendar redraw and spinner stop wait 500 ms after the list is rebuilt.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCalendarDateView.viewChange();

                            swipe.setRefreshing(false);
                        }
                    }, 500);

                    // Preferences are rewritten only when at least one key was stored from this
                    // reply.
                    if (isSetRings) {
                        MySharedPreferences.setMessage(sp, MyConstant.planData, JSON.toJSONString(map));
                    }

                    break;
                case -2:

                    swipe.setRefreshing(false);
                    String val2 = msg.getData().getString("err");
                    // A missing or empty error text falls back to a generic failure message.
                    if (TextUtils.isEmpty(val2))
                        val2 = "执行失败...";
                    MessageBox.paintToast(RiChengActivity.this, val2);

                    break;
                case -3:
                    MessageBox.paintToast(RiChengActivity.this, "删除成功");

                    swipe.setRefreshing(true);
                    getData(getDayStr(mBean, "-"));

                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
