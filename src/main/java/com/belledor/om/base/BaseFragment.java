/*
 * Gives the app's fragments a shared lifecycle. onCreateView inflates the subclass layout and
 * binds ButterKnife. onActivityCreated then reads the login and tourist flags from the "data"
 * preferences, restores BaseActivity.loginUser, registers three broadcast receivers and calls
 * initTop, initView, initTourists and setTourists in that order. The tourist banner
 * (linear_tourists) is shared state: tourist accounts see it permanently, while for other accounts
 * serviceLife requests a notice whose reply reaches the handler as what -300 and may be shown by
 * setProbation. onResume and onPause report page start and end to MobclickAgent, and onDestroy
 * unregisters the receivers.
 */
package com.belledor.om.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.belledor.om.R;
import com.umeng.analytics.MobclickAgent;

import common.MyConstant;
import common.MyProgressDialog;
import common.MySharedPreferences;
import common.MyUtil;
import common.SystemUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import model.MyUser;

import mybroadcast.ChangerTabReceiver;

import net.OkHttpCommon_impl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment 基类
 *
 */
public abstract class BaseFragment extends Fragment {
    /**体验账号*/
    protected RelativeLayout linear_tourists;
    /**
     * Close button of the banner; hidden for tourist accounts and given a dismiss handler by
     * setProbation.
     */
    protected ImageView img_delete;
    /**
     * Banner text, set either to the fixed tourist notice or to the message returned by the
     * server.
     */
    protected TextView tv_tip;

    protected Context mContext;
    protected Activity mActivity;
    /**
     * The "data" preferences file, opened in onActivityCreated; it holds the login flags, the
     * cached user JSON and the per-day dismissal flags.
     */
    protected SharedPreferences sp;

    protected LayoutInflater inflater;
    /**
     * Registered against the host activity in onActivityCreated; onDestroy unregisters each one
     * that is non-null.
     */
    protected ChangerTabReceiver closeTipReceiver,updateCompanyReceiver,receiverPhoto;
    protected MyProgressDialog myProgressDialog;
    /**
     * Read once in onActivityCreated; both are false when their keys are absent.
     */
    protected boolean isLoginStatus, isTourists;

    /**
     * Page name for analytics; null or empty makes onResume and onPause fall back to the class
     * simple name.
     */
    protected abstract String setUmengTitle();

    /**
     * Layout resource id that onCreateView inflates.
     */
    protected abstract int setLayout();

    /**
     * Hook run after an updateCompany broadcast has reloaded loginUser and before serviceLife is
     * called; empty by default.
     */
    protected void changeCompany() {}

