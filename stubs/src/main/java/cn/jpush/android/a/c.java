/* Stand-in for the JPush SDK (cn.jpush.android), not served by Maven Central: only the members this app calls. */
package cn.jpush.android.a;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;

/**
 * The phone-state listener that cn.jpush.android.a.b registers for signal strength and cell
 * location: it keeps b's serving-cell signal level current and makes b reload its cell data after
 * the cell changed.
 */
final class c extends PhoneStateListener {

    private final b owner;

    c(b owner) {
        this.owner = owner;
    }

    @Override
    public void onSignalStrengthChanged(int asu) {
        owner.a_3 = asu;
    }

    @Override
    public void onCellLocationChanged(CellLocation location) {
        owner.o = false;
    }
}
