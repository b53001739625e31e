/*
 * Runs a point-of-interest search screen and returns the place the user taps as this activity's
 * result. initTop reads a center point, radius, district and a choose flag from the launching
 * intent. doSearchQuery starts an asynchronous PoiSearch at page 0, and each keystroke starts a
 * fresh one. Scrolling to the bottom calls loadMoreData for the next page. onPoiSearchListener
 * turns each PoiItem into a SearchResult and either replaces or appends rows, depending on
 * isLoadMore. The searchResults list is the same object the adapter displays, so adapter edits
 * change this field.
 */
package location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

public class MapLandmarksSearchActivity extends BaseActivity {

    /**
     * Holds the latitude (and locationY the longitude) as strings copied from the intent's
     * SearchResult; doSearchQuery parses them with Double.parseDouble when building a search
     * bound.
     */
    private String locationX;
    private String locationY;


    private LinearLayout ll_clear;

    /**
     * Raw items of the current search: replaced on a fresh search and appended on load-more;
     * getView fills rows only while this list is non-empty.
     */
    List<PoiItem> poiItems = new ArrayList<PoiItem>();
    private View footerView;

    /**
     * Passed by reference to AddressListAdapter, so addList and clearList mutate this very list.
     */
    List<SearchResult> searchResults = new ArrayList<SearchResult>();

    /**
     * Replaced in initTop by the intent extra; if that extra is absent this becomes null, the
     * coordinates stay null and no search bound is ever set.
     */
    SearchResult currentAddress = new SearchResult();

    private ImageView iv_left;

    // 查询关键字
    private EditText address_search_tv;

    // 地址列表
    private ListView listView;

    // 进度条
    private ProgressBar progressBar;

    /**
     * Last successful response; loadMoreData reads its page count to decide whether another page
     * exists.
     */
    private PoiResult poiResult;
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private String district;
    /**
     * Decides in the callback whether a response replaces the list (false) or is appended to it
     * (true).
     */
    private boolean isLoadMore = false;

    /**
     * Search radius in meters for the bounded search, overwritten by the "range" extra.
     */
    private int Range = 2000;

    AddressListAdapter adapter;

    /**
     * When true, searches are unbounded and typing clears district; when false and coordinates
     * exist, every search is limited to a circle of Range meters around them.
     */
    boolean isCanChoose = true; // 是否可选择，true可以，false不可

    @Override
    protected int setLayout() {
        return R.layout.map_landmarks_search_activity;
    }

    @Override
    protected String setUmengTitle() {
        return "搜索周边地标";
    }