    /**
     * Called in onActivityCreated after ButterKnife binding and before initView and the banner
     * lookup.
     */
    protected abstract void initTop();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setLayout(), container, false);
        //绑定butterknife
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //实例化公共变量
        sp = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        mContext = getContext();
        mActivity = getActivity();

        isLoginStatus =  sp.getBoolean(MyConstant.isLogin, false);
        isTourists =  sp.getBoolean(MyConstant.isTourists, false);
        // The cached user is parsed only for logged-in sessions; a missing entry falls back to
        // "{}", and a parse error is printed and leaves loginUser unchanged.
        if (isLoginStatus) {
            try {
                BaseActivity.loginUser = JSON.parseObject(sp.getString(MyConstant.user, "{}"), MyUser.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        myProgressDialog = new MyProgressDialog(getActivity());

        //关闭体验帐号提示框
        closeTipReceiver = new ChangerTabReceiver();
        IntentFilter filter = new IntentFilter(MyConstant.closeTip);
        getActivity().registerReceiver(closeTipReceiver, filter);
        // Any fragment's dismiss button sends closeTip, so this listener hides this fragment's
        // banner as well.
        closeTipReceiver.setOnChangerListener(new ChangerTabReceiver.OnChangerListener() {
            @Override
            public void onPagerChanger(Intent intent) {
                if (linear_tourists != null && linear_tourists.getVisibility() == View.VISIBLE) {
                    linear_tourists.setVisibility(View.GONE);
                }
            }
        });

        //监听切换公司
        updateCompanyReceiver = new ChangerTabReceiver();
        IntentFilter filter1 = new IntentFilter(MyConstant.updateCompany);
        getActivity().registerReceiver(updateCompanyReceiver, filter1);
        // The user is re-read before changeCompany runs so subclasses see the new company id;
        // serviceLife then asks for the notice of that company.
        updateCompanyReceiver.setOnChangerListener(new ChangerTabReceiver.OnChangerListener() {
            @Override
            public void onPagerChanger(Intent intent) {
                try {
                    BaseActivity.loginUser=  JSON.parseObject(sp.getString(MyConstant.user, "{}"), MyUser.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                changeCompany();
                //配置体验帐号时的提示信息
                serviceLife();
            }
        });

        //修改照片接收
        receiverPhoto = new ChangerTabReceiver();
        IntentFilter filter2 = new IntentFilter("update.photo");
        getActivity().registerReceiver(receiverPhoto, filter2);
        // Copies name, phone and photo path from the "update.photo" broadcast onto loginUser and
        // saves the user back as JSON; any exception is printed and the save is skipped.
        receiverPhoto.setOnChangerListener(new ChangerTabReceiver.OnChangerListener() {
            @Override
            public void onPagerChanger(Intent intent) {
                String BroadcastName;
                try {
                    String name = intent.getStringExtra("name");
                    String phone = intent.getStringExtra("phone");
                    String pathPhoto = intent.getStringExtra("path");

                    BaseActivity.loginUser.setName(name);
                    BaseActivity.loginUser.setPhoto(pathPhoto);
                    // The phone extra is stored as the username.
                    BaseActivity.loginUser.setUsername(phone);

                    MySharedPreferences.setMessage(sp, MyConstant.user,
                            JSON.toJSONString(BaseActivity.loginUser));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BroadcastName = intent.getAction();
                MyUtil.SystemOut(BroadcastName);
            }
        });
        // Subclasses build their views first, the banner views are then looked up in the inflated
        // layout, and tourists see the banner; the service-life request goes out only for
        // non-tourist screens whose layout contains the banner.
        initTop();
        initView();
        initTourists();
        setTourists();
        if (!isTourists && linear_tourists != null) {
            serviceLife();
        }
    }

    /**
     * 初始化体验帐号提示框
     */
    protected void initTourists() {
        // In layouts without the banner, findViewById returns null, which leaves linear_tourists
        // null; every banner method checks for that. An exception, for instance from a null
        // getView(), is printed.
        try {
            linear_tourists = (RelativeLayout) getView().findViewById(R.id.linear_tourists);
            tv_tip = (TextView) getView().findViewById(R.id.tv_tip);
            img_delete = (ImageView) getView().findViewById(R.id.img_delete);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setTourists() {
        // Tourist accounts get the banner with no close button, so it cannot be dismissed.
        if (isTourists && linear_tourists != null) {
            linear_tourists.setVisibility(View.VISIBLE);
            img_delete.setVisibility(View.GONE);
            tv_tip.setText("您当前使用的是体验账号");
        }
    }

    /**
     * 设置体验时间
     *
     */
    protected void setProbation(String probation) {
        // The dismissal key is isProbationToday + yyyy-MM-dd + company id, so a dismissal lasts
        // only for that calendar day and that company.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateNowStr = sdf.format(new Date());
        boolean isShow = MySharedPreferences.getBoolean(sp, MyConstant.isProbationToday + dateNowStr + BaseActivity.loginUser.getCompanyId(), false);
        //移除前一天缓存数据
        Calendar calendar = Calendar.getInstance();
        // Each call removes only the key for the previous calendar day.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        MySharedPreferences.remove(sp, MyConstant.isProbationToday + sdf.format(calendar.getTime()) + BaseActivity.loginUser.getCompanyId());

        //如果 没关闭过体验帐号提示框
        if (linear_tourists != null && !isShow && !TextUtils.isEmpty(probation)) {
            linear_tourists.setVisibility(View.VISIBLE);
            img_delete.setVisibility(View.VISIBLE);
            tv_tip.setText(probation);
            img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    linear_tourists.setVisibility(View.GONE);
                    // The broadcast hides the banner in the other registered fragments, and the
                    // stored flag keeps it hidden for the rest of the day.
                    getActivity().sendBroadcast(new Intent(MyConstant.closeTip));
                    MySharedPreferences.setBoolean(sp, MyConstant.isProbationToday + dateNowStr + BaseActivity.loginUser.getCompanyId(), true);
                }
            });
        }
    }

    /**
     * 在onResume中开始页面统计
     */
    @Override
    public void onResume() {
        super.onResume();
        String umengTitle=setUmengTitle();
        // An empty or null title falls back to the class simple name, the same rule onPause uses,
        // so start and end events pair up.
        if (umengTitle == null|| umengTitle.length()<1) {
            umengTitle = getClass().getSimpleName();
        }
        MyUtil.SystemOut("Fragment onResume友盟统计：" + umengTitle);
        MobclickAgent.onPageStart(umengTitle);
        MobclickAgent.onResume(getActivity());
    }

    /**
     * 在onPause中注销统计方法
     */
    @Override
    public void onPause() {
        super.onPause();
        String umengTitle=setUmengTitle();
        if (umengTitle == null|| umengTitle.length()<1) {
            umengTitle = getClass().getSimpleName();
        }
        MyUtil.SystemOut("Fragment onPause友盟统计：" + umengTitle);
        MobclickAgent.onPageEnd(umengTitle);
        MobclickAgent.onPause(getActivity());
    }

    /**
     * 移除所有广播
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks let onDestroy run even if onActivityCreated never registered the
        // receivers.
        if (closeTipReceiver != null) {
            getActivity().unregisterReceiver(closeTipReceiver);
        }
        if (updateCompanyReceiver != null) {
            getActivity().unregisterReceiver(updateCompanyReceiver);
        }
        if (receiverPhoto != null) {
            getActivity().unregisterReceiver(receiverPhoto);
        }
    }

    /**
     * 重新加载自己信息
     */
    protected void loadPorsonal(boolean showDialog, Handler handler,int errWhat, int successWhat) {
        // Sends device id, client type "android" and phone model, and delivers the reply to the
        // caller's handler as errWhat or successWhat. cacheName is the same preferences key that
        // onActivityCreated reads the user from.
        if (showDialog) {
            myProgressDialog.showDialogBox();
        }
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(getActivity(), getClass(), handler, errWhat, successWhat, myProgressDialog);
        http_impl.cacheName = MyConstant.user;
        http_impl.clz = MyUser.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "用户信息";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("deviceId", MyUtil.getDeviceId(getActivity()));
        arrayMap.put("clientType", "android");
        arrayMap.put("phoneType", SystemUtil.GetPhoneModel());
        http_impl.request(arrayMap, "http://www.app.example/phone/user/get.action");
    }

    /**
     * 配置体验帐号时的提示信息
     *
     */
    public void serviceLife() {
        // 200 and -300 sit in the positions loadPorsonal uses for errWhat and successWhat, so -300
        // is the success code the handler reacts to. No progress dialog is passed.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(getActivity(), getClass(), handler, 200, -300, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "使用期限";
        // The request carries no parameters.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        http_impl.request(arrayMap, "http://www.app.example/phone/user/serviceLife.action");
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case -300:
                    // Tourist accounts keep their fixed banner, so the notice is ignored for them.
                    if (!isTourists) {
                        if (linear_tourists != null) {
                            // The banner is hidden first, so a reply for another company or with
                            // an empty message leaves it hidden.
                            linear_tourists.setVisibility(View.GONE);
                        }
                        String probation = msg.getData().getString("value");
                        try {
                            //查询体验帐号提示信息
                            JSONObject object = new JSONObject(probation);
                            // Example: a value of {"companyId":"7","message":"..."} while
                            // loginUser's company id is "7" shows the message; any other id does
                            // nothing. A missing key throws JSONException, which is only logged.
                            if (object.getString("companyId").equals(BaseActivity.loginUser.getCompanyId())
                                    && !TextUtils.isEmpty(object.getString("message"))) {
                                setProbation(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            MyUtil.SystemOut("体验帐号：" + e.toString());
                        }
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
