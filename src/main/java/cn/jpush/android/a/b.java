/*
 * Reads the phone's serving cell and its neighbouring cells through TelephonyManager and turns
 * them into JSON. j() is the main loader: it resets the GSM fields, reads the cell id and area
 * code on GSM phones, and reads the operator codes. On CDMA phones it also reads the base station
 * values, either from CdmaCellLocation or through reflection. The getters call j() first while o
 * is false, so every call reloads; once h() or b() see a CDMA phone they set o, and later getters
 * use the stored values. c() merges d()'s id and signal pairs with the area and operator codes
 * into a JSONArray.
 */
package cn.jpush.android.a;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import cn.jpush.android.util.x;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class b
{
  /**
   * Holds 14 strings used as the service name, JSON keys and reflected method names; the static
   * block fills it before any instance exists.
   */
  private static final String[] z;
  private PhoneStateListener h;
  private TelephonyManager n;
  // set when the serving cell is a GSM cell
  private boolean e;
  // set when CDMA cell data was read
  private boolean d;
  // mobile country code
  private int j;
  // mobile network code
  private int k;
  // when set, stored cell data is used without reloading
  boolean o;
  // GSM cell id
  private int c;
  // GSM location area code
  private int f;
  // signal level of the serving cell
  int a_3;
  // CDMA base station latitude
  private double g;
  // CDMA base station longitude
  private double i;
  // CDMA system id
  private int m;
  // CDMA base station id
  private int b;
  // CDMA network id
  private int l;
  private ArrayList<a> q = new ArrayList<a>();

  /**
   * String form of the last CDMA entry built by h() or j(); null until one is built.
   */
  private String p = null;

  public b(Context context)
  {
    // n and h are set only when this check passes. Flags 18 = LISTEN_CELL_LOCATION (16) +
    // LISTEN_SIGNAL_STRENGTH (2), so h hears of both cell and signal changes.
    if (cn.jpush.android.util.a.c(context, z[1]))
    {
      this.h = new c(this);
      this.n = ((TelephonyManager)context.getSystemService(z[0]));
      this.n.listen(this.h, 18);
    }
  }

  /**
   * On a CDMA phone holding a CdmaCellLocation it builds one entry in q and returns its string;
   * otherwise, or on any exception, it returns null. It sets o on every CDMA phone, even when no
   * location is read, and that stops j() reloading from then on. n is used unchecked: c() calls
   * this only when e() is true, and d becomes true only after j() found n non-null, which never
   * changes after construction.
   */
  private String h()
  {
    CellLocation cellLocation = this.n.getCellLocation();
    try {
      String operator = this.n.getNetworkOperator();
      int length = operator.length();
      // Only a five-digit operator string is split, as three digits then two: "12345" gives j =
      // 123 and k = 45. Other lengths leave j and k as they were.
      if (length == 5) {
        this.j = Integer.parseInt(operator.substring(0, 3));
        this.k = Integer.parseInt(operator.substring(3, length));
      }
      if (this.n.getPhoneType() == 2) {
        this.o = true;
        if ((cellLocation instanceof CdmaCellLocation) && (cellLocation != null)) {
          CdmaCellLocation cdmaLocation = (CdmaCellLocation)cellLocation;
          // CdmaCellLocation gives coordinates in quarter-seconds, which is 4 × 3600 = 14400 per
          // degree, so 1440000 becomes 100.0.
          this.g = (cdmaLocation.getBaseStationLatitude() / 14400.0D);
          this.i = (cdmaLocation.getBaseStationLongitude() / 14400.0D);
          this.m = cdmaLocation.getSystemId();
          this.b = cdmaLocation.getBaseStationId();
          this.l = cdmaLocation.getNetworkId();
          String systemIdText = this.m + "";
          x.d();
          String stationIdText = this.b + "";
          x.d();
          String networkIdText = this.l + "";
          x.d();

          a tower = new a();
          tower.a(this.b);
          tower.d(this.l);
          tower.c(this.m);
          // A short operator string throws here before the entry is added to q; the catch below
          // then makes the method return null.
          tower.b(Integer.parseInt(operator.substring(0, 3)));
          tower.a(z[2]);
          this.q.add(tower);
          String towerText = tower.a() + "";
          x.c();
          this.p = tower.toString();
          return this.p;
        }
      }
    } catch (Exception exception) {
    }
    return null;
  }

  /**
   * Returns the GSM cell id, reloading unless o is set; 0 means no valid cell, because j() resets
   * c to 0 and keeps it there for rejected ids.
   */
  private int i()
  {
    if (!this.o) {
      j();
    }
    return this.c;
  }

  /**
   * Clears the flags, the GSM fields and the operator codes before reading, so a failed read
   * leaves zeros rather than old values; the CDMA fields g, i, m, b and l are not cleared.
   */
  private void j()
  {
    this.e = false;
    this.d = false;
    this.c = 0;
    this.f = 0;
    this.j = 0; this.k = 0;
    // n stays null when the telephony permission check in the constructor failed
    CellLocation cellLocation = this.n == null ? null : this.n.getCellLocation();
    if (cellLocation == null)
    {
      return;
    }
    if ((this.n.getPhoneType() == 1) && ((cellLocation instanceof GsmCellLocation)))
    {
      this.e = true;
      GsmCellLocation gsmLocation = (GsmCellLocation)cellLocation;
      int cid = gsmLocation.getCid();
      // Ids of 0 or below and 65535 count as no cell, so c and f stay 0.
      if ((cid > 0) && (cid != 65535))
      {
        this.c = cid;
        this.f = gsmLocation.getLac();
      }

    }

    try
    {
      String operator = this.n.getNetworkOperator();
      int length = operator.length();
      if (length == 5) {
        this.j = Integer.parseInt(operator.substring(0, 3));
        this.k = Integer.parseInt(operator.substring(3, length));
      }
      // This runs after the GSM branch as well, but only phone type 2 (PHONE_TYPE_CDMA) enters;
      // the GSM branch needs type 1.
      if (this.n.getPhoneType() == 2)
      {
        Method stationIdMethod;
        Method systemIdMethod;
        Method networkIdMethod;
        Method latitudeMethod;
        Method longitudeMethod;
        if ((cellLocation instanceof CdmaCellLocation)) {
          if (cellLocation != null) {
            CdmaCellLocation cdmaLocation = (CdmaCellLocation)cellLocation;
            this.g = (cdmaLocation.getBaseStationLatitude() / 14400.0D);
            this.i = (cdmaLocation.getBaseStationLongitude() / 14400.0D);
            this.m = cdmaLocation.getSystemId();
            this.b = cdmaLocation.getBaseStationId();
            this.l = cdmaLocation.getNetworkId();
            String systemIdText = this.m + "";
            x.d();
            String stationIdText = this.b + "";
            x.d();
            String networkIdText = this.l + "";
            x.d();

            a tower = new a();
            tower.a(this.b);
            tower.d(this.l);
            tower.c(this.m);
            // Unlike in h() and b(), the country code is parsed here only when there are at least
            // three characters.
            if ((operator != null) && (operator.length() >= 3)) {
              tower.b(Integer.parseInt(operator.substring(0, 3)));
            }
            tower.a(z[2]);
            this.q.add(tower);

            String towerText = tower.a() + "";
            x.c();
            this.p = tower.toString();
            // d records that a CDMA read succeeded; e() reports it, and c() then switches to h().
            this.d = true;
          }
        } else {
          // read the CDMA values through reflection when the location is not a CdmaCellLocation
          Class locationClass = cellLocation.getClass();
          Class[] noParams = new Class[0];
          // Each getter is looked up by name with no parameters. A missing one throws, and the
          // catch leaves d false.
          stationIdMethod = locationClass.getMethod(z[13], noParams);
          systemIdMethod = locationClass.getMethod(z[11], noParams);
          networkIdMethod = locationClass.getMethod(z[12], noParams);
          Object[] noArgs = new Object[0];
          this.b = ((Integer)stationIdMethod.invoke(cellLocation, noArgs)).intValue();
          this.m = ((Integer)systemIdMethod.invoke(cellLocation, noArgs)).intValue();
          this.l = ((Integer)networkIdMethod.invoke(cellLocation, noArgs)).intValue();
          latitudeMethod = locationClass.getMethod(z[10], noParams);
          longitudeMethod = locationClass.getMethod(z[9], noParams);
          this.g = ((Integer)latitudeMethod.invoke(cellLocation, noArgs)).intValue();
          this.i = ((Integer)longitudeMethod.invoke(cellLocation, noArgs)).intValue();

          this.d = true;
        }
      }
    }
    catch (Exception exception) {
      x.j();
    }
  }

  /**
   * Returns the CDMA base station id, reloading first unless o is set.
   */
  public final int a() {
    if (!this.o) {
      j();
    }
    return this.b;
  }

  /**
   * Reads the same values as h() but returns the new entry's b() instead of its string, and checks
   * n first. It also sets o on any CDMA phone.
   */
  public final JSONArray b() {
    if (this.n == null) {
      return null;
    }
    CellLocation cellLocation = this.n.getCellLocation();
    try {
      String operator = this.n.getNetworkOperator();
      int length = operator.length();
      if (length == 5) {
        this.j = Integer.parseInt(operator.substring(0, 3));
        this.k = Integer.parseInt(operator.substring(3, length));
      }
      if (this.n.getPhoneType() == 2) {
        this.o = true;
        if ((cellLocation instanceof CdmaCellLocation) && (cellLocation != null)) {
          CdmaCellLocation cdmaLocation = (CdmaCellLocation)cellLocation;
          this.g = (cdmaLocation.getBaseStationLatitude() / 14400.0D);
          this.i = (cdmaLocation.getBaseStationLongitude() / 14400.0D);
          this.m = cdmaLocation.getSystemId();
          this.b = cdmaLocation.getBaseStationId();
          this.l = cdmaLocation.getNetworkId();
          String systemIdText = this.m + "";
          x.d();
          String stationIdText = this.b + "";
          x.d();
          String networkIdText = this.l + "";
          x.d();

          a tower = new a();
          tower.a(this.b);
          tower.d(this.l);
          tower.c(this.m);
          tower.b(Integer.parseInt(operator.substring(0, 3)));
          tower.a(z[2]);
          this.q.add(tower);
          return tower.b();
        }
      }
    }
    catch (Exception exception) {
    }
    return null;
  }

  public final JSONArray c() {
    JSONArray cells = new JSONArray();

    // d() runs before the three reload checks below. Each check may call j() again, so lac, mcc
    // and mnc can come from a later read than signals.
    int[] signals = d();

    if (!this.o) {
      j();
    }
    double lac = this.f;
    if (!this.o) {
      j();
    }
    int mcc = this.j;
    if (!this.o) {
      j();
    }
    int mnc = this.k;

    // With fewer than two values, the serving cell c is used with -60 as its signal. If n is null,
    // d() is empty and the result is one entry with id, lac, mcc and mnc all 0 and strength -111.
    if ((signals == null) || (signals.length < 2)) {
      signals = new int[] { this.c, -60 };
    }
    int[] values = signals;
    int count = values.length;
    // Steps two at a time over id and signal pairs, and pos <= 4 caps the output at three cells:
    // with 10 values, positions 0, 2 and 4 are used.
    for (int pos = 0; (pos < count) && (pos <= 4); pos += 2) {
      int cellId = values[pos];
      int next = pos + 1;
      int strength = 0;
      // strength is computed from the index next: pos 0 gives 1*2 - 113 = -111, pos 2 gives -107
      // and pos 4 gives -103.
      if ((next >= 0) && (next <= 31)) {
        strength = next * 2 - 113;
      }
      try {
        JSONObject cell = new JSONObject();
        cell.put(z[3], cellId);
        cell.put(z[5], lac);
        cell.put(z[7], mcc);
        cell.put(z[6], mnc);
        cell.put(z[8], strength);
        cell.put(z[4], 0);
        cells.put(cell);
      } catch (Exception exception) {
        exception.getMessage();
        x.f();
      }
    }
    // When CDMA data was read, the array is replaced by a single object parsed from h()'s string,
    // and the entries built above are dropped.
    if (e()) {
      try {
        JSONObject cell = new JSONObject(h());
        cells = new JSONArray().put(cell);
      } catch (JSONException | NullPointerException jsonException) {
        // h() gives null for a CDMA cell read through reflection; the cells above stay
      }
    }
    return cells;
  }

  /**
   * Returns the serving id and a_3 first, then an id and RSSI pair for each neighbour with a valid
   * id. It returns an empty array when the serving id is 0, and just the id with no signal when
   * there are no neighbours.
   */
  public final int[] d() {
    if (i() == 0) {
      return new int[0];
    }
    List neighbors = this.n.getNeighboringCellInfo();
    if ((neighbors == null) || (neighbors.size() == 0)) {
      return new int[] { i() };
    }

    // pairs of cell id and signal, starting with the serving cell
    int[] buffer = new int[2 + 2 * neighbors.size()];
    buffer[0] = i();
    buffer[1] = this.a_3;
    int pos = 2;
    NeighboringCellInfo info = null;
    for (Iterator iterator = neighbors.iterator(); iterator.hasNext();) {
      info = (NeighboringCellInfo)iterator.next();
      int cid = info.getCid();
      if ((cid > 0) && (cid != 65535))
      {
        int next = pos + 1;
        buffer[pos] = cid;
        int after = next + 1;
        buffer[next] = info.getRssi();
        pos = after;
      }
    }
    int[] result = new int[pos];
    System.arraycopy(buffer, 0, result, 0, pos);
    return result;
  }

  /**
   * Returns d after reloading unless o is set.
   */
  public final boolean e() {
    if (!this.o) {
      j();
    }
    return this.d;
  }

  /**
   * Returns e after reloading unless o is set.
   */
  public final boolean f() {
    if (!this.o) {
      j();
    }
    return this.e;
  }

  /**
   * Reloads through e() and f() and calls d() for a GSM read; the value returned is the same
   * constant in every case.
   */
  public final float g()
  {
    if (!e() && f()) {
      d();
    }
    return 1065353216;
  }

  static {
    // Builds the 14 entries of z one at a time. Each source string's characters are XORed with one
    // of five masks chosen by position modulo 5, and the result is interned. step picks the next
    // slot: the default branch fills slot 0, then cases 0 to 11 fill slots 1 to 12, and case 12
    // fills slot 13 and publishes the array to z.
    String[] values = new String[14];
    int index = 0;
    String text = "";
    int step = -1;
    outer: while (true)
    {
      char[] chars = text.toCharArray();
      int length = chars.length;
      int pos = 0;
      int state;
      if (length <= 1) {
        state = 0;
      } else {
        state = 1;
      }
      while (true)
      {
        // State 0 XORs the character at pos and moves on by one, so position 7 takes the case-2
        // mask; state 1 checks whether the string is finished.
        if (state == 0) {
          int keyPos = pos;
          char[] buffer = chars;
          while (true) {
            char current = buffer[pos];
            int mask;
            switch (keyPos % 5) {
            case 0:
              mask = 7;
              break;
            case 1:
              mask = 48;
              break;
            case 2:
              mask = 69;
              break;
            case 3:
              mask = 6;
              break;
            default:
              mask = 2;
              break;
            }
            buffer[pos] = (char)(mask ^ current);
            pos = keyPos + 1;
            if (length != 0) {
              break;
            }
            buffer = chars;
            keyPos = pos;
            pos = length;
          }
          state = 1;
          continue;
        }
        // Once pos reaches the end the string is complete, so it is interned and stored in the
        // current slot.
        if (length <= pos) {
          String decoded = new String(chars).intern();
          switch (step)
          {
          case 0:
            values[index] = decoded; index = 2; text = ""; step = 1;
            continue outer;
          case 1:
            values[index] = decoded; index = 3; text = ""; step = 2;
            continue outer;
          case 2:
            values[index] = decoded; index = 4; text = ""; step = 3;
            continue outer;
          case 3:
            values[index] = decoded; index = 5; text = ""; step = 4;
            continue outer;
          case 4:
            values[index] = decoded; index = 6; text = ""; step = 5;
            continue outer;
          case 5:
            values[index] = decoded; index = 7; text = ""; step = 6;
            continue outer;
          case 6:
            values[index] = decoded; index = 8; text = ""; step = 7;
            continue outer;
          case 7:
            values[index] = decoded; index = 9; text = ""; step = 8;
            continue outer;
          case 8:
            values[index] = decoded; index = 10; text = ""; step = 9;
            continue outer;
          case 9:
            values[index] = decoded; index = 11; text = ""; step = 10;
            continue outer;
          case 10:
            values[index] = decoded; index = 12; text = ""; step = 11;
            continue outer;
          case 11:
            values[index] = decoded; index = 13; text = ""; step = 12;
            continue outer;
          case 12:
            values[index] = decoded; z = values;
            break outer;
          default:
            values[index] = decoded; index = 1; text = ""; step = 0;
            continue outer;
          }
        }
        state = 0;
      }
    }
  }
}
