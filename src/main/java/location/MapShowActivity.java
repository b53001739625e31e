/*
 * Shows one coordinate, passed in as the "x" (latitude) and "y" (longitude) intent extras, as a
 * marker on an AMap 2D map. At creation it starts the location-permission check through
 * MapShowActivityPermissionsDispatcher. When either location permission is already held, it builds
 * a Location at those coordinates, or at fixed defaults if they are invalid, then sets up the map
 * and pushes that location to the map's location layer. The map drives activate and deactivate
 * through LocationSource, and mListener is the link between them and onLocationChanged. The
 * lifecycle overrides forward each event to mapView.
 */
package location;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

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
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 显示坐标位置
 */
@RuntimePermissions
public class MapShowActivity extends BaseActivity implements LocationSource, AMapLocationListener {
    private AMap aMap;
    private MapView mapView;
    private OnLocationChangedListener mListener;
    /**
     * Description of the shown place, read from the "destination" extra; it is only logged.
     */
    String destination = null;
    Double latitude;
    Double longitude;
    /**
     * Selects which follow-up message the handler posts after message 0; 0 posts nothing.
     */
    int naviType = 0;

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Created only in getResultToLocation, after permission is granted.
     */
    LoadCurrentCity lcc;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 closes lcc and the progress dialog. For naviType 1, 2 or 3 it first posts
            // -1, -2 or -3 back to this same handler. Message -4 opens the system location
            // settings screen.
            switch (msg.what) {
                case 0:
                    lcc.close();
                    if (naviType == 1) {
                        handler.sendEmptyMessage(-1);
                    } else if (naviType == 2) {
                        handler.sendEmptyMessage(-2);
                    } else if (naviType == 3) {
                        handler.sendEmptyMessage(-3);
                    }
                    myProgressDialog.closeProgressDialog();
                    break;
                case -4:
                    Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(gpsIntent);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.map_show_activity;
    }

    @Override
    protected String setUmengTitle() {
        return "显示坐标位置";
    }

    @Override
    protected void initTop() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.map);
        // If permission is already held, this calls getResultToLocation at once. Otherwise it
        // shows a rationale or a system prompt, and the code below still runs without waiting for
        // the answer.
        MapShowActivityPermissionsDispatcher.getResultToLocationWithCheck(MapShowActivity.this);
        try {
            // MapView must receive onCreate before getMap is used below. A failure here is only
            // toasted, so execution goes on.
            mapView.onCreate(savedInstanceState);

        } catch (Exception e) {
            MessageBox.paintToast(this, "android 5.0以上不兼容");
        }
        try {
            // If the intent has no extras, bundle is null and the next use throws. The outer catch
            // then reports the error and finishes the activity.
            Bundle bundle = getIntent().getExtras();
            //位置服务类的管理器
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // The coordinates are applied only when fine or coarse location is granted. Otherwise
            // the map stays empty.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    //没有GPS记录时，以第一个Provider新建位置
                    List<String> positiontypes = locationManager.getAllProviders();
                    // When there is no GPS fix, the Location object is only a carrier for the
                    // coordinates set below. If the provider list is empty, get(0) throws and the
                    // outer catch finishes the activity.
                    location = new Location(positiontypes.get(0));
                }
                // getDouble returns 0.0 for a missing key, so absent extras fall to the default
                // branch below.
                longitude = bundle.getDouble("y");
                latitude = bundle.getDouble("x");
                destination = getIntent().getStringExtra("destination");//发送位置的描述
                MyUtil.SystemOut(destination + "经度:" + longitude + ",纬度:" + latitude);
                // Both values must be strictly positive. For example, x=22.5 and y=113.9 are used
                // as given. Any value that is zero or negative, such as a southern or western
                // coordinate, is replaced by the defaults.
                if (longitude != null && latitude != null && longitude > 0.0 && latitude > 0.0) {
                    location.setLongitude(longitude);
                    location.setLatitude(latitude);
                } else {
                    //坐标无效时使用默认坐标
                    location.setLongitude(113.385467);
                    location.setLatitude(22.935526);
                }

                //显示坐标在地图上
                com.amap.api.location.AMapLocation aMapLocation = new com.amap.api.location.AMapLocation(location);
                // setUpMap runs only the first time, while aMap is still unset.
                if (aMap == null) {
                    aMap = mapView.getMap();
                    setUpMap(aMapLocation);// 设置地图参数
                }

                TextView tvBack = (TextView) findViewById(R.id.tv_back);
                tvBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                // This reaches the map only if the map has already called activate. Before that,
                // mListener is null and the call does nothing.
                onLocationChanged(aMapLocation);

            }
        } catch (Exception e) {
            MobclickAgent.reportError(this, e.toString());
            e.printStackTrace();
            finish();
        }
    }

    /**
     * setMyLocationEnabled(true) makes the map use this activity as its LocationSource. A marker
     * is placed at the given coordinates and the camera zooms to level 17. The marker's position
     * comes from aMapLocation, not from the device.
     */
    private void setUpMap(com.amap.api.location.AMapLocation aMapLocation) {
        // 设置定位监听
        aMap.setLocationSource(this);
        // 设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(true);
        // 自定义定位小蓝点的样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0.1f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        //在坐标处添加标记
        MarkerOptions markOptiopns = new MarkerOptions();
        markOptiopns.position(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
        markOptiopns.title("aohang").snippet("test").draggable(true);
        markOptiopns.visible(true);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));//设置缩放级别
        aMap.addMarker(markOptiopns);//添加
    }

