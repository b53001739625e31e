/*
 * Lets the user pick a landmark near a map point and returns it to the caller as latitude,
 * longitude, address and title extras. The point is the device's one-time location fix, or
 * coordinates passed in the intent, which are fed through the same fix handler. After that, each
 * finished camera move re-centres the marker and runs a paged POI search of 30 items per page
 * within Range metres. Results replace the list, or are appended when the list is scrolled to the
 * bottom. The first result is preselected, and the confirm button may reject picks farther than
 * Range from the located point. isLocationComplete gates every search until the first fix has been
 * handled.
 */
package location;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.MessageBox;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图位置及周边地标选择界面
 */
public class MapLandmarksActivity extends BaseActivity implements
        LocationSource, AMapLocationListener,
        PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {
    private AMap aMap;
    private MapView mapView;
    private GeocodeSearch geocoderSearch;
    private ProgressBar progressBar;
    private AddressListAdapter adapter;
    private ListView listView;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private View footerView;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    List<PoiItem> poiItems = new ArrayList<PoiItem>();
    private List<SearchResult> addressList = new ArrayList<SearchResult>();
    /**
     * Map-centre point: its coordinates follow the camera and are passed to the search screen; its
     * title and snippet come from reverse geocoding.
     */
    private SearchResult currentAddress = new SearchResult();//中心点的
    /**
     * Located point (real or supplied), used as the origin of the distance check in the confirm
     * handler.
     */
    private SearchResult locationAddress = new SearchResult();//定位的
    /**
     * Currently selected row; set to the first result of each new search and cleared when a search
     * returns nothing.
     */
    private SearchResult checkItem;
    /**
     * Supplied coordinates as strings: locationX is read as latitude and locationY as longitude
     * everywhere below.
     */
    String locationX, locationY;
    private PoiResult poiResult; // poi返回的结果
    private int currentPage = 0;
    private List<SearchResult> results = new ArrayList<SearchResult>();
    /**
     * True when the caller supplied coordinates; those then replace the real fix as both "my
     * location" and search centre.
     */
    private boolean isLatLonPoint = false;
    /**
     * One-shot flag: while set, the next camera events use the supplied coordinates instead of the
     * camera target, then clear it.
     */
    private boolean isFloatMarker = false;
    /**
     * When true, the next results callback keeps the list's scroll position instead of jumping to
     * row 0; set after a load-more request.
     */
    private boolean isSelectPosition = false;
    /**
     * Chooses how onPoiSearched applies a result: false replaces the list, true appends a page.
     */
    private boolean isLoadMore = false;
    private double latidude, longitude;
    private String addressDistrict;
    private LatLng latLngMyLocation;
    /**
     * Set after the first fix is processed, even a failed one; until then queryByLatlng moves the
     * marker but does not search.
     */
    private boolean isLocationComplete = false;
    private boolean isCanChoose = true;//地址是否可选
    /**
     * Search radius in metres, also the distance limit for a pick; reset in initView to 2000, or
     * 500 when choosing is restricted.
     */
    private int Range = 2000;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @Override
    protected String setUmengTitle() {
        return "周边地标";
    }

    @Override
    protected int setLayout() {
        return R.layout.map_landmarks_activity;
    }

    @Override
    protected void initTop() {

    }

    @Override
    protected void initView() {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With restricted choice, the pick must lie within Range of the located point;
                // e.g. with Range 500 a pick 620 m away shows a toast and the screen stays open.
                if (!isCanChoose && checkItem != null) {//不能选择则要做地址的限制
                    LatLng start = new LatLng(Double.valueOf(locationAddress.getLatitude()), Double.valueOf(locationAddress.getLongitude()));
                    LatLng end = new LatLng(Double.valueOf(checkItem.getLatitude()), Double.valueOf(checkItem.getLongitude()));
                    float distance = AMapUtils.calculateLineDistance(start, end);
                    if (distance > Range) {
                        MessageBox.paintToast(MapLandmarksActivity.this, "“" + checkItem.getTitle() + "”距离您当前位置超过" + Range + "米");
                        return;
                    }
                }
                // With no selection the screen closes without setting a result.
                if (checkItem != null) {
                    Intent intent = new Intent();
                    intent.putExtra("latitude", checkItem.getLatitude());
                    intent.putExtra("longitude", checkItem.getLongitude());
                    intent.putExtra("address", checkItem.getSnippet());
                    intent.putExtra("addressTitle", checkItem.getTitle());
                    // The result code is the caller's "requestCode" extra, or -1 when it is
                    // absent, not RESULT_OK.
                    setResult(getIntent().getIntExtra("requestCode", -1), intent);
                }
                finish();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.map);
        // The map view must receive onCreate with the saved state before getMap is used below.
        mapView.onCreate(savedInstanceState);
        isLatLonPoint = getIntent().getBooleanExtra("isLatLonPoint", false);
        isCanChoose = getIntent().getBooleanExtra("isCanChoose", true);
        // Restricted mode shrinks both the search radius and the allowed pick distance from 2000
        // to 500 metres.
        Range = isCanChoose ? 2000 : 500;
        if (isLatLonPoint) {
            locationX = getIntent().getStringExtra("locationX");
            locationY = getIntent().getStringExtra("locationY");
            currentAddress.setLatitude(locationX);
            currentAddress.setLongitude(locationY);
            currentAddress.setTitle(getIntent().getStringExtra("address"));
            // Makes the first camera events place the marker on the supplied point instead of the
            // default camera target.
            isFloatMarker = true;
        }
        progressBar = (ProgressBar) findViewById(R.id.load_address_progressbar);
        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnCameraChangeListener(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
            if (isCanChoose) {
                aMap.getUiSettings().setZoomGesturesEnabled(true);//设置缩放手势
                aMap.getUiSettings().setScrollGesturesEnabled(true);//设置滑动手势
            } else {
                // Without gestures the camera cannot be moved by hand, so the search centre stays
                // on the located point except for moves made in code.
                aMap.getUiSettings().setAllGesturesEnabled(false);//禁止所有手势
            }
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));//设置默认缩放级别
            aMap.setLocationSource(this);// 设置定位监听
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        }
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MapLandmarksActivity.this, MapLandmarksSearchActivity.class);
                intent.putExtra("searchResult", currentAddress);
                intent.putExtra("district", addressDistrict);
                intent.putExtra("isCanChoose", isCanChoose);
                intent.putExtra("range", Range);
                // Request 100 is handled in onActivityResult, which recentres the map on the
                // returned point.
                startActivityForResult(intent, 100);
            }
        });
        adapter = new AddressListAdapter(this, addressList);
        listView = (ListView) findViewById(R.id.address_lv);
        footerView = LayoutInflater.from(this).inflate(R.layout.map_landmarks_item_footer, null);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // getCount includes the footer, so this fires when the very last row, footer
                    // or item, is visible after scrolling stops.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        // isLoadMore is set before the request so the reply is appended;
                        // isSelectPosition keeps the scroll position when it arrives.
                        isLoadMore = true;
                        loadMoreData();
                        isSelectPosition = true;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });//滚动到底部加载更多
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // ListView reports id -1 for footer views, so tapping the "load more" footer is
                // ignored; adapter rows have id 0.
                if (l > -1) {
                    checkItem = (SearchResult) adapterView.getItemAtPosition(i);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Supplied coordinates are turned into a synthetic fix: the last GPS location, or a blank
        // one on the first provider, gets its latitude and longitude overwritten and goes through
        // onLocationChanged.
        if (!TextUtils.isEmpty(locationX) && !TextUtils.isEmpty(locationY)) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Location location = locationManager
                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    List<String> list = locationManager.getAllProviders();
                    location = new Location(list.get(0));
                }
                location.setLatitude(Double.valueOf(locationX));
                location.setLongitude(Double.valueOf(locationY));
                onLocationChanged(new AMapLocation(location));
            }
        }
    }

    /**
     * 显示地图上固定的标记位置
     *
     * @param latLng 经纬度
     * @param tag    动画
     */
    private void showMarker(LatLng latLng, int tag) {
        if (aMap != null) {
            // Clearing removes every marker, including the my-location one, so callers add that
            // marker again after this call.
            aMap.clear();
        }
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        aMap.getMyLocation();
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.icon(BitmapDescriptorFactory.fromResource(
                R.drawable.img_map_point));
        markerOption.draggable(false);//不能拖动
        Marker marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();

        // Only tag 1 bounces; the drag callback passes 0 so the marker does not restart the
        // animation on every frame.
        if (tag == 1)//tag为1时执行跳动动画
            jumpPoint(marker, latLng);
    }

    private void showMyLocationMarker(LatLng latLng) {
        Marker marker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker))
                .draggable(false));
        marker.showInfoWindow();
    }


    private void jumpPoint(final Marker marker, final LatLng latLng) {
        // Animates the marker from a point 100 screen pixels above its target down to the target
        // with a bounce over one second, redrawing about every 16 ms on the main thread.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        Point startPoint = proj.toScreenLocation(latLng);
        startPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // The interpolator input is elapsed seconds, reaching 1 after 1000 ms; e.g. at 500
                // ms t is the bounce curve at 0.5, and the position is t times the target plus (1
                // - t) times the start.
                float t = interpolator.getInterpolation(elapsed / 1000f);
                double lng = t * latLng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * latLng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                // The bounce curve ends at exactly 1.0, which stops the loop once the marker has
                // landed.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    /**
     * Starts a new POI search around the given point; the reply arrives in onPoiSearched.
     */
    protected void doSearchQuery(LatLonPoint latLonPoint) {
        // Hides the list behind the progress bar until the reply arrives.
        showProgressBar(false);
        query = new PoiSearch.Query("", "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务" +
                "|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        // currentPage is reset to 0 by callers before a new search; loadMoreData advances it on
        // the same query object.
        query.setPageNum(currentPage);// 设置查询页码

        poiSearch = new PoiSearch(this, query);
        // Circular bound of Range metres, so 2000 or 500 depending on isCanChoose.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLonPoint.getLatitude(), latLonPoint.getLongitude()), Range));//范围
        poiSearch.setOnPoiSearchListener(this);
        // Marks the coming reply as a fresh page 0 that replaces the list.
        isLoadMore = false;
        poiSearch.searchPOIAsyn();
    }

    /**
     * 滚动到底部加载更多
     */
    private void loadMoreData() {
        // Needs a previous reply in poiResult; before the first reply this only shows the footer.
        footerView.setVisibility(View.VISIBLE);
        if (query != null && poiSearch != null && poiResult != null) {
            // Pages are 0-based; e.g. with 3 pages and currentPage 2, 3 - 1 > 2 is false, so the
            // end-of-results toast is shown.
            if (poiResult.getPageCount() - 1 > currentPage) {
                currentPage++;
                query.setPageNum(currentPage);// 设置查询页码
                poiSearch.searchPOIAsyn();
            } else {
                Toast.makeText(MapLandmarksActivity.this, "没有更多结果了", Toast.LENGTH_SHORT).show();
                footerView.setVisibility(View.GONE);
                showProgressBar(true);
            }
        }
    }

    /**
     * Shows either the list or the progress bar, never both: true shows the list.
     */
    private void showProgressBar(boolean isLoadSuccess) {
        if (isLoadSuccess) {
            listView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only code 0 is handled; any other code is ignored without a message.
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                String address = result.getRegeocodeAddress()
                        .getFormatAddress();
                // The district is kept for the search screen.
                addressDistrict = result.getRegeocodeAddress().getDistrict();//区
                String area = result.getRegeocodeAddress().getTownship();//街道
                PoiItem poiItem = result.getRegeocodeAddress().getPois().get(0);
                String snippet = poiItem.getSnippet();
                address = result.getRegeocodeAddress().getFormatAddress();
                String cityCode = result.getRegeocodeAddress().getAdCode();
                currentAddress.setTitle(address);
                // The centre point's snippet is the township rather than the full formatted
                // address.
                currentAddress.setSnippet(result.getRegeocodeAddress().getTownship());
            } else {
                MessageBox.paintToast(mContext, "无搜索结果");
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition camera) {
        MyUtil.SystemOut("----onCameraChange------");
        LatLng geoLatLng = camera.target;
        // While the one-shot flag is set and coordinates were supplied, the marker goes to them
        // once; without coordinates nothing is drawn.
        if (isFloatMarker) {
            if (!TextUtils.isEmpty(locationX) && !TextUtils.isEmpty(locationY)) {
                geoLatLng = new LatLng(Double.valueOf(locationX), Double.valueOf(locationY));
                isFloatMarker = false;
            } else return;
        }
        showMarker(geoLatLng, 0);
        showMyLocationMarker(latLngMyLocation);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition camera) {
        // Each finished move starts from page 0 and resets the scroll, so the list always begins
        // at the top for a new centre.
        LatLng latLng = camera.target;
        MyUtil.SystemOut("----onCameraChangeFinish------");
        currentPage = 0;
        isSelectPosition = false;
        // If onCameraChange has not consumed the flag yet, the supplied point wins over the camera
        // target here too.
        if (isFloatMarker) {
            latLng = new LatLng(Double.valueOf(locationX), Double.valueOf(locationY));
            isFloatMarker = false;
        }
        queryByLatlng(latLng);
    }

    /**
     * Moves the bouncing marker to the point and records it as the centre; the search runs only
     * after the first fix is handled, since earlier calls would search before a location exists.
     */
    private void queryByLatlng(LatLng latLng) {
        showMarker(latLng, 1);
        showMyLocationMarker(latLngMyLocation);
        currentAddress.setLatitude(String.valueOf(latLng.latitude));
        currentAddress.setLongitude(String.valueOf(latLng.longitude));
        if (isLocationComplete) {
            MyUtil.SystemOut("----queryByLatlng------");
            LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
            doSearchQuery(latLonPoint);
        }
    }

    @Override
    public void onPoiSearched(final PoiResult result, int rCode) {
        // The list is shown again for every reply, success or failure.
        showProgressBar(true);
        MyUtil.SystemOut("onPoiSearched 区域搜索 rCode：" + rCode + "搜索结果："
                + (result != null && result.getPois() != null ? result.getPois().size() : 0));
        // 1000 is the success code; 27, 32 and 23 get specific messages below and any other code
        // is shown as a number.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Replies for an older query object are dropped, so a slow reply from a previous
                // centre cannot overwrite newer results.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    if (!isLoadMore) {
                        // New search: the shared list is emptied and rebuilt; poiResult is kept so
                        // loadMoreData can read the page count.
                        poiItems.clear();
                        adapter.searchResults.clear();
                        poiResult = result;
                        // 取得当前页的poiitem数据，页数从数字0开始
                        poiItems = poiResult.getPois();
                        for (int i = 0; i < poiItems.size(); i++) {
                            PoiItem poiItem = poiItems.get(i);
                            SearchResult searchResult = new SearchResult();
                            searchResult.setAdname(poiItem.getAdName());
                            searchResult.setSnippet(poiItem.getSnippet());
                            searchResult.setTitle(poiItem.getTitle());
                            searchResult.setLongitude(String.valueOf(poiItem.getLatLonPoint().getLongitude()));
                            searchResult.setLatitude(String.valueOf(poiItem.getLatLonPoint().getLatitude()));
                            // The first result is preselected, so confirming without tapping
                            // returns the nearest-listed landmark.
                            if (i == 0) {
                                checkItem = searchResult;
                                searchResult.setTagString(String.valueOf(poiItem.getLatLonPoint().getLongitude()));
                            }
                            MyUtil.SystemOut("---------：" + poiItem.getTitle());
                            adapter.addList(searchResult);
                        }
                        List<SuggestionCity> suggestionCities = poiResult
                                .getSearchSuggestionCitys();
                        if (suggestionCities != null && suggestionCities.size() > 0) {
                            MyUtil.SystemOut("城市信息：" + suggestionCities.size());
                        }
                        if (poiItems.size() < 1) {
                            checkItem = null;
                            Toast.makeText(MapLandmarksActivity.this, "无搜索结果", Toast.LENGTH_SHORT).show();
                        }
                        // A full page of 30 means more may follow, so the footer is added once; a
                        // shorter page removes it.
                        if (result.getPois().size() >= 30 && listView.getFooterViewsCount() == 0)
                            listView.addFooterView(footerView);
                        else if (listView.getFooterViewsCount() > 0) {
                            MyUtil.SystemOut("移除footerView---------------");
                            listView.removeFooterView(footerView);
                        }
                    } else if (isLoadMore) {
                        // A short page is the last one, so the footer goes away; the try only
                        // guards the footer removal.
                        if (result.getPois().size() < 30) {
                            try {
                                if (listView.getFooterViewsCount() > 0)
                                    listView.removeFooterView(footerView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        poiItems.addAll(result.getPois());
                        for (PoiItem poiItem : result.getPois()) {
                            SearchResult searchResult = new SearchResult();
                            searchResult.setAdname(poiItem.getAdName());
                            searchResult.setSnippet(poiItem.getSnippet());
                            searchResult.setTitle(poiItem.getTitle());
                            searchResult.setLatitude(String.valueOf(poiItem.getLatLonPoint().getLatitude()));
                            searchResult.setLongitude(String.valueOf(poiItem.getLatLonPoint().getLongitude()));
                            adapter.addList(searchResult);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    if (poiItems != null)
                        adapter.notifyDataSetChanged();
                    // Fresh searches scroll to the top; load-more keeps the position, then the
                    // flag is cleared for the next reply.
                    if (!isSelectPosition)
                        listView.setSelection(0);
                    isSelectPosition = false;
                }
                MyUtil.SystemOut("显示的结果：" + adapter.getCount());
            } else {
                MessageBox.paintToast(this, "无搜索结果");
            }
        } else if (rCode == 27) {
            MessageBox.paintToast(this, "无网络");
        } else if (rCode == 32) {
            MessageBox.paintToast(this, "key值错误");
        } else if (rCode == 23) {
            MessageBox.paintToast(this, "连接超时");
        } else {
            Toast.makeText(MapLandmarksActivity.this, "poi区域搜索错误,错误码" + rCode, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (!isLocationComplete) {
            MyUtil.SystemOut("----定位成功onLocationChanged----");
            // Without a registered map listener the fix is dropped and isLocationComplete stays
            // false, so a later fix can still be processed.
            if (mListener != null && amapLocation != null) {
                if (amapLocation != null
                        && amapLocation.getErrorCode() == 0) {
                    mListener.onLocationChanged(amapLocation);
                    latidude = amapLocation.getLatitude();
                    longitude = amapLocation.getLongitude();
                    // One fix is enough: the client is stopped and the map's own location layer
                    // gets this single update.
                    mlocationClient.stopLocation();
                    addressDistrict = amapLocation.getDistrict();
                    LatLonPoint latLonPoint;
                    // With supplied coordinates, both "my location" and the search centre use them
                    // instead of the real fix.
                    if (!isLatLonPoint) {
                        latLngMyLocation = new LatLng(latidude, longitude);
                        latLonPoint = new LatLonPoint(latidude, longitude);
                    } else {
                        latLngMyLocation = new LatLng(Double.valueOf(locationX), Double.valueOf(locationY));
                        latLonPoint = new LatLonPoint(Double.valueOf(locationX), Double.valueOf(locationY));
                    }
                    showMarker(latLngMyLocation, 0);
                    showMyLocationMarker(latLngMyLocation);
                    MyUtil.SystemOut("latidude：" + latLonPoint.getLatitude());
                    MyUtil.SystemOut("longitude：" + latLonPoint.getLongitude());
                    MyUtil.SystemOut(amapLocation.getCity() + "定位成功：\n" + amapLocation.toString());
                    currentAddress.setLatitude(String.valueOf(latLonPoint.getLatitude()));
                    currentAddress.setLongitude(String.valueOf(latLonPoint.getLongitude()));
                    // locationAddress is set only here, so it is the origin for the distance check
                    // in the confirm handler.
                    locationAddress.setLatitude(String.valueOf(latLonPoint.getLatitude()));
                    locationAddress.setLongitude(String.valueOf(latLonPoint.getLongitude()));

                    // The first search runs here directly, because queryByLatlng skips searching
                    // until isLocationComplete is true.
                    doSearchQuery(latLonPoint);
                } else {
                    String errText = "定位失败,错误码--"
                            + amapLocation.getErrorCode()
                            + "错误信息: "
                            + amapLocation.getErrorInfo();
                    MessageBox.paintToast(this, errText);
                }
                // Set on success and on failure, so after a failed fix camera moves still trigger
                // searches.
                isLocationComplete = true;
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 只定位一次
            mLocationOption.setOnceLocation(true);
            // Address lookup is needed for getDistrict in onLocationChanged.
            mLocationOption.setNeedAddress(true);
            mLocationOption.setInterval(1000 * 60 * 10);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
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
        // Location updates stop whenever the screen is paused; onResume does not restart them
        // itself.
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
        if (mlocationClient != null)
            mlocationClient.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDown;
        // Back re-shows a hidden map view and consumes the key; otherwise it behaves normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && !mapView.isShown()) {
            mapView.setVisibility(View.VISIBLE);
            onKeyDown = true;
        } else onKeyDown = super.onKeyDown(keyCode, event);
        return onKeyDown;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EaseUserUtils.SystemOut("-onActivityResult------requestCode:" + requestCode + "/resultCode:" + resultCode);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The search screen returns coordinates as strings; a missing extra or a bad
                // number is caught and the map stays put.
                case 100:
                    try {
                        Double latitude = Double.valueOf(data.getStringExtra("latitude"));
                        Double longitude = Double.valueOf(data.getStringExtra("longitude"));
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
                        // Moving the camera in code may also fire the camera callbacks, which run
                        // their own search from page 0.
                        queryByLatlng(new LatLng(latitude, longitude));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Renders the result rows; it shares the activity's addressList, so onPoiSearched can clear
     * and refill it directly.
     */
    private class AddressListAdapter extends BaseAdapter {
        private List<SearchResult> searchResults;
        Context context;

        private AddressListAdapter(Context context, List<SearchResult> searchResults) {
            this.context = context;
            this.searchResults = searchResults;
        }

        @Override
        public int getCount() {
            return searchResults.size();
        }

        @Override
        public Object getItem(int position) {
            return searchResults.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row has id 0, which the click listener tells apart from the footer's -1.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.map_landmarks_item, null);
                viewHolder = new ViewHolder();
                viewHolder.address_tv = (TextView) convertView.findViewById(R.id.address_tv);
                viewHolder.area_tv = (TextView) convertView.findViewById(R.id.area_tv);
                viewHolder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
                convertView.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.area_tv.setVisibility(View.VISIBLE);
            SearchResult searchResult = searchResults.get(position);
            // A row is highlighted when its longitude, latitude and title strings all equal the
            // selection's, so results re-created from the same POI still match.
            if (checkItem != null && checkItem.getLongitude().equals(searchResult.getLongitude())
                    && checkItem.getLatitude().equals(searchResult.getLatitude())
                    && checkItem.getTitle().equals(searchResult.getTitle())) {
                viewHolder.iv_check.setVisibility(View.VISIBLE);
                viewHolder.address_tv.setTextColor(getResources().getColor(R.color.blue_color_normal));
                viewHolder.area_tv.setTextColor(getResources().getColor(R.color.blue_color_normal));
            } else {
                viewHolder.iv_check.setVisibility(View.INVISIBLE);
                viewHolder.address_tv.setTextColor(getResources().getColor(R.color.more_gray_color));
                viewHolder.area_tv.setTextColor(getResources().getColor(R.color.light_gray_color));
            }
            // Text is set only while poiItems is non-empty, so recycled rows keep their old text
            // otherwise.
            if (poiItems != null && poiItems.size() > 0) {
                viewHolder.address_tv.setText(searchResult.getTitle());
                viewHolder.area_tv.setText(searchResult.getSnippet());
                // Rows without a snippet collapse the second line.
                if (TextUtils.isEmpty(searchResult.getSnippet())) {
                    viewHolder.area_tv.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        /**
         * Also keeps a copy in the activity's results list and refreshes the list after each added
         * row.
         */
        public void addList(SearchResult searchResult) {
            searchResults.add(searchResult);
            results.add(searchResult);
            notifyDataSetChanged();
        }

        public boolean checkNullList() {
            return searchResults.size() > 0 && searchResults == null;
        }

        /**
         * Caches the row views so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView address_tv, area_tv;
            ImageView iv_check;
        }
    }
}
