/*
 * Shows a bottom-anchored dialog holding a KCalendar in one of two modes. In the first, a single
 * day is picked, reported once, and the dialog closes. In the second, several days are toggled and
 * the whole set is reported when the confirm button is pressed. The open methods store the context
 * and build a Mydialog, whose constructor does all the work and relies on that outer context field
 * already being set. Only one dialog is kept in the shared dialog field, so opening a new one
 * dismisses the previous one, and dates travel as year-month-day strings split at their first and
 * last dash.
 */
package com.belledor.om.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belledor.om.R;

import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCalendar {
    /**
     * Set by each open method before the dialog is built; the dialog, its width and its entry
     * animation all read it.
     */
    Context context;
    public Dialog dialog;

    String date = null;

    String myDate=null;// 设置默认选中的日期  格式为 “2014-04-05” 标准DATE格式

    /**
     * Single-day mode: the listener gets the tapped day, or today's date from the confirm button,
     * and the dialog closes in both cases; the close button reports nothing.
     */
    public void openCalendar2(Context mContext,
                              String myDate, OnDateClickListener listener) {
        this.context = mContext;
        new Mydialog(mContext, myDate, listener);


    }
    /**
     * Multi-day mode: a null list counts as empty, and the caller's list is copied rather than
     * edited.
     */
    public void openCalendarSelect(Context mContext,
                              List<String> listDate, OnDateMoreClickListener listener) {
        this.context = mContext;
        new Mydialog(mContext, listDate, listener);


    }


    /**
     * Holds no state of its own; each constructor builds, wires and shows a dialog, keeping the
     * selection in the outer myDate and dialog fields.
     */
    public class Mydialog  {


        public Mydialog(Context mContext,
                        String myDate0, OnDateClickListener listener) {

            // Stored even when null, so a null date leaves the calendar on the month it opens with
            // and nothing circled.
            MyCalendar.this.myDate=myDate0;

            final View view = View.inflate(mContext, R.layout.calendar_popupwindow, null);

            if(dialog!=null){
                dialog.dismiss();
            }
            // Built with the stored outer context rather than mContext; the two match because the
            // open methods assign one to the other first.
            dialog = new Dialog(context, R.style.MyDialogStyleBottom);



            //当实例化一个Dialog，必须要在show()被调用前，调用setContentiew()来设定dialog的布局。
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = MyUtil.getScreenWidth(context);
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            dialog.setContentView(view);

            final TextView calendar_month = (TextView) view
                    .findViewById(R.id.calendar_month);
            final KCalendar  calendar = (KCalendar) view
                    .findViewById(R.id.popupwindow_calendar);

            calendar_month.setText(calendar.getCalendarYear() + "年"
                    + calendar.getCalendarMonth() + "月");

            final View ll_ok=view.findViewById(R.id.ll_ok);

            // For 2014-04-05, the text before the first dash gives 2014 and the text between the
            // first and last dash gives 04, so the calendar jumps to April 2014 and circles that
            // day.
            if (myDate != null) {
                int years = Integer.parseInt(myDate.substring(0,
                        myDate.indexOf("-")));
                int month = Integer.parseInt(myDate.substring(
                        myDate.indexOf("-") + 1, myDate.lastIndexOf("-")));
                calendar_month.setText(years + "年" + month + "月");
                calendar.showCalendar(years, month);
                calendar.setCalendarDayBgColor(myDate,
                        R.drawable.date_circle1);
            }
            calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
                @Override
                public void onCalendarClick(int row, int col, String dateFormat) {
                    // The grid also shows days of neighbouring months, and a tap on one only turns
                    // the page. Showing May, a tap on an April day gives 5 - 4 = 1, so lastMonth.
                    // Showing January, a December day gives 1 - 12 = -11, also lastMonth. The
                    // mirrored tests send June, or January from December, to nextMonth.
                    int month = Integer.parseInt(dateFormat.substring(
                            dateFormat.indexOf("-") + 1,
                            dateFormat.lastIndexOf("-")));
                    if (calendar.getCalendarMonth() - month == 1// 跨年跳转
                            || calendar.getCalendarMonth() - month == -11) {
                        calendar.lastMonth();

                    } else if (month - calendar.getCalendarMonth() == 1// 跨年跳转
                            || month - calendar.getCalendarMonth() == -11) {
                        calendar.nextMonth();

                    } else {
                        // Only a day of the shown month gets here: the old circle is cleared, the
                        // new one drawn, the listener told and the dialog closed.
                        calendar.removeAllBgColor();
                        calendar.setCalendarDayBgColor(dateFormat,
                                R.drawable.date_circle1);
                        myDate = dateFormat;// 最后返回给全局
                        listener.onDateClick(myDate);
                        dialog.dismiss();

                    }
                }
            });
            calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {

                @Override
                public void onCalendarDateChanged(int year, int month) {
                    calendar_month.setText(year + "年" + month + "月");
                    // The confirm button picks today, so it is hidden only when today's month is
                    // shown and today is already the selected date; any other month shows it.
                    if (calendar.getTodayY()==year&&calendar.getTodayM()==month){
                        if(myDate!=null&&myDate.equals(calendar.getToday())){
                            ll_ok.setVisibility(View.INVISIBLE);
                        }else{
                            ll_ok.setVisibility(View.VISIBLE);
                        }

                    }else{
                        ll_ok.setVisibility(View.VISIBLE);
                    }
                }
            });
            ll_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onDateClick(calendar.getToday());
                    dialog.dismiss();

                }
            });
            view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                }
            });

            // Applies the same visibility rule once at start, before any month change has fired.
            if (myDate!=null&&calendar.getToday().equals(myDate)){
                ll_ok.setVisibility(View.INVISIBLE);
            }else{
                ll_ok.setVisibility(View.VISIBLE);
            }

            // The slide-in animation starts on the content view just before the dialog is shown.
            Animation animation = AnimationUtils.loadAnimation(MyCalendar.this.context, R.anim.push_bottom_in);
            view.startAnimation(animation);
            dialog.show();
        }

        public Mydialog(Context mContext,
                        List<String> listDate0, OnDateMoreClickListener listener) {
            if (listDate0==null){
                listDate0=new ArrayList<>();
            }
            MyUtil.SystemOut(listDate0.size()+"个日期");
            final  List<String> listDate=new ArrayList<>(listDate0);

            // myDate is the outer field, so with an empty list it keeps whatever an earlier call
            // left there; otherwise the first listed date picks the month to open on.
            if (listDate.size()>0){
                myDate = listDate.get(0);
            }
            final View view = View.inflate(mContext, R.layout.calendar_popupwindow, null);

            if(dialog!=null){
                dialog.dismiss();
            }

            dialog = new Dialog(context, R.style.MyDialogStyleBottom);



            //当实例化一个Dialog，必须要在show()被调用前，调用setContentiew()来设定dialog的布局。
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = MyUtil.getScreenWidth(context);
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            dialog.setContentView(view);

            final TextView calendar_month = (TextView) view
                    .findViewById(R.id.calendar_month);
            final KCalendar  calendar = (KCalendar) view
                    .findViewById(R.id.popupwindow_calendar);

            calendar_month.setText(calendar.getCalendarYear() + "年"
                    + calendar.getCalendarMonth() + "月");

            final View ll_ok=view.findViewById(R.id.ll_ok);
            // In this mode the button is always shown and relabelled to finish the selection
            // instead of picking today.
            ll_ok.setVisibility(View.VISIBLE);
            TextView tv_ok=(TextView) view.findViewById(R.id.tv_ok);
            tv_ok.setText("完成");

            if (myDate != null) {
                int years = Integer.parseInt(myDate.substring(0,
                        myDate.indexOf("-")));
                int month = Integer.parseInt(myDate.substring(
                        myDate.indexOf("-") + 1, myDate.lastIndexOf("-")));
                calendar_month.setText(years + "年" + month + "月");
                calendar.showCalendar(years, month);
                // Every listed date is circled, not only the first.
                calendar.setCalendarDaysBgColor(listDate,
                        R.drawable.date_circle1);
            }
            calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
                @Override
                public void onCalendarClick(int row, int col, String dateFormat) {
                    int month = Integer.parseInt(dateFormat.substring(
                            dateFormat.indexOf("-") + 1,
                            dateFormat.lastIndexOf("-")));
                    if (calendar.getCalendarMonth() - month == 1// 跨年跳转
                            || calendar.getCalendarMonth() - month == -11) {
                        calendar.lastMonth();

                    } else if (month - calendar.getCalendarMonth() == 1// 跨年跳转
                            || month - calendar.getCalendarMonth() == -11) {
                        calendar.nextMonth();

                    } else {
                        // A tap on a shown-month day toggles it: a listed day is uncircled and
                        // removed, any other is circled and appended, so the list keeps tap order
                        // and holds each date once.
                        myDate = dateFormat;// 最后返回给全局
                        if (listDate.contains(dateFormat)){
                            calendar.removeCalendarDayBgColor(dateFormat);
                            // listDate is a copy of the caller's list; it reaches the caller only
                            // through the OK button.
                            listDate.remove(dateFormat);
                        }else{
                            calendar.setCalendarDayBgColor(dateFormat,
                                    R.drawable.date_circle1);
                            listDate.add(dateFormat);
                        }

                    }
                }
            });
            calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {

                @Override
                public void onCalendarDateChanged(int year, int month) {
                    calendar_month.setText(year + "年" + month + "月");
                }
            });
            // Hands the edited copy to the listener and closes; closing any other way drops the
            // edits.
            ll_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MyUtil.SystemOut(JSON.toJSONString(listDate));
                    listener.onDateMoreClick(listDate);
                    dialog.dismiss();

                }
            });
            view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                }
            });


            Animation animation = AnimationUtils.loadAnimation(MyCalendar.this.context, R.anim.push_bottom_in);
            view.startAnimation(animation);
            dialog.show();
        }

    }



    	/*
	 * 	以下为 给外部调用回调函数
	 * 	-------------------------------------------------------------------------------------
	 */

    // 单日期选择
    public interface OnDateClickListener {
        /**
         * Receives the tapped day in the calendar's year-month-day form, or today's date from the
         * confirm button.
         */
        void onDateClick(String date);
    }
    // 多日期选择
    public interface OnDateMoreClickListener {
        /**
         * Receives the copied list after all toggles, in tap order with removed days dropped.
         */
        void onDateMoreClick(List<String> listDate);
    }

    // 起止日期变化
    public interface OnDateChangeClickListener {
        void onDateChangeClick(String startDate,String endDate);

    }

}
