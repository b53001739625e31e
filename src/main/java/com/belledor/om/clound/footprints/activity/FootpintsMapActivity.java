/*
 * Shows one user's check-in footprints as numbered markers on an AMap 2D map, one day at a time.
 * initTop reads the user, day and first footprint list from the intent; initView sets up the map
 * and places those markers, and fetches the day from the server when the intent asks for it. Day
 * changes from the arrows or the date picker update calendar and commitDate together and then call
 * getUserStatictisList. The reply comes back through handler, which redraws the markers and count.
 * When a day has no footprints, the location-permission flow runs and starts a LoadCurrentCity
 * lookup.
 */
package com.belledor.om.clound.footprints.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import location.LoadCurrentCity;

import model.Footprints;
import model.MyUser;

import net.OkHttpCommon_impl;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation tells PermissionsDispatcher to build FootpintsMapActivityPermissionsDispatcher,
 * which this class calls to run getResultToLocation only once the location permission is granted.
 */
@RuntimePermissions
public class FootpintsMapActivity extends BaseActivity implements
        OnClickListener, LocationSource,
        AMapLocationListener {
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_previous)
    TextView tv_previous;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    private AMap aMap;
    /**
     * Holds the footprints in the reverse of the order they were received, so marker number 1 goes
     * to the last element of the incoming list.
     */
    private List<Footprints> footprintses;
    private MyUser user;
    private LocationSource.OnLocationChangedListener mListener;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Taken from the intent; when true, initView asks the server for the day's list instead of
     * relying only on the passed list.
     */
    private boolean isLoading = false;
    /**
     * Always points at the same day as commitDate; both are reassigned together so the arrows and
     * the picker stay in step.
     */
    private Calendar calendar;
    /**
     * The day sent as the "date" request parameter, in "yyyy-MM-dd HH:mm:ss" form.
     */
    private String commitDate = "";
    /**
     * Every marker added by showMyLocationMarker is appended here.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Set only by getResultToLocation and closed when the handler gets message 0, so message 0
     * must not arrive before a lookup has started.
     */
    private LoadCurrentCity lcc;

    @Override
    protected int setLayout() {
        return R.layout.activity_map_footpints;
    }

    @Override
    protected String setUmengTitle() {
        return "地图足迹页面";
    }

    @Override
    protected void initTop() {
        // The intent must carry a "user" extra, because user is read without a null check here and
        // in several later places.
        user = (MyUser) getIntent().getSerializableExtra("user");
        commitDate = getIntent().getStringExtra("commitDate");
        isLoading = getIntent().getBooleanExtra("isLoading", false);
        // The list is copied in reverse, so a list of three elements A, B, C is stored as C, B, A.
        List<Footprints> list = (List<Footprints>) getIntent().getSerializableExtra("footprintses");
        footprintses = new ArrayList<>();
        if (list != null) {
            for(int i=list.size()-1;i>=0;i--){
                footprintses.add(list.get(i));
            }
        }else{
            // With no list passed, the no-data layout replaces the map content straight away.
            showNone(0, "暂无数据");
        }
        // loginUser comes from BaseActivity; the title reads "mine" only when both ids are equal.
        if (user.getId().equals(loginUser.getId())) {
            setTitle("我的足迹");
        } else {
            setTitle(user.getName() + "的足迹");
        }
        // Without a date extra, the page opens on the current moment, and calendar starts at now.
        if (TextUtils.isEmpty(commitDate)) {
            commitDate = MyUtil.getDateConversion(new Date(),
                    "yyyy-MM-dd HH:mm:ss");
            calendar = Calendar.getInstance();
        } else {
            calendar = MyUtil.getCanlendarFromString(commitDate);
        }

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_time.setOnClickListener(this);
        tv_previous.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        MyUtil.showDrawable(this, tv_previous,
                R.drawable.calendar_last_focused, -1, 18, 18);
        MyUtil.showDrawable(this, tv_next, -1,
                R.drawable.calendar_next_focused, 18, 18);
        tv_time.setText(MyUtil.getDateConversion(commitDate,
                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd EE"));
        // Shows the user's name and the number of check-ins on the shown day, taken from the size
        // of the copied list.
        tv_num.setText(user.getName() + "  签到" + footprintses.size() + "次");
        try {
            // MapView needs onCreate with the saved state before it can be used; a failure only
            // shows a toast, so the code below still runs.
            mapView.onCreate(savedInstanceState);
        } catch (Exception e) {
            MessageBox.paintToast(this, "android 5.0以上不兼容");
        }
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // If neither fine nor coarse location is granted, no device location is read and the
            // map is set up from the footprints alone.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat
                    .checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                initMap(null);
            } else {
            // Uses the last GPS fix if there is one; otherwise it builds an empty Location named
            // after the first provider listed, whose coordinates stay at their default unless the
            // step below sets them.
            Location location = locationManager
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                List<String> allProviders = locationManager.getAllProviders();
                location = new Location(allProviders.get(0));
            }
            MyUtil.showDrawable(this, tv_time, R.drawable.icon_clound_richeng2,
                    R.drawable.icon_active_down, 18, 18);
            // With exactly one footprint, the start location is moved onto that footprint.
            if (footprintses.size() == 1) {
                location.setLongitude(footprintses.get(0).getLongitude());
                location.setLatitude(footprintses.get(0).getLatitude());
            }
            AMapLocation alocation = new AMapLocation(location);
            // onLocationChanged only passes the location on when activate has already stored a
            // listener, so this call may do nothing.
            onLocationChanged(alocation);
            initMap(alocation);
            }
        } catch (Exception e) {
            // Any failure while setting up the location is reported to Umeng analytics and closes
            // the page.
            MobclickAgent.reportError(this, e.toString());
            e.printStackTrace();
            this.finish();
        }

        if (isLoading) {
            this.getUserStatictisList();
        }
    }

    /**
     * Creates and configures aMap only once, then adds a numbered marker for each footprint and
     * frames them. With no footprints, it asks for location permission, which leads to
     * getResultToLocation.
     */
    private void initMap(AMapLocation alocation) {
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap(alocation);
        }

        if (footprintses != null && footprintses.size() > 0) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            // The same loop both widens the bounds and numbers the markers from 1, so the label
            // for index i is i + 1.
            for (int i = 0; i < footprintses.size(); i++) {
                LatLng latLng = new LatLng(
                        footprintses.get(i).getLatitude(), footprintses.get(i)
                        .getLongitude());
                boundsBuilder.include(latLng);
                showMyLocationMarker(latLng, "" + (i + 1), footprintses.get(i)
                                .getLocation(),
                        footprintses.get(i).getAddress());
            }
            // Two or more points are framed with a 30-pixel padding; a single point keeps the zoom
            // set in setUpMap and only re-centres.
            if (footprintses.size() > 1) {
                final LatLngBounds bounds = boundsBuilder.build();
                // The map has no size before its first layout, and a bounds move made then is dropped.
                mapView.post(new Runnable() {
                    @Override
                    public void run() {
                        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 30));
                    }
                });
            } else {
                LatLng latLng = new LatLng(footprintses.get(0).getLatitude(), footprintses.get(0).getLongitude());
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            }
        } else {
            FootpintsMapActivityPermissionsDispatcher.getResultToLocationWithCheck(this);
        }
    }

    /*
     * 定位点添加
     */
    private void showMyLocationMarker(LatLng latLng, String content, String title, String snippet) {
        // Each marker icon is the layout_marker view turned into a bitmap, with its tv_num showing
        // the sequence number, for example "3" for the third footprint.
        View view = View.inflate(this, R.layout.layout_marker, null);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        tv_num.setText(content);
        Bitmap bitmap = MyUtil.convertViewToBitmap(view);
        Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .title(title).snippet(snippet).draggable(false));
        // Markers start with their info window closed; title and snippet carry the footprint's
        // location and address for when it is opened.
        marker.hideInfoWindow();
        markers.add(marker);
    }

    /**
     * Removes only the markers the map reports as on screen, then redraws the map.
     */
    private void clearMarkers() {
        List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
        for (int i = 0; i < mapScreenMarkers.size(); i++) {
            Marker marker = mapScreenMarkers.get(i);
            marker.remove();
        }
        aMap.invalidate();
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap(AMapLocation alocation) {
        // 设置缩放按钮的显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
    }

    /**
     * Opens a bottom dialog with a date picker set to the current calendar day and capped at
     * today, so no future day can be picked.
     */
    private void showDateDialog() {
        View view = null;
        if (view == null) {
            view = LayoutInflater.from(this).inflate(
                    R.layout.layout_date_picker, null);
        }
        final DatePicker date_picker = (DatePicker) view
                .findViewById(R.id.date_picker);
        LinearLayout linear_delete = (LinearLayout) view
                .findViewById(R.id.linear_delete);
        LinearLayout linear_ok = (LinearLayout) view
                .findViewById(R.id.linear_ok);
        date_picker.init(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                null);
        Date date = new Date();
        long time = date.getTime();// 当前时间
        date_picker.setMaxDate(time);
        linear_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; calendar and commitDate stay as they were.
                myProgressDialog.closeProgressDialog();
            }
        });
        linear_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtil.showDrawable(FootpintsMapActivity.this, tv_time,
                        R.drawable.icon_clound_richeng2,
                        R.drawable.icon_active_down, 18, 18);
                StringBuffer sb = new StringBuffer();
                // DatePicker months start at 0, so the picker's month is shifted by one and
                // zero-padded, for example month index 2 becomes "03".
                sb.append(String.format("%d-%02d-%02d",
                        date_picker.getYear(), date_picker.getMonth() + 1,
                        date_picker.getDayOfMonth()));
                myProgressDialog.closeProgressDialog();
                tv_time.setText(MyUtil
                        .getDateConversion(sb.toString(), "yyyy-MM-dd",
                                "yyyy-MM-dd EE"));
                // The picked day is stored again in full date-time form so that it matches the
                // format of the commitDate request parameter.
                commitDate = MyUtil.getDateConversion(sb.toString(),
                        "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
                calendar = MyUtil.getCanlendarFromString(commitDate);
                // The next-day arrow is hidden exactly when the picked day equals today, compared
                // as "yyyy-MM-dd EE" strings.
                tv_next.setVisibility(MyUtil.getDateConversion(calendar.getTime(), "yyyy-MM-dd EE").equals(MyUtil.getDateConversion(new Date(), "yyyy-MM-dd EE")) ? View.INVISIBLE : View.VISIBLE);
                // Fetching the new day's footprints happens after commitDate has been updated, so
                // the request carries the picked day.
                FootpintsMapActivity.this.getUserStatictisList();
            }
        });
        myProgressDialog.showBottonDialog(this, view,
                new MyProgressDialog.DialogDismissListener() {

                    @Override
                    public void onDialogDismissListener() {
                        MyUtil.showDrawable(FootpintsMapActivity.this,
                                tv_time, R.drawable.icon_clound_richeng2,
                                R.drawable.icon_active_down, 18, 18);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:// 下一天
                // Moving forward one day updates calendar first, then derives both the label and
                // commitDate from it before fetching.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                tv_time.setText(MyUtil.getDateConversion(calendar.getTime(),
                        "yyyy-MM-dd EE"));
                commitDate = MyUtil.getDateConversion(calendar.getTime(),
                        "yyyy-MM-dd HH:mm:ss");
                getUserStatictisList();
                // Reaching today hides the next arrow; nothing here shows it again, which is left
                // to the previous arrow and the picker.
                if (MyUtil.getDateConversion(calendar.getTime(),
                        "yyyy-MM-dd EE").equals(
                        MyUtil.getDateConversion(new Date(), "yyyy-MM-dd EE"))) {
                    tv_next.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.tv_previous:// 上一天
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                tv_time.setText(MyUtil.getDateConversion(calendar.getTime(),
                        "yyyy-MM-dd EE"));
                commitDate = MyUtil.getDateConversion(calendar.getTime(),
                        "yyyy-MM-dd HH:mm:ss");
                getUserStatictisList();
                // Any step back from today makes the next arrow visible again.
                if (!MyUtil.getDateConversion(calendar.getTime(),
                        "yyyy-MM-dd EE").equals(
                        MyUtil.getDateConversion(new Date(), "yyyy-MM-dd EE"))) {
                    tv_next.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_time:
                // Flips the arrow on the date label to the up icon while the picker is open; the
                // dialog's dismiss listener sets it back to down.
                MyUtil.showDrawable(FootpintsMapActivity.this, tv_time,
                        R.drawable.icon_clound_richeng2,
                        R.drawable.icon_active_up, 18, 18);
                showDateDialog();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The AMap MapView needs each lifecycle call passed on to it, or the map stops drawing and
        // updating.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only the first back press event finishes the page; repeated key events and other keys go
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Passes a location to the map's my-location layer, but only when activate has stored a
        // listener and the location is not null.
        if (mListener != null && aLocation != null) {
            mListener.onLocationChanged(aLocation);// 显示系统小蓝点
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Starts a single high-accuracy fix with address lookup; a second call while the client
        // exists only replaces the listener and does not start another fix.
        mListener = listener;
        if (mLocationClient == null) {
            mLocationOption = new AMapLocationClientOption();
            mLocationClient = new AMapLocationClient(this);
            mLocationClient.setLocationListener(this);

            // 设置定位模式为高精度模式
            mLocationOption
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置返回地址信息
            mLocationOption.setNeedAddress(true);
            // 设置只定位一次
            mLocationOption.setOnceLocation(true);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops and destroys the client and clears the listener, so a later activate builds a
        // fresh client.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * 显示无数据布局
     *
     * @param count 长度，0代表无数据
     * @param text  提示内容
     */
    private void showNone(int count, String text) {
        // A positive count shows the map content; zero or less hides it and shows only the message
        // text, with both buttons hidden.
        LinearLayout llShowNone = (LinearLayout) findViewById(R.id.llShowNone);
        TextView tvShowNone = (TextView) findViewById(R.id.tvShowNone);
        TextView btShowNone = (TextView) findViewById(R.id.btShowNone);
        TextView btShowNone1 = (TextView) findViewById(R.id.btShowNone1);
        tvShowNone.setText(text);
        if (count > 0) {
            llShowNone.setVisibility(View.GONE);
            rl_content.setVisibility(View.VISIBLE);
        } else {
            rl_content.setVisibility(View.GONE);
            tvShowNone.setVisibility(View.VISIBLE);
            btShowNone.setVisibility(View.GONE);
            btShowNone1.setVisibility(View.GONE);
            llShowNone.setVisibility(View.VISIBLE);
        }

    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Message codes match getUserStatictisList and LoadCurrentCity: 1 is a fetched list,
            // -2 an error, -4 a request to open location settings and 0 a finished location
            // lookup.
            switch (msg.what) {
                case 1:
                    List<Footprints> list = (List<Footprints>) msg
                            .getData().getSerializable("list");
                    // Old markers are cleared and the content shown again before the new list is
                    // read, so an empty reply still leaves a cleared map.
                    clearMarkers();
                    showNone(1, "");
                    if (list != null && list.size() > 0) {
                        footprintses.clear();
                        // The reply is stored reversed, in the same way as the intent list in
                        // initTop, so numbering stays consistent between the first load and later
                        // days.
                        for(int i=list.size()-1;i>=0;i--){
                            footprintses.add(list.get(i));
                        }
                        tv_num.setText(user.getName() + "  签到"
                                + footprintses.size() + "次");
                        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                        for (int i = 0; i < footprintses.size(); i++) {
                            LatLng latLng = new LatLng(
                                    footprintses.get(i).getLatitude(),
                                    footprintses.get(i).getLongitude());
                            boundsBuilder.include(latLng);
                            showMyLocationMarker(latLng, "" + (i + 1),
                                    footprintses.get(i).getLocation(),
                                    footprintses.get(i).getAddress());
                        }
                        if (footprintses.size() > 1) {
                            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 30));
                        } else {
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(footprintses.get(0).getLatitude(), footprintses.get(0).getLongitude())));
                        }
                    } else {
                        // An empty day triggers the permission-checked location lookup and shows a
                        // count of zero.
                        FootpintsMapActivityPermissionsDispatcher.getResultToLocationWithCheck(FootpintsMapActivity.this);
                        tv_num.setText(user.getName() + "  签到0次");
                        aMap.setMyLocationEnabled(true);
                        aMap.invalidate();// 刷新地图
                    }
                    break;
                case -2:
                    // A reply saying the other user's check-ins are not visible to this user is
                    // shown in the no-data layout; any other error is shown as a toast with the
                    // plain no-data message.
                    if (msg.getData().getString("err").equals("对方签到信息没有设置对你可见")){
                        showNone(0, "对方签到信息没有设置对你可见");
                    }else{
                        MessageBox.paintToast(FootpintsMapActivity.this, msg.getData().getString("err"));
                        showNone(0, "暂无数据");
                    }

                    break;

                case -4:// 跳转到系统定位页面
                    Intent intent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                    break;
                case 0:
                    lcc.close();
                    break;
            }
            // Every message, whatever its code, closes the progress dialog.
            myProgressDialog.closeProgressDialog();
            super.handleMessage(msg);
        }
    };

    @NeedsPermission({
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION})
    public void getResultToLocation() {
        // Starts a current-city lookup that reports back through handler using code 0, which
        // closes it again.
        lcc = new LoadCurrentCity(FootpintsMapActivity.this, handler, 0);
    }

    // 提示用户需要定位权限
    @OnShowRationale({
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION})
    void showRationaleForLocation(PermissionRequest request) {
        // Shown when the system says a rationale is due; the user's choice either continues or
        // cancels the pending request.
        showRationaleDialog("【示例应用】需要获取地址权限，否则无法正常发送地址", request);
    }

    // 定位权限被拒绝
    @OnPermissionDenied({
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION})
    void onLocationDenied() {
        MessageBox.paintToast(this, "您已禁止了地址权限，发送地址功能将无法正常使用，请谅解");
    }

    @OnNeverAskAgain({
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION})
    void onLocationNeverAskAgain() {
        // After the user has chosen never to be asked again, only the settings page can grant the
        // permission, so confirming opens it through MyUtil.jumpToPermissions.
        myProgressDialog.showDialog("【示例应用】需要获取地址权限，否则无法正常发送地址", false, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean isOK, String returnStr) {
                if (isOK) {
                    myProgressDialog.closeProgressDialog();
                    MyUtil.jumpToPermissions(FootpintsMapActivity.this);
                } else {
                    myProgressDialog.closeProgressDialog();
                }
            }
        });
    }

    private void showRationaleDialog(String messageResId, final PermissionRequest request) {
        // The dialog cannot be dismissed by tapping outside it, so the request always ends in
        // proceed or cancel.
        new AlertDialog.Builder(this)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(messageResId)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which calls getResultToLocation or one of the
        // denial handlers as the annotations declare.
        FootpintsMapActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 个人统计列表
     */
    private void getUserStatictisList() {
        // The constructor arguments -2 and 1 match the handler's error and success codes, and the
        // reply is parsed into a list of Footprints.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<Footprints>(this, this.getClass(), handler,
                -2, 1, null);
        http_impl.cacheName = null;
        http_impl.clz = Footprints.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = true;
        http_impl.TAG = this.getClass().getSimpleName() + "个人统计列表：\t";
        ArrayMap<String, String> params = new ArrayMap<>();
        // The request covers the shown user on the day in commitDate, so commitDate must be
        // updated before this is called.
        params.put("userId", user.getId());
        params.put("date", commitDate);
        String url = "https://api.example/phone/locationRecord/list.action";
        http_impl.request(params, url);
    }

}
