/*
 * Builds a three-level province, city and district picker that is shown as a dialog and reports
 * the chosen names to an AddressListener. The constructor fills the province list from JSON cached
 * in SharedPreferences, inflates the layout, wires the buttons and wheels, fills the wheels, then
 * requests fresh data whose handler refills them. Wheel moves cascade through onChanged: a
 * province change rebuilds the city wheel, and that rebuilds the district wheel. The index fields
 * track the position being browsed, while the current fields keep the last confirmed one;
 * confirming copies index into current, and openSelect copies it back.
 */
package jalveTix.showCity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belledor.om.R;

import common.MessageBox;
import common.MyConstant;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import net.OkHttpCommon_impl;

import jalveTix.adapters.ArrayWheelAdapter;
import jalveTix.view.OnWheelChangedListener;
import jalveTix.view.WheelView;

/**
 * 地址选择控件
 */
public class AddressView implements OnWheelChangedListener {

	Activity activity = null;
	SharedPreferences sp;
	/**
	 * Location names used to preselect wheel items by substring matching in setUpData.
	 */
	String locationProvince, locationCity, locationDistrict;
	/**
	 * The shared data model, index-aligned with the province wheel; it is replaced by the
	 * constructor's cache and by the handler's -3 message.
	 */
	List<Province> listProvince = new ArrayList<>();
	private WheelView id_province;
	private WheelView id_district;
	private WheelView id_city;
	View cityView;
	AddressListener listener;
	/**
	 * Names handed to the listener on confirm; updateCities, updateAreas, onChanged and setUpData
	 * keep them in step with the wheels.
	 */
	protected String mCurrentProviceName;
	protected String mCurrentCityName;
	protected String mCurrentDistrictName = "";

	public interface AddressListener {
		void onAddress(String prov, String city, String district);

		void onDismiss();
	}

	public AddressView(Activity activity, AddressListener mlistener) {
		this.activity = activity;
		this.listener = mlistener;
		sp = activity.getSharedPreferences("data", Activity.MODE_PRIVATE);
		try {
			// The "[]" default means an empty cache gives an empty list; a parse failure is caught
			// and leaves the list empty.
			List<Province> catchList = JSON.parseArray(activity.getSharedPreferences("data", Activity.MODE_PRIVATE).getString(MyConstant.cityData, "[]"),
					Province.class);
			listProvince.clear();
			if (catchList != null) {
				listProvince.addAll(catchList);
				MyUtil.SystemOut("省份========" + listProvince.size());

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		cityView = LayoutInflater.from(activity).inflate(R.layout.city_wheelview, null);
		TextView btn_sure = (TextView) cityView.findViewById(R.id.btn_sure);
		btn_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirm only acts when a listener exists: it then commits the browsed indices as
				// the confirmed selection, closes the dialog and reports the names.
				if (listener != null) {
					currentPro = indexPro;
					currentCity = indexCity;
					currentDistrict = indexDistrict;
					AddressView.this.closeSelect();
					listener.onAddress(mCurrentProviceName, mCurrentCityName, mCurrentDistrictName);
				}

			}
		});
		area_chose = (LinearLayout) cityView.findViewById(R.id.area_chose);

