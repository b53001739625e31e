/* Stand-in for the JPush SDK (cn.jpush.android), not served by Maven Central: only the members this app calls. */
package cn.jpush.android.a;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One CDMA cell tower as cn.jpush.android.a.b records it. b reads back the base station id, and
 * the tower as a JSON object (toString) or a one-entry array (b) that it passes on whole, never
 * reading a key; the other values it sets are not read back.
 */
public final class a {

    private int baseStationId;

    /** Base station id. */
    public final void a(int baseStationId) {
        this.baseStationId = baseStationId;
    }

    /** Mobile country code. */
    public final void b(int mobileCountryCode) {
    }

    /** System id. */
    public final void c(int systemId) {
    }

    /** Network id. */
    public final void d(int networkId) {
    }

    /** Radio type. */
    public final void a(String radioType) {
    }

    /** Base station id. */
    public final int a() {
        return baseStationId;
    }

    public final JSONArray b() {
        return new JSONArray().put(new JSONObject());
    }

    @Override
    public String toString() {
        return "{}";
    }
}
