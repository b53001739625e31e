/*
 * Serializable bean for one place result; every field is a String that starts null and changes
 * only through its setter, so callers parse the coordinates themselves.
 */
package location;

import java.io.Serializable;

/**
 * 地标搜索结果(一个POI或地图中心点)。坐标按字符串保存，原样作为结果 extra 返回给调用页面。
 */
public class SearchResult implements Serializable {

    /**
     * Fixed version id keeps serialized copies readable across compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Coordinates are kept as text, so no rounding happens here; an unset one is null rather than
     * 0.
     */
    private String latitude;//纬度
    private String longitude;//经度
    private String title;//地标名称
    private String snippet;//地址描述
    private String adname;//区名
    private String tagString;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getAdname() {
        return adname;
    }

    public void setAdname(String adname) {
        this.adname = adname;
    }

    public String getTagString() {
        return tagString;
    }

    public void setTagString(String tagString) {
        this.tagString = tagString;
    }
}