    @Override
    protected void initTop() {
        Intent intent = getIntent();
        // Each extra falls back to the defaults shown when missing: radius 2000 and choosing
        // allowed.
        Range = intent.getIntExtra("range", 2000);
        isCanChoose = intent.getBooleanExtra("isCanChoose", true);
        district = intent.getStringExtra("district");
        currentAddress = (SearchResult) intent.getSerializableExtra("searchResult");
        if (currentAddress != null) {
            locationX = currentAddress.getLatitude();
            locationY = currentAddress.getLongitude();
            MyUtil.SystemOut(isCanChoose +" 坐标：[" + locationX + "," + locationY + "]" + district + Range + "米搜索范围");
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts an initial search with an empty keyword and the intent's district, so rows appear
        // before the user types.
        doSearchQuery("", district);
        progressBar = (ProgressBar) findViewById(R.id.load_address_progressbar);
        // Inflated once and reused; the search callback adds it after a full page and removes it
        // when no further page is expected.
        footerView = LayoutInflater.from(this).inflate(R.layout.map_landmarks_item_footer, null);

        address_search_tv = (EditText) findViewById(R.id.address_search_tv);
        address_search_tv.addTextChangedListener(textWatcher);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        // The adapter wraps the searchResults field itself, not a copy.
        adapter = new AddressListAdapter(this, searchResults);

        listView = (ListView) findViewById(R.id.location_lv);
        listView.setAdapter(adapter);

        ll_clear = (LinearLayout) findViewById(R.id.ll_clear);
        ll_clear.setVisibility(View.GONE);
        ll_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                address_search_tv.setText("");
            }
        });

        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(address_search_tv.getWindowToken(), 0);
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns the SearchResult from searchResults; its coordinates, snippet and title
                // go back to the caller under the keys below before the keyboard is hidden and the
                // screen closes.
                SearchResult resultPoit = (SearchResult) parent.getItemAtPosition(position);
                try {
                    Intent intent = new Intent();
                    intent.putExtra("latitude", resultPoit.getLatitude());
                    intent.putExtra("longitude", resultPoit.getLongitude());
                    intent.putExtra("address", resultPoit.getSnippet());
                    intent.putExtra("addressTitle", resultPoit.getTitle());
                    setResult(RESULT_OK, intent);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(address_search_tv.getWindowToken(), 0);
                    finish();
                } catch (Exception e) {
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only when scrolling stops with the last row visible; getCount
                // includes the footer, so with 30 rows plus footer the count is 31 and position 30
                // must be shown.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && (view.getLastVisiblePosition() == view.getCount() - 1)) {
                    isLoadMore = true;
                    loadMoreData();
                }
                // Runs on every scroll-state change, so any scroll dismisses the keyboard.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(address_search_tv.getWindowToken(), 0);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });

    }



    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            //搜索框内容改变的额时候
            adapter.clearList();
            String newText = s.toString().trim();
            showProgressBar(false);
            // In choose mode the district is dropped, so typed searches run with an empty
            // district.
            if (isCanChoose) {
                district = "";
            }
            doSearchQuery(newText, district);
            // The clear button is visible only while the field holds text; tapping it sets empty
            // text, which triggers another search.
            if (address_search_tv.getText().toString().length() > 0) {
                ll_clear.setVisibility(View.VISIBLE);
            } else {
                ll_clear.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 开始进行poi搜索
     */
    private void doSearchQuery(String key, String district) {
        // Normalizes a null or empty district to "" before building the query.
        if (TextUtils.isEmpty(district)){
            district = "";
        }
        MyUtil.SystemOut("区district:" + district);
        // Resets paging for a new query; because query is replaced here, late responses whose
        // query does not equal the current one are ignored in the callback.
        isLoadMore = false;
        currentPage = 0;
        // Searches the keyword within the listed category types, 30 items per page, starting at
        // page 0.
        query = new PoiSearch.Query(key, "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施", district);
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        poiSearch = new PoiSearch(this, query);

        // Adds a circular bound of Range meters only outside choose mode and only when both
        // coordinates are present, with latitude first and longitude second.
        if (!isCanChoose && !TextUtils.isEmpty(locationX) && !TextUtils.isEmpty(locationY)){
            poiSearch.setBound(new PoiSearch.SearchBound(
                    new LatLonPoint(Double.parseDouble(locationX), Double.parseDouble(locationY)), Range));
            MyUtil.SystemOut(key +" 坐标：[" + locationX + "," + locationY + "]" + Range + "搜索范围");
        }
        poiSearch.setOnPoiSearchListener(onPoiSearchListener);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Requests the next page by reusing the same query and poiSearch objects, so the callback's
     * equality check still accepts the response; nothing happens before a first result has
     * arrived.
     */
    private void loadMoreData() {
        if (query != null && poiSearch != null && poiResult != null) {
            // Pages are numbered from 0: with a page count of 3 and currentPage 1, 2 > 1 requests
            // page 2; at currentPage 2, 2 > 2 fails and a "no more results" toast appears.
            if (poiResult.getPageCount() - 1 > currentPage) {
                currentPage++;
                query.setPageNum(currentPage);// 设置查后一页
                poiSearch.searchPOIAsyn();
            } else {
                Toast.makeText(this, "没有更多结果了", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Index of the most recently requested page, reset to 0 by doSearchQuery.
     */
    int currentPage = 0;
    PoiSearch.OnPoiSearchListener onPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult result, int rCode) {
            // The list is revealed on every callback, including error codes, ending the loading
            // state set while typing.
            showProgressBar(true);
            MyUtil.SystemOut("poi区域搜索 rCode：" + rCode + "搜索结果：" + (result != null && result.getPois() != null ? result.getPois().size() : 0));
            if (rCode == 1000) {
                if (result != null && result.getQuery() != null) {
                    // Stored even when the response belongs to an older query, so loadMoreData may
                    // read that result's page count.
                    poiResult = result;
                    if (result.getQuery().equals(query)) {
                        // Fresh search: poiItems is replaced, and each item is converted to a row
                        // with its coordinates stored as strings.
                        if (!isLoadMore) {
                            poiItems = result.getPois();
                            for (PoiItem poiItem : poiItems) {
                                SearchResult searchResult = new SearchResult();
                                searchResult.setAdname(poiItem.getAdName());
                                searchResult.setSnippet(poiItem.getSnippet());
                                searchResult.setTitle(poiItem.getTitle());
                                searchResult.setLongitude(String.valueOf(poiItem.getLatLonPoint().getLongitude()));
                                searchResult.setLatitude(String.valueOf(poiItem.getLatLonPoint().getLatitude()));
                                MyUtil.SystemOut("---------：" + poiItem.getTitle());
                                adapter.addList(searchResult);
                            }
                            // A full page (30 items) with no footer yet adds the footer; any other
                            // case removes an existing footer, e.g. 12 items removes it because no
                            // further page is expected.
                            if (poiItems.size() >= 30 && listView.getFooterViewsCount() == 0) {
                                MyUtil.SystemOut("footerView---------------");
                                listView.addFooterView(footerView);
                            } else if (listView.getFooterViewsCount() > 0) {
                                MyUtil.SystemOut("移除footerView---------------");
                                listView.removeFooterView(footerView);
                            }
                            if (poiItems.size() < 1) {
                                Toast.makeText(getApplicationContext(), "无搜索结果", Toast.LENGTH_SHORT).show();
                            }
                        } else if (isLoadMore) {
                            // A load-more page shorter than 30 is treated as the last, so the
                            // footer is removed; the items are then appended to both poiItems and
                            // the displayed rows.
                            if (result.getPois().size() < 30) {
                                try {
                                    if (listView.getFooterViewsCount() > 0) {
                                        MyUtil.SystemOut("移除footerView---------------");
                                        listView.removeFooterView(footerView);
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                            poiItems.addAll(result.getPois());
                            for (PoiItem poiItem : result.getPois()) {
                                SearchResult searchResult = new SearchResult();
                                searchResult.setAdname(poiItem.getAdName());
                                searchResult.setSnippet(poiItem.getSnippet());
                                searchResult.setTitle(poiItem.getTitle());
                                searchResult.setLongitude(String.valueOf(poiItem.getLatLonPoint().getLongitude()));
                                searchResult.setLatitude(String.valueOf(poiItem.getLatLonPoint().getLatitude()));
                                adapter.addList(searchResult);
                            }
                        }
                        // Refreshes the list once more after all rows for this response have been
                        // added.
                        if (poiItems != null){
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A response code of 1000 with no result or no query shows a "no more nearby
                    // information" toast.
                    Toast.makeText(getApplicationContext(), "周边搜索没有更多信息", Toast.LENGTH_SHORT).show();
                }
            } else if (rCode == 24) {
                Toast.makeText(MapLandmarksSearchActivity.this, "请输入关键字", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MapLandmarksSearchActivity.this, "错误码：" + rCode, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    /**
     * 控制进度条的显示方式
     *
     * @param isLoadSuccess 显示进度条或者ListView，true显示ListView，false显示ProgressBar
     */
    private void showProgressBar(boolean isLoadSuccess) {
        // The list and the progress bar are shown one at a time: true shows the list, false shows
        // the bar.
        if (isLoadSuccess) {
            listView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Renders rows from the activity's shared searchResults list, reusing row views through a
     * ViewHolder stored in each view's tag.
     */
    private class AddressListAdapter extends BaseAdapter {

        Context context;
        private List<SearchResult> searchResults;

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
            // Every row reports id 0, so row ids cannot tell items apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            ViewHolder viewHolder;
            // A row view is inflated only when none is being recycled; recycled views return their
            // cached holder.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.map_landmarks_item, null);
                viewHolder = new ViewHolder();
                viewHolder.address_tv = (TextView) convertView.findViewById(R.id.address_tv);
                viewHolder.area_tv = (TextView) convertView.findViewById(R.id.area_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Text is set only while poiItems is non-empty; the snippet line is hidden when empty
            // so the title stands alone.
            if (poiItems != null && poiItems.size() > 0) {
                viewHolder.address_tv.setText(searchResults.get(position).getTitle());
                viewHolder.area_tv.setText(searchResults.get(position).getSnippet());

                if (TextUtils.isEmpty(searchResults.get(position).getSnippet())) {
                    viewHolder.area_tv.setVisibility(View.GONE);
                } else {
                    viewHolder.area_tv.setVisibility(View.VISIBLE);
                }

            }
            return convertView;
        }

        /**
         * Notifies on every single add, so the callback's loops refresh the list once per item.
         */
        public void addList(SearchResult searchResult){
            searchResults.add(searchResult);
            notifyDataSetChanged();
        }

        public void clearList(){
            searchResults.clear();
            notifyDataSetChanged();
        }

        public boolean checkNullList(){
            return searchResults.size() > 0 && searchResults == null;
        }

        /**
         * Caches the title and snippet views of one row so findViewById runs only when the row is
         * first inflated.
         */
        class ViewHolder {
            TextView address_tv; // 地址
            TextView area_tv;   // 描述
        }

    }


}
