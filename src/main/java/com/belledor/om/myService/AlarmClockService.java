/*
 * Background reminder service: every five seconds it reads today's memos from the "data"
 * preferences and opens DaiBanActivity for any memo whose reminder minute has come. A JSON map
 * saved under "rings", keyed by memo start time, records which reminders have already fired, so
 * each one fires only once across scans and service restarts. The scan thread starts on the first
 * onStartCommand; later calls only reload sp.
 */
package com.belledor.om.myService;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;
import com.belledor.om.tab3.DaiBanActivity;

import common.MyConstant;
import common.MySharedPreferences;
import common.MyUtil;

import java.util.List;
import java.util.Map;

import model.Memo;

/*
 * 日程提醒服务
 */
public class AlarmClockService extends Service {
    SharedPreferences sp;
    // 每次startService都会再调onStartCommand：只开一个扫描线程，否则同一提醒会响多次
    boolean scanning;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reassigned on every start; the thread reads this field afresh on each pass.
        sp = getSharedPreferences("data", 0);
        if (scanning) {
            return super.onStartCommand(intent, flags, startId);
        }
        scanning = true;
        new Thread(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                while (true) {
                    try {
                        while (true) {
                            Thread.sleep(5 * 1000);//每间隔5s扫描一次
                            // Both maps are re-read each pass so edits saved elsewhere are picked
                            // up; missing keys default to an empty JSON object.
                            Map<String, String> rings = JSON.parseObject(sp.getString("rings", "{}"), Map.class);
                            Map<String, List<Memo>> planMap = JSON.parseObject(sp.getString(MyConstant.planData, "{}"), Map.class);
                            // The plan map is keyed by today's date string; a day with no entry
                            // leaves "[]", which gives an empty list and no work.
                            Object o = planMap.get(MyUtil.getDateStrByLong2("yyyy-MM-dd", System.currentTimeMillis()));
                            String planListStr = "[]";
                            if (o != null) {
                                planListStr = o.toString();
                            }
                            List<Memo> planList = JSON.parseArray(planListStr, Memo.class);
                            MyUtil.SystemOut("响铃服务执行中..." + planList.size());
                            for (int i = 0; i < planList.size(); i++) {
                                Long time = 0L;//毫秒数
                                Memo memo = planList.get(i);
                                // A tip of -1 means no reminder; any other value is taken as
                                // minutes before the start, with its sign dropped by abs.
                                if (memo.getTip() != -1) {
                                    time = Math.abs(memo.getTip()) * 60L * 1000L;//转为毫秒
                                    // Shifts now forward by the tip and compares at minute
                                    // precision. Example: tip 15 gives 900000 ms, so at 09:15 the
                                    // shifted clock reads 09:30 and matches a memo starting at
                                    // 09:30. Because scans run every 5 s, that match holds for
                                    // about 12 scans, which is why the rings check exists.
                                    String currentTime = MyUtil.getDateStrByLong2("yyyy-MM-dd HH:mm", System.currentTimeMillis() + time);
                                    String timeTip = MyUtil.getDateConversion(memo.getStartTime(), "yyyy-MM-dd HH:mm");
                                    MyUtil.SystemOut("当前时间:" + currentTime + "/响铃时间:" + timeTip);
                                    String ringTimeTip = null;
                                    if (rings != null) ringTimeTip = rings.get(memo.getStartTime());//当前日程记录的响铃时间
                                    if (currentTime.equals(timeTip) && ringTimeTip == null) {//当响铃时间等于当前时间就响铃
                                        MyUtil.SystemOut("响铃响起..." + ringTimeTip);
                                        rings.put(memo.getStartTime(), memo.getStartTime());//标记已响铃的提醒
                                        // The mark is saved before the activity starts, so the
                                        // next scan in the same minute finds it and skips.
                                        MySharedPreferences.setMessage(sp, "rings", JSON.toJSONString(rings));
                                        //唤醒程序弹出待办界面
                                        Intent it = new Intent(AlarmClockService.this, DaiBanActivity.class);
                                        // An activity started from a Service context needs the
                                        // new-task flag.
                                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        it.putExtra("content", memo.getContent());
                                        it.putExtra("time", memo.getStartTime());
                                        startActivity(it);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Caught inside the outer loop, so a failed pass is logged and scanning
                        // restarts instead of the thread ending; the inner loop sleeps first, so
                        // repeated failures still wait 5 s between tries.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        return super.onStartCommand(intent, flags, startId);
    }
}
