/* Stand-in for the JPush SDK (cn.jpush.android), not served by Maven Central: only the members this app calls. */
package cn.jpush.android.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One CDMA cell tower as cn.jpush.android.a.b records it: base station, network and system ids,
 * the mobile country code and the radio type.
 */
public final class a {

    private int baseStationId;
    private int mobileCountryCode;
    private int systemId;
    private int networkId;
    private String radioType;

    /** Base station id. */
    public final void a(int baseStationId) {
        this.baseStationId = baseStationId;
    }

    /** Mobile country code. */
    public final void b(int mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    /** System id. */
    public final void c(int systemId) {
        this.systemId = systemId;
    }

    /** Network id. */
    public final void d(int networkId) {
        this.networkId = networkId;
    }

    /** Radio type. */
    public final void a(String radioType) {
        this.radioType = radioType;
    }

    /** Base station id. */
    public final int a() {
        return baseStationId;
    }

    /** This tower as the only entry of a JSON array. */
    public final JSONArray b() {
        return new JSONArray().put(toJson());
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("base_station_id", baseStationId);
            json.put("mobile_country_code", mobileCountryCode);
            json.put("system_id", systemId);
            json.put("network_id", networkId);
            json.put("radio_type", radioType);
        } catch (JSONException e) {
            // keys are fixed and values are plain numbers and strings
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
