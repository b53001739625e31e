/*
 * Runs one high-accuracy location fix as soon as it is constructed. When the fix arrives, its
 * coordinates, city and district go into the public fields and the "data" SharedPreferences, and
 * an asynchronous reverse-geocode query is started within 200 metres. The reverse-geocode answer
 * is passed to the optional LocationCallBack, either as the first POI's coordinates, title and
 * snippet, or as the fix's own coordinates and address when no POI is found. An optional Handler
 * gets a message carrying the caller's what code. Call close to stop and release the location
 * client.
 */
package location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import common.MyConstant;
import common.MySharedPreferences;
import common.MyUtil;

public class LoadCurrentCity implements AMapLocationListener,
		GeocodeSearch.OnGeocodeSearchListener {
	// 定义接口变量
	public LocationCallBack callBack;


	/**
	 * Message code that is copied into every message sent to handler.
	 */
	int what;
	Handler handler;

	public boolean positionSucceed = false;
	/**
	 * City and district joined with no separator, for example "广州市" + "天河区".
	 */
	public String locationString = "";
	public String city = null;
	/**
	 * Multi-line summary of the fix, printed through MyUtil.SystemOut.
	 */
	public String locationStr = null;
	public String desc = null;
	/**
	 * Filled from the fix's extras bundle; if the bundle is null, this and desc keep their earlier
	 * values.
	 */
	public String cityCode = "";
	public Double geoLat;
	public Double geoLng;

	SharedPreferences sp;
	Context context;

	/**
	 * Reverse-geocodes each error-free fix; its results arrive in onRegeocodeSearched.
	 */
	private GeocodeSearch geocoderSearch;

	/**
	 * Holds a client from construction until close sets it to null.
	 */
	public AMapLocationClient mLocationClient = null;
	public AMapLocationClientOption mLocationOption = null;

	/**
	 * Context-only constructor: handler and what keep their default values, so results reach only
	 * the callback.
	 */
	public LoadCurrentCity(Context context) {
		this.handler = handler;
		this.what = what;
		this.context = context;
		this.positionSucceed = false;
		sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
		geocoderSearch = new GeocodeSearch(context);
		geocoderSearch.setOnGeocodeSearchListener(this);
		
		if (null == mLocationClient) {
			mLocationOption = new AMapLocationClientOption();
			// 初始化定位
			mLocationClient = new AMapLocationClient(context);
			// 设置定位回调监听
			mLocationClient.setLocationListener(this);
			// 设置定位模式为高精度模式
			mLocationOption
					.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			// 需要地址信息，设置为单次定位
			mLocationOption.setNeedAddress(true);
			// With once-location set, the listener fires a single time for each startLocation
			// call.
			mLocationOption.setOnceLocation(true);
			// 设置定位参数
			mLocationClient.setLocationOption(mLocationOption);
			// 启动定位
			mLocationClient.startLocation();
		}
		
	}

	/**
	 * Same setup as the other constructor, but it also records the handler and message code used
	 * to report each fix.
	 */
	public LoadCurrentCity(Context context, Handler handler, int what) {
		this.handler = handler;
		this.what = what;
		this.context = context;
		this.positionSucceed = false;
		sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
		geocoderSearch = new GeocodeSearch(context);
		geocoderSearch.setOnGeocodeSearchListener(this);
		
		if (null == mLocationClient) {
			mLocationOption = new AMapLocationClientOption();
			// 初始化定位
			mLocationClient = new AMapLocationClient(context);
			// 设置定位回调监听
			mLocationClient.setLocationListener(this);
			// 设置定位模式为高精度模式
			mLocationOption
					.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			// 需要地址信息，设置为单次定位
			mLocationOption.setNeedAddress(true);
			mLocationOption.setOnceLocation(true);
			// 设置定位参数
			mLocationClient.setLocationOption(mLocationOption);
			// 启动定位
			mLocationClient.startLocation();
		}
		
	}
	
	/**
	 * getLocationError is called from the location listener; the other two come from the
	 * reverse-geocode result, coordinates first and address second.
	 */
	public interface LocationCallBack {
		public void getLocationAddress(String title, String snippet);
		public void getLocationError();
		public void getLocationSussces(double latitude, double longitude);
	}
	public void setLocationCallBack (LocationCallBack callBack) {
		this.callBack = callBack;
	}
	
	/**
	 * After the first call the client is null, so a second call skips the stop and destroy steps.
	 */
	public void close() {
		if (null != mLocationClient) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
		}
		mLocationClient = null;
	}
	/**
	 * Latest fix, kept so that onRegeocodeSearched can fall back to it when no POI is found.
	 */
	private AMapLocation location;
	@Override
	public void onLocationChanged(AMapLocation location) {
		// A null location maps to -1, so the checks below only have to test for 0.
		int error_code = location != null ? location.getErrorCode() : -1;//0定位成功
		this.location = location;
		if (null != location && error_code == 0) {
			geoLat = location.getLatitude();
			geoLng = location.getLongitude();
			Bundle locBundle = location.getExtras();//以下信息会根据网络模式和GPS模式不同而有所区别
            if (null != locBundle) {
            	cityCode = locBundle.getString("citycode");
            	desc = locBundle.getString("desc");
            }
            locationStr = "定位成功:(" + geoLng + "," + geoLat + ")"
					+ "\n精    度    :" + location.getAccuracy() + "米"
					+ "\n定位方式:" + location.getProvider()
					+ "\n定位时间:" + MyUtil.getDateStrByLong2("yyyy-MM-dd HH:mm:ss",location.getTime())
					+ "\n城市编码:" + cityCode
					+ "\n位置描述:" + desc
					+ "\n省:" + location.getProvince()
					+ "\n市:"	+ location.getCity()
					+ "\n区(县):" + location.getDistrict()
					+ "\n城市编码:" + location.getCityCode()
					+ "\n区域编码:" + location.getAdCode();

			positionSucceed = true;
			locationString = location.getCity() + location.getDistrict();
			city = location.getCity();
			// Query centred on the fix, with a 200 metre radius, in the AMAP coordinate system.
			LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
			RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
					GeocodeSearch.AMAP);// 第一个参数表示一个Latlng（经纬度），第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
			geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
			// An empty or missing province is stored as the default "广东".
			if (location != null && location.getProvince() != null && location.getProvince().length() >= 1) {
				MySharedPreferences.setMessage(sp,
						"locationProvince", location.getProvince());// 省份信息
			} else {
				MySharedPreferences.setMessage(sp
						, "locationProvince", "广东");
			}
			if (location != null && location.getCity() != null && location.getCity().length() >= 1) {
				MySharedPreferences.setMessage(sp,"locationCity",location.getCity());// 城市信息
			} else {
				MySharedPreferences.setMessage(sp,"locationCity","广州");
			}
			// Adds a "区" suffix when it is missing: "天河" becomes "天河区", while "天河区" is stored
			// unchanged. This is gated on the city, not on the district.
			if (location != null && location.getCity() != null && location.getCity().length() >= 1) {
				String district = location.getDistrict();
				if (district.contains("区")) {
					district = district;
				} else {
					district = district+"区";
				}
				MySharedPreferences.setMessage(sp,"locationDistrict", district);
			} else{
				MySharedPreferences.setMessage(sp,"locationDistrict", "");
			}
			MyUtil.SystemOut(locationStr);
			MyUtil.SystemOut("location.getAddress():"+location.getAddress());
			// A successful fix sends the city name as msg.obj with the caller's code.
			if (null != handler) {
				Message msg = new Message();
				msg.obj = location.getCity();
				msg.what = what;
				handler.sendMessage(msg);
			}
		} 
		
		// Latitude and longitude are saved only for an error-free fix. Any other result goes to
		// getLocationError, or to the handler, which still has to hear that the search ended.
		if (error_code == 0 && location != null) {
			MySharedPreferences.setMessage(sp, MyConstant.Latitude,location.getLatitude()+"");
			MySharedPreferences.setMessage(sp, MyConstant.Longitude,location.getLongitude()+"");
		} else if (callBack != null){
			callBack.getLocationError();
		} else if (null != handler) {
			handler.sendEmptyMessage(what);
		}
		
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// 解析result获取地址描述信息
		if (rCode == 1000 && !result.getRegeocodeAddress().getPois().isEmpty()) {
			if (callBack != null) {
				callBack.getLocationSussces(result.getRegeocodeAddress().getPois().get(0).getLatLonPoint().getLatitude()
						, result.getRegeocodeAddress().getPois().get(0).getLatLonPoint().getLongitude());
				callBack.getLocationAddress(result.getRegeocodeAddress().getPois().get(0).getTitle()
						, result.getRegeocodeAddress().getPois().get(0).getSnippet());
			}
		} else if (callBack != null){
			// Without a POI, this reports the fix's own coordinates and address with an empty
			// title.
			callBack.getLocationSussces(location.getLatitude(), location.getLongitude());
			callBack.getLocationAddress("", location.getAddress());
		}
		
	}
	/**
	 * Left empty because only reverse-geocode queries are ever issued.
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

	}

}