		TextView btn_close = (TextView) cityView.findViewById(R.id.btn_close);
		btn_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AddressView.this.closeSelect();
				if (listener != null) {
					listener.onDismiss();

				}
			}
		});
		TextView area_tv_close = (TextView) cityView.findViewById(R.id.area_tv_close);
		area_tv_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				closeSelect();
				System.out.println("FFFFFFFFFFFFFFFFF");
				if (listener != null) {
					listener.onDismiss();
				}

			}
		});
		// Fallback location names used when none have been stored.
		locationProvince = sp.getString("locationProvince", "广东");
		locationCity = sp.getString("locationCity", "广州");
		locationDistrict = sp.getString("locationDistrict", "番禺");
		id_province = (WheelView) cityView.findViewById(R.id.id_province);
		id_district = (WheelView) cityView.findViewById(R.id.id_district);
		id_city = (WheelView) cityView.findViewById(R.id.id_city);

		id_province.setVisibleItems(7);
		id_city.setVisibleItems(7);
		id_district.setVisibleItems(7);

		id_province.addChangingListener(this);
		id_city.addChangingListener(this);
		id_district.addChangingListener(this);
		// The wheels are filled from the cached data at once; listCityTowns then refreshes them
		// asynchronously.
		setUpData();
		listCityTowns();

	}

	public void closeSelect() {
		MyUtil.closeDialog();
	}

	/**
	 * Replaces the location to match and reruns setUpData, which rebuilds every wheel and
	 * reselects by name.
	 */
	public void setLoaction(String provice, String city, String area) {
		this.locationProvince = provice;
		this.locationCity = city;
		this.locationDistrict = area;
		setUpData();
	}

	/**
	 * The index values follow the wheels while browsing; the current values hold the confirmed
	 * selection that openSelect restores.
	 */
	int indexPro, indexCity, indexDistrict, currentPro = 0, currentCity = 0, currentDistrict = 0;
	private LinearLayout area_chose;
	/**
	 * The codes -2 and -3 match the error and success codes passed to OkHttpCommon_impl in
	 * listCityTowns.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -2:
				MessageBox.paintToast(activity, msg.getData().getString("err"));
				break;
			case -3:
				@SuppressWarnings("unchecked")
				List<Province> list = (List<Province>) msg.getData().getSerializable("list");
				// A null list empties the picker before setUpData rebuilds it.
				listProvince.clear();
				if (list != null) {
					listProvince.addAll(list);
				}
				setUpData();
				break;
			}
		};

	};
	/**
	 * Province names rebuilt by setUpData, index-aligned with listProvince.
	 */
	String[] provinceData = null;

	public void openSelect() {
		// Moves the wheels back to the last confirmed selection, then restores the browsing
		// indices from it.
		id_province.setCurrentItem(currentPro);
		id_city.setCurrentItem(currentCity);
		id_district.setCurrentItem(currentDistrict);
		indexPro = currentPro;
		indexCity = currentCity;
		indexDistrict = currentDistrict;
		MyUtil.showLookDialog(activity, cityView);

	}

	/**
	 * Rebuilds all three wheels, then selects the first entry in each level whose name contains
	 * the stored location name, or is contained in it. For example, a stored value "Foo" matches
	 * an entry "Foo Province". When nothing matches, the index keeps its earlier value, so the
	 * city and district fall back to 0, which the update methods set.
	 */
	private void setUpData() {
		provinceData = new String[listProvince.size()];
		for (int i = 0; i < provinceData.length; i++) {
			provinceData[i] = listProvince.get(i).getName();
		}
		id_province.setViewAdapter(new ArrayWheelAdapter<String>(activity, provinceData));
		// updateCities already cascades into updateAreas, so the district wheel is rebuilt for the
		// province at the wheel's current position.
		updateCities();
		updateAreas();
		// An exception stops the remaining matching and is only printed.
		try {
			for (int i = 0; i < provinceData.length; i++) {
				String pro = provinceData[i];
				if (pro.contains(locationProvince) || locationProvince.contains(pro)) {
					indexPro = i;
					currentPro = i;
					break;
				}
			}
			id_province.setCurrentItem(indexPro);
			mCurrentProviceName = provinceData[indexPro];
			if (listProvince.size() <= indexPro)
				return;
			List<City> cityList = listProvince.get(indexPro).getList();
			for (int i = 0; i < cityList.size(); i++) {
				String city = cityList.get(i).getName();
				if (city.contains(locationCity) || locationCity.contains(city)) {
					indexCity = i;
					currentCity = i;
					break;
				}
			}
			mCurrentCityName = cityList.get(indexCity).getName();
			id_city.setCurrentItem(indexCity);
			List<String> districtList = cityList.get(indexCity).getList();
			for (int i = 0; i < districtList.size(); i++) {
				String area = districtList.get(i);
				if (area.contains(locationDistrict) || locationDistrict.contains(area)) {
					indexDistrict = i;
					currentDistrict = i;
					break;
				}
			}
			// The district wheel is only repositioned when the city has districts.
			if (districtList.size() > 0) {
				id_district.setCurrentItem(indexDistrict);
				mCurrentDistrictName = districtList.get(indexDistrict);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the district wheel for the city wheel's position and resets it to 0. An empty or
	 * null district list becomes a single blank entry, so the wheel still has an item and the
	 * district name becomes "".
	 */
	private void updateAreas() {
		if (listProvince.size() <= indexPro)
			return;
		indexCity = id_city.getCurrentItem();
		if (listProvince.get(indexPro).getList().size() <= indexCity)
			return;
		City city = listProvince.get(indexPro).getList().get(indexCity);
		mCurrentCityName = city.getName();
		List<String> districtList = city.getList();
		if (districtList == null || districtList.size() < 1) {
			districtList = new ArrayList<>();
			districtList.add("");
		}
		String[] areas = new String[districtList.size()];
		for (int i = 0; i < districtList.size(); i++) {
			areas[i] = districtList.get(i);
		}
		id_district.setViewAdapter(new ArrayWheelAdapter<String>(activity, areas));
		id_district.setCurrentItem(0);
		id_district.setVisibility(View.VISIBLE);
		indexDistrict = 0;
		if (districtList.size() > 0) {
			mCurrentDistrictName = districtList.get(0);
		}
	}

	/**
	 * Reads the province wheel's position, rebuilds the city wheel at item 0 and cascades into
	 * updateAreas, so the lower wheels always match the province shown.
	 */
	private void updateCities() {
		indexPro = id_province.getCurrentItem();
		if (listProvince.size() <= indexPro) {
			return;
		}
		Province privince = listProvince.get(indexPro);
		mCurrentProviceName = privince.getName();
		List<City> cityList = privince.getList();

		String[] cityData = new String[cityList.size()];
		for (int i = 0; i < cityList.size(); i++) {
			cityData[i] = cityList.get(i).getName();
		}
		id_city.setViewAdapter(new ArrayWheelAdapter<String>(activity, cityData));
		id_city.setCurrentItem(0);
		indexCity = 0;

		updateAreas();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		try {
			if (wheel == id_province) {
				updateCities();
			} else if (wheel == id_city) {
				updateAreas();
			} else if (wheel == id_district) {
				// newValue indexes the district list of the city chosen by the last updateCities
				// and updateAreas calls.
				mCurrentDistrictName = listProvince.get(indexPro).getList().get(indexCity).getList().get(newValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Caches the parsed Province list under the same key that the constructor reads, and delivers
	 * the result through the handler as message -3, or an error as -2.
	 */
	private void listCityTowns() {

		OkHttpCommon_impl http_impl = new OkHttpCommon_impl(activity, getClass(), handler, -2, -3, null);
		http_impl.cacheName = MyConstant.cityData;
		http_impl.clz = Province.class;
		http_impl.myPage = null;
		http_impl.isConvertToList = true;
		http_impl.TAG = this.getClass().getSimpleName() + "下载省 、市、县";
		http_impl.request(new ArrayMap(), "http://www.service-host.example/phone/service/getCityTowns.action");

	}

}
