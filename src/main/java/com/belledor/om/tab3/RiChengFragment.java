/*
 * Schedule tab: a month calendar that marks days having memos, with a list below showing the memos
 * of the selected day. Memos are held in map, keyed by the day string built by getDayStr. initView
 * first fills it from SharedPreferences, and each successful getData reply merges into it through
 * handler case -1 and writes it back. Calendar clicks, month swipes, pull-to-refresh and
 * broadcasts all end in getData or updatePlan, which read and replace the shared selection mBean.
 * initView must run before handler, updatePlan or refreshData, because it sets data, mBean, toDay
 * and txtTNull.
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
import com.belledor.om.MainActivity;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.base.BaseFragment;
import com.belledor.om.contacts.UserListActivity;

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
import model.MyUser;

import mybroadcast.ChangerTabReceiver;

import net.OkHttpCommon_impl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every network reply reaches the UI through handler, keyed by the message codes passed to each
 * OkHttpCommon_impl: -1 query success, -2 failure, -3 delete success, 1 new-message count.
 */
public class RiChengFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /* 控件 */
    @BindView(R.id.timeToday)
    TextView timeToday;
    @BindView(R.id.tv_richeng_num)
    TextView tv_richeng_num;
    @BindView(R.id.timeDay)
    TextView mTitle;
    @BindView(R.id.unread_point)
    TextView unread_point;
    @BindView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.listView)
    ListView mList;
    /**
     * Empty-state view inside the list header; updatePlan shows it when the selected day has no
     * memos.
     */
    private LinearLayout txtTNull;
    /* 适配器 */
    private CaledarAdapter caledarAdapter;
    /**
     * Created lazily by the first updatePlan call, so it is null until then; the list click
     * handlers check for that.
     */
    RiChengFragmentAdapter adapterList;
    @Override
    protected int setLayout() {
        return R.layout.fragment_richeng;
    }
    @Override
    protected String setUmengTitle() {
        return "日程";
    }
    /**
     * Wires the title bar: the left button opens UserListActivity with selectType 2 to pick whose
     * schedule to view, and the right button opens RiChengCreateActivity for a new memo.
     */
    @Override
    protected void initTop() {
        /*初始化顶部*/
        TextView tv_msg = (TextView) getView().findViewById(R.id.tv_msg);
        tv_msg.setText(getResources().getString(R.string.tab4));
        LinearLayout btn_left = (LinearLayout) getView().findViewById(R.id.btn_left);
        btn_left.setVisibility(View.VISIBLE);
        ImageView iv_left = (ImageView) getView().findViewById(R.id.iv_left);
        iv_left.setVisibility(View.VISIBLE);
        iv_left.setBackgroundResource(R.drawable.img_ta_see);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, UserListActivity.class);
                intent.putExtra("selectType", 2);
                intent.putExtra("title", "选择查看日程的对象");
                startActivity(intent);
            }
        });
        LinearLayout btn_right = (LinearLayout) getView().findViewById(R.id.btn_right);
        btn_right.setVisibility(View.VISIBLE);
        ImageView iv_right = (ImageView) getView().findViewById(R.id.iv_right);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setBackgroundResource(R.drawable.img_add);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* 跳转新建日程 */
                Intent intent = new Intent(getActivity(), RiChengCreateActivity.class);
                intent.putExtra("requestCode", 15);
                // Prefills the new memo's day with the selected calendar day; mBean is null only
                // before initView has run.
                if (mBean != null) {
                    intent.putExtra("day", getDayStr(mBean, "-"));
                }
                startActivityForResult(intent, 15);
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyUtil.SystemOut("--------------" + requestCode);
        // Any result for request 15 reloads, whatever resultCode is, so a cancelled create also
        // triggers a fetch of the selected day.
        if (requestCode == 15) {
            swipe.setRefreshing(true);
            getData(getDayStr(mBean, "-"));
        }
    }

    @Override
    protected void initView() {
        try {
            // Restores the last saved memo map so the calendar dots and list show before the
            // network answers; a parse failure is caught and leaves map empty.
            Map<String, List<Memo>> cMap = JSON.parseObject(sp.getString(MyConstant.planData, "{}"), Map.class);
            if (cMap != null) {
                for (Map.Entry<String, List<Memo>> entry : cMap.entrySet()) {
                    // Only days with at least one memo are restored, so a day with an empty list
                    // gets no dot.
                    if (entry.getValue().size() > 0) {
                        MyUtil.SystemOut("添加 key= " + entry.getKey() + " and value= " + String.valueOf(entry.getValue()));
                        map.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// data holds today's year, month and day; comparisons against mBean elsewhere use it to
		// tell whether the selection is in the current month.
		data = CalendarUtil.getYMD(new Date());
        mBean = new CalendarBean(data[0], data[1], data[2]);
        toDay = getDayStr(mBean, "-");
        mTitle.setText(toDay);
        caledarAdapter = new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                View view;
                // A nonzero mothFlag marks a cell outside the page's own month, which uses the
                // item_calendar2 layout.
                if (bean.mothFlag != 0) {
                    view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_calendar2, null);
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
                // A dot is shown only when map holds a non-empty list for this cell's day string,
                // so keys must be built with getDayStr to match.
                if (map != null && map.get(dayKey) != null && map.get(dayKey).size() > 0) {
                    MyUtil.SystemOut("有日程：" + dayKey);
                    tv_point.setVisibility(View.VISIBLE);
                } else {
                    tv_point.setVisibility(View.INVISIBLE);
                }
                // Selection highlight: the in-month cell equal to mBean is selected.
                if (bean.mothFlag == 0 && mBean.year == bean.year && mBean.moth == bean.moth && mBean.day == bean.day) {
                    view.setSelected(true);
                    MyUtil.SystemOut("选中：" + bean.year + "/" + bean.moth + "/" + bean.day);
                } else if ((bean.mothFlag == 0 && (mBean.year != bean.year || mBean.moth != bean.moth)) && bean.day == 1) {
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
                // The clicked day becomes the shared selection used by create, delete reload and
                // refresh.
                mBean = bean;
                //点击日期时收起日历，切换月份引起的选中不收起
                if (isOnClickDay) {
                    calendarLayout.flod();
                }
                isOnClickDay = true;
                String clickDay = getDayStr(bean, "-");
                MyUtil.SystemOut("OnItemClick---------------------：" + clickDay);
                updatePlan(clickDay);
                // Clicking today resets the pager's offscreen page limit to 1; every click on
                // another day raises it by one.
                if (toDay.equals(clickDay)) {
                    mCalendarDateView.setOffscreenPageLimit(1);
                } else {
                    mCalendarDateView.setOffscreenPageLimit(mCalendarDateView.getOffscreenPageLimit() + 1);
                }

            }
        });
        mCalendarDateView.setOnMothListener(new CalendarView.OnMothListener() {
            @Override
            public void onMothChange(View view, int postion, CalendarBean bean) {
                // Clears isOnClickDay so the item click that follows a month change does not fold
                // the calendar; onItemClick sets it back to true.
                isOnClickDay = false;
                mTitle.setText(bean.year + "/" + mCalendarDateView.getDisPlayNumber(bean.moth));
                MyUtil.SystemOut("onMothChange： 切换月份---------------------" + mTitle.getText().toString());
                mBean = bean;
                swipe.setRefreshing(true);
                // A month swipe reloads memos for the new mBean, and handler case -1 clears the
                // refresh spinner.
                getData(getDayStr(mBean, "-"));
            }
        });
        View daiban_head_item = LayoutInflater.from(getActivity()).inflate(R.layout.daiban_head_item2, null);
        txtTNull = (LinearLayout) daiban_head_item.findViewById(R.id.txtTNull);
        // The header takes list position 0, so list positions are shifted by getHeaderViewsCount
        // before indexing adapterList.list; with one header, position 3 maps to memo index 2 and
        // the header itself (position 0) is ignored.
        mList.addHeaderView(daiban_head_item);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (adapterList != null && position - mList.getHeaderViewsCount() >= 0) {
                    Memo m = adapterList.list.get(position - mList.getHeaderViewsCount());
					Intent intent = new Intent(getActivity(), RiChengDetailActivity.class);
					intent.putExtra("workPlanId", m.getId());
					startActivity(intent);
                }

            }
        });
        mList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (adapterList != null && position - mList.getHeaderViewsCount() >= 0) {
                    final Memo memo = adapterList.list.get(position - mList.getHeaderViewsCount());
                    // Only memos whose userId equals the logged-in user's id can be deleted; a
                    // confirmed delete goes to Del and ends in handler case -3.
                    if (BaseActivity.loginUser.getId().equals(memo.getUserId())) {
                        myProgressDialog.showDialog("确定删除？", true, new MyProgressDialog.DialogListener() {
                            @Override
                            public void onDialogClickListener(boolean confirm, String returnStr) {
                                if (confirm) {
                                    Del(memo.getId());
                                }
                            }
                        });

                    } else {
                        MessageBox.paintToast(getActivity(), "只允许删除本人创建的待办事项");
                    }
                }
                // Returning true consumes the long press, so the normal item click does not also
                // open the detail screen.
                return true;
            }
        });
        // Pager index of the month page shown at setup, which is today's month; the today button
        // jumps back to it.
        final int toIndex = mCalendarDateView.getCurrentItem();
        timeToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // updatePlan labels the button 消息 only while today is selected, so this branch
                    // opens the message list, and otherwise the button returns the selection to
                    // today.
                    if (timeToday.getText().toString().equals("消息")) {
						startActivity(new Intent(mContext,RiChengMsgActivity.class));
                    } else {
                        MyUtil.SystemOut("点击的日期：" + mBean.year + "/" + mBean.moth + "/" + mBean.day);
                        MyUtil.SystemOut("当天的日期：" + data[0] + "/" + data[1] + "/" + data[2]);
                        // Already on today's month: reset the selection to today and redraw
                        // without moving the pager.
                        if (mBean.year == data[0] && mBean.moth == data[1]) {
                            mBean = new CalendarBean(data[0], data[1], data[2]);
                            updatePlan(getDayStr(mBean, "-"));
                            mCalendarDateView.viewChange();
                        } else {
                            MyUtil.SystemOut(toIndex + "/OffscreenPageLimit:" + mCalendarDateView.getOffscreenPageLimit());
                            //滑动到本月
                            mCalendarDateView.setCurrentItem(toIndex, false);
                            // After jumping to today's month the selection is reset to today only
                            // if mBean was an out-of-month cell.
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
        //初始化当天
        updatePlan(MyUtil.getDateStrByLong2("yyyy-MM-dd", System.currentTimeMillis()));
        MyUtil.iniSwipeRefreshLayout(getActivity(), swipe, true, this);
        // A null date makes getData query today.
        getData(null);
        receiverRefrush = new ChangerTabReceiver();
        IntentFilter filterRefrush = new IntentFilter(MyConstant.refrushRicheng);
        // Registered on the host activity; onDestroy unregisters it, so each initView call needs a
        // matching onDestroy.
        getActivity().registerReceiver(receiverRefrush, filterRefrush);
        receiverRefrush.setOnChangerListener(new ChangerTabReceiver.OnChangerListener() {
            @Override
            public void onPagerChanger(Intent intent) {
                swipe.setRefreshing(true);
                refreshData();
            }
        });
        // When the user context changes, the login user is replaced from the intent extra,
        // serviceLife runs, and today's memos are reloaded.
        updateCompanyReceiver.setOnChangerListener(new ChangerTabReceiver.OnChangerListener() {
            @Override
            public void onPagerChanger(Intent intent) {
				BaseActivity.loginUser = (MyUser) intent.getSerializableExtra("loginUser");
				serviceLife();
				getData(null);
            }
        });
        // The stored count defaults to -1 when absent, which showNews treats like zero and hides
        // the unread dot.
        int news = MySharedPreferences.getInt(sp, MyConstant.NumberRicheng, -1);
        showNews(news);
    }
    
    /**
     * Reloads only when the selection is in today's month, and then resets the selection to today;
     * selections in other months are left untouched.
     */
    public void updateList() {
        try {
            if (mBean != null && mBean.year == data[0] && mBean.moth == data[1]) {
                mBean = new CalendarBean(data[0], data[1], data[2]);
                getData(getDayStr(mBean, "-"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Any count above zero shows the dot; zero or negative hides it; the null check covers calls
     * before the views are bound.
     */
    public void showNews(int news) {
        if (unread_point != null) {
			if (news > 0) {
				unread_point.setVisibility(View.VISIBLE);
			} else {
				unread_point.setVisibility(View.GONE);
			}
		}
    }
    
    /**
     * Builds the map key and request date as year, month and day joined by mChar, with month and
     * day formatted by getDisPlayNumber; a null bean gives an empty string, which getData turns
     * into today.
     */
    private String getDayStr(CalendarBean bean, String mChar) {
        if (bean == null) {
            return "";
        }
        if (TextUtils.isEmpty(mChar)) {
            mChar = "-";
        }
        return bean.year + mChar + mCalendarDateView.getDisPlayNumber(bean.moth) + mChar + mCalendarDateView.getDisPlayNumber(bean.day);
    }
    /* 成员方法 */
    private void updatePlan(String key) {
        // Shows the memos of one day key: the title shows the key's year and month, and the list
        // is rebuilt from map; a missing key becomes an empty array, so the list is cleared and
        // the empty view shown.
        mTitle.setText(MyUtil.DateFormatChina("yyyy年MM月", key, false));
        if (adapterList == null) {
            adapterList = new RiChengFragmentAdapter(getActivity());
            mList.setAdapter(adapterList);
        }
        // Scrolls back to the top so a new day's list does not keep the previous day's scroll
        // position.
        mList.setSelection(0);
        Object o = null;
        String dataString = "[]";
        if (map != null) {
			o = map.get(key);
			if (o != null) {
				dataString = o.toString();
			}
		}
        MyUtil.SystemOut(dataString);
        // The stored value is turned back into Memo objects by parsing its string form, which also
        // covers values restored from preferences as raw JSON.
        List<Memo> list = JSON.parseArray(dataString, Memo.class);
        if (list != null) {
            MyUtil.SystemOut("updatePlan-------" + key + "取出当然日历日程:" + list.size());
            adapterList.resetData(list);
            adapterList.notifyDataSetChanged();
        }
        //今天的--消息
        if (!MyUtil.getDateConversion(new Date(), "yyyy-MM-dd").equals(key)) {
            // Reached for any key that is not today's date: the button offers a jump back to today
            // and hides the message count.
            timeToday.setText("今天");
            tv_richeng_num.setVisibility(View.GONE);
            timeToday.setTextColor(getResources().getColor(R.color.light_gray_color));
        } else {
            timeToday.setText("消息");
            if (MainActivity.newsRiCheng == 0) {
                tv_richeng_num.setVisibility(View.GONE);
            } else {
                // The count comes from MainActivity.newsRiCheng, which handler case 1 keeps up to
                // date.
                tv_richeng_num.setVisibility(View.VISIBLE);
                tv_richeng_num.setText("" + MainActivity.newsRiCheng);
            }
            timeToday.setTextColor(getResources().getColor(R.color.blue_color_normal));
        }
        // adapterList.list reflects the resetData above, so this decides between the list and the
        // empty view.
        if (adapterList.list.size() > 0) {
            txtTNull.setVisibility(View.GONE);
        } else {
            txtTNull.setVisibility(View.VISIBLE);
        }

    }
	/**
	 * Day string to memos for that day; shared by the calendar adapter, updatePlan, the handler
	 * and the saved preferences.
	 */
	Map<String, List<Memo>> map = new HashMap<>();
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case -1://成功
                {
                    // Reply of getData: a map from day strings to memo lists for the queried
                    // range.
                    Map<String, List<Memo>> mMap = (Map<String, List<Memo>>) msg.getData().getSerializable("value");
                    boolean isSetRings = false;
                    if (mMap != null) {
                        for (Map.Entry<String, List<Memo>> entry : mMap.entrySet()) {
                            // A day is merged when it has memos or is already in map, so an
                            // existing day whose memos were all deleted is overwritten with an
                            // empty list and loses its dot, while new empty days are not added.
                            if (entry.getValue().size() > 0 || map.containsKey(entry.getKey())) {
                                MyUtil.SystemOut("添加 key= " + entry.getKey() + " and value= "
                                        + String.valueOf(entry.getValue()));
                                isSetRings = true;
                                map.put(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                    // The list is refreshed at once; the calendar redraw and spinner stop run 500
                    // ms later on this handler.
                    updatePlan(getDayStr(mBean, "-"));
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCalendarDateView.viewChange();
                            swipe.setRefreshing(false);
                        }
                    }, 500);
                    // Preferences are rewritten only when at least one day was merged.
                    if (isSetRings) {
                        MySharedPreferences.setMessage(sp, MyConstant.planData, JSON.toJSONString(map));
                    }
                }
                break;
                // Failure of any request: stops the spinner and shows the server message or a
                // default text.
                case -2://失败
                {
                    swipe.setRefreshing(false);
                    String err = msg.getData().getString("err");
                    if (TextUtils.isEmpty(err)) {
                        err = "执行失败...";
                    }
                    MessageBox.paintToast(getActivity(), err);
                }
                break;
                // After a delete the selected day's range is fetched again so list and dots drop
                // the memo.
                case -3: {
                    MessageBox.paintToast(getActivity(), "删除成功");
                    swipe.setRefreshing(true);
                    getData(getDayStr(mBean, "-"));
                }
                break;
                // Reply of getNewMessage: the count is read from the oa_s field of the JSON body;
                // a parse error is printed and the count is left as it was.
                case 1: {
                    String news = msg.getData().getString("value");
                    MyUtil.SystemOut("新消息 ： " + news);
                    try {
                        JSONObject jsonobject = new JSONObject(news);
                        int newsRiCheng = jsonobject.getInt("oa_s");
                        // Updates the button only while today is selected, when its label is not
                        // 今天; the count is still stored for later updatePlan calls.
                        if (!timeToday.getText().toString().equals("今天")) {
                            timeToday.setText("消息");
                            if (newsRiCheng == 0) {
                                tv_richeng_num.setVisibility(View.GONE);
                            } else {
                                tv_richeng_num.setVisibility(View.VISIBLE);
                                tv_richeng_num.setText("" + newsRiCheng);
                            }
                            timeToday.setTextColor(getResources().getColor(R.color.blue_color_normal));
                        }
                        MainActivity.newsRiCheng = newsRiCheng;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Queries the memos around querDate; an empty or null date becomes today in yyyy-MM-dd form.
     */
    private void getData(String querDate) {
		if(TextUtils.isEmpty(querDate)){
			querDate = MyUtil.getDateStrByLong2("yyyy-MM-dd", System.currentTimeMillis());
		}
		/* 发起请求 */
		OkHttpCommon_impl<Map> http_impl = new OkHttpCommon_impl<>(getActivity(), getClass(), handler, -2, -1, null);
		http_impl.cacheName = null;// 离线缓存名称(没有离线需求可不设置)
		http_impl.clz = Map.class;
		http_impl.myPage = null;// 分页控件
		http_impl.isConvertToList = false;// true解析获得列表 false解析object
		http_impl.TAG = getClass().getSimpleName() + "查询日程";// 日志TAG(没有特殊需求可不设置)
		ArrayMap<String, String> arrayMap = new ArrayMap<>();
		arrayMap.put("date", querDate);
		String url = "http://www.service-host.example/phone/workPlan/getForDuring.action";
		http_impl.request(arrayMap, url);
	}

	/**
	 * Deletes one memo by id, with a progress dialog passed to the request; success arrives as -3
	 * and failure as -2.
	 */
	private void Del(String id) {
		myProgressDialog.showDialogBox("正在删除...");
		/* 发起请求 */
		OkHttpCommon_impl<?> http_impl = new OkHttpCommon_impl<>(getActivity(), getClass(), this.handler, -2, -3, myProgressDialog);
		http_impl.cacheName = null;// 离线缓存名称(没有离线需求可不设置)
		http_impl.clz = null;
		http_impl.myPage = null;// 分页控件
		http_impl.isConvertToList = false;// true解析获得列表 false解析object
		http_impl.TAG = getClass().getSimpleName() + "删除";// 日志TAG(没有特殊需求可不设置)
		ArrayMap<String, String> arrayMap = new ArrayMap<>();
		arrayMap.put("id", id);
		String url = "http://www.service-host.example/phone/workPlan/delete.action";
		http_impl.request(arrayMap, url);
	}

	/**
	 * Asks for the count of new messages with no parameters; the reply arrives as code 1.
	 */
	private void getNewMessage() {
		/* 发起请求 */
		OkHttpCommon_impl<?> http_impl = new OkHttpCommon_impl<>(getActivity(), getClass(), this.handler, 200, 1, null);
		http_impl.cacheName = null;// 离线缓存名称(没有离线需求可不设置)
		http_impl.clz = null;
		http_impl.myPage = null;// 分页控件
		http_impl.isConvertToList = false;// true解析获得列表 false解析object
		http_impl.TAG = getClass().getSimpleName() + "获得新消息数目：\t";// 日志TAG(没有特殊需求可不设置)
		ArrayMap<String, String> arrayMap = new ArrayMap<>();
		String url = "http://www.service-host.example/phone/numberOfNewMessage.action";
		http_impl.request(arrayMap, url);
	}

    @Override
    public void onRefresh() {
        refreshData();
    }
    /**
     * The message count is refreshed each time the fragment resumes.
     */
    @Override
	public void onResume() {
		super.onResume();
		getNewMessage();
	}
    /**
     * Pull-to-refresh and the refresh broadcast end here: a selection inside today's month is
     * reset to today before the query, and one in another month is queried as is.
     */
    private void refreshData() {
        /* 发起请求 */
        try {
			// If mBean is still null the exception is caught, getDayStr returns an empty string,
			// and getData falls back to today.
			if (mBean.year == data[0] && mBean.moth == data[1]) {
				mBean = new CalendarBean(data[0], data[1], data[2]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

        getData(getDayStr(mBean, "-"));
    }

    /**
     * Unregisters the receivers this fragment registered on the activity and clears the fields so
     * a repeat call does nothing.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        if (receiverNews != null) {
            getActivity().unregisterReceiver(receiverNews);
            receiverNews = null;
        }
        if (receiverRefrush != null) {
            getActivity().unregisterReceiver(receiverRefrush);
            receiverRefrush = null;
        }
    }
    /**
     * Today's date as year, month, day, set once in initView.
     */
    int[] data;
    /**
     * True when the next calendar item click comes from the user, so the calendar folds; false
     * right after a month change.
     */
    boolean isOnClickDay = true;
    /**
     * 今天的日期
     */
    String toDay = "";
    /**
     * Currently selected calendar day, replaced by clicks, month swipes, the today button and
     * refreshes.
     */
    CalendarBean mBean;
    ChangerTabReceiver receiverNews;
    /**
     * Receiver for the MyConstant.refrushRicheng broadcast, registered in initView.
     */
    ChangerTabReceiver receiverRefrush;
}