/**
 * 在地图上标注出当前位置
 */

    private void showMyLocationMarker(LatLng latLng) {
        // Adds a fixed marker with the location icon at latLng and opens its info window right
        // away.
        final Marker marker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker))
                .draggable(false));
        marker.showInfoWindow();
    }


    /**
     * Runs only once permission is granted. It creates the helper whose message 0 arrives in the
     * handler.
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void getResultToLocation() {
        lcc = new LoadCurrentCity(this, handler, 0);
    }

    /**
     * 向用户说明需要地址权限的原因
     */

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showRationaleForLocation(PermissionRequest request) {
        showRationaleDialog("【妙策】需要获取地址权限，否则无法正常发送地址", request);
    }

    //用户拒绝了地址权限
    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void onLocationDenied() {
        MessageBox.paintToast(this, "您已禁止了地址权限，发送地址功能将无法正常使用，请谅解");
    }


    /**
     * 用户勾选了“不在提醒”时会走这个方法
     */

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void onLocationNeverAskAgain() {
        // Because the system will no longer prompt, confirming the dialog sends the user to the
        // app's permission settings instead.
        myProgressDialog.showDialog("【妙策】需要获取地址权限，否则无法正常发送地址", false, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean confirm, String returnStr) {
                if (confirm) {
                    myProgressDialog.closeProgressDialog();
                    MyUtil.jumpToPermissions(MapShowActivity.this);
                } else {
                    myProgressDialog.closeProgressDialog();
                }
            }
        });
    }

    /**
     * 权限申请提示框
     */

    private void showRationaleDialog(String message, final PermissionRequest request) {
        // The dialog cannot be dismissed by tapping outside it. Allow calls request.proceed, which
        // starts the system request, and Deny calls request.cancel, which calls onLocationDenied.
        new AlertDialog.Builder(this).setPositiveButton("允许", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialog, int which) {
                request.proceed();
            }
        }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialog, int which) {
                request.cancel();
            }
        }).setCancelable(false).setMessage(message).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which matches its own request code and calls the
        // matching handler.
        MapShowActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and releases the location client on every pause. The next activate then builds a
        // new client.
        deactivate();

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
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only the first back press event finishes the activity. Repeats from a held key go to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (keyEvent.getRepeatCount() == 0)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aLocation) {
        // Used both for the real client fix and for the coordinate built in initView. Whichever
        // arrives last sets the blue dot.
        if (mListener != null && aLocation != null) {
            mListener.onLocationChanged(aLocation);// 显示系统小蓝点
        }
    }


    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // The client is built once per activation and asks for a single high-accuracy fix with
        // address. The result comes back through onLocationChanged.
        if (mLocationClient == null) {
            // 初始化定位
            mLocationOption = new AMapLocationClientOption();
            // 初始化定位服务对象
            mLocationClient = new AMapLocationClient(this);
            // 设置定位回调监听
            mLocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            //设置为单次定位
            mLocationOption.setOnceLocation(true);
            // 设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing mListener makes later onLocationChanged calls do nothing until the map
        // activates again.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }


}
