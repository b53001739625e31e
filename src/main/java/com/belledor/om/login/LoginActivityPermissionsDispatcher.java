/*
 * Gates a phone-state-dependent login call behind the READ_PHONE_STATE runtime permission.
 * getPhoneStateResultToLoginWithCheck calls the activity at once when the permission is held.
 * Otherwise it stores a pending request in a static field and either hands it to the activity's
 * rationale or asks the system directly. The activity must forward its permission result to
 * onRequestPermissionsResult, which grants the pending request on success or picks the
 * never-ask-again or denied callback, then clears the field. The pending request holds the
 * activity weakly, so each of its callbacks does nothing once the activity is gone.
 */
package com.belledor.om.login;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings({"WeakerAccess", "unused"})
final class LoginActivityPermissionsDispatcher {
  // Request code that ties the system's answer back to this flow; onRequestPermissionsResult
  // ignores every other code.
  private static final int REQUEST_GETPHONESTATERESULTTOLOGIN = 7;

  private static final String[] PERMISSION_GETPHONESTATERESULTTOLOGIN = new String[] {"android.permission.READ_PHONE_STATE"};

  // Single shared slot for the outstanding request; a second call before the result arrives
  // replaces the first one and its password.
  private static GrantableRequest PENDING_GETPHONESTATERESULTTOLOGIN;

  private LoginActivityPermissionsDispatcher() {
  }

  static void getPhoneStateResultToLoginWithCheck(@NonNull LoginActivity target, String password) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHONESTATERESULTTOLOGIN)) {
      target.getPhoneStateResultToLogin(password);
    } else {
      PENDING_GETPHONESTATERESULTTOLOGIN = new GetPhoneStateResultToLoginPermissionRequest(target, password);
      // On the rationale path the activity receives the pending request and decides whether to
      // call proceed or cancel on it.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPHONESTATERESULTTOLOGIN)) {
        target.showRationaleForPhoneState(PENDING_GETPHONESTATERESULTTOLOGIN);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETPHONESTATERESULTTOLOGIN, REQUEST_GETPHONESTATERESULTTOLOGIN);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull LoginActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPHONESTATERESULTTOLOGIN:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_GETPHONESTATERESULTTOLOGIN != null) {
            PENDING_GETPHONESTATERESULTTOLOGIN.grant();
          }
        } else {
          // After a denial, a false rationale answer means the user chose not to be asked again,
          // so the never-ask-again callback runs instead of the plain denied one.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPHONESTATERESULTTOLOGIN)) {
            target.onPhoneStateNeverAskAgain();
          } else {
            target.onPhoneStateDenied();
          }
        }
        // Cleared on every outcome for request code 7, so a later result cannot grant an old
        // request.
        PENDING_GETPHONESTATERESULTTOLOGIN = null;
        break;
      default:
        break;
    }
  }

  private static final class GetPhoneStateResultToLoginPermissionRequest implements GrantableRequest {
    /**
     * Weak reference so the stored request does not keep a destroyed activity alive while waiting
     * for the user.
     */
    private final WeakReference<LoginActivity> weakTarget;

    private final String password;

    private GetPhoneStateResultToLoginPermissionRequest(LoginActivity target, String password) {
      this.weakTarget = new WeakReference<>(target);
      this.password = password;
    }

    @Override
    public void proceed() {
      LoginActivity target = weakTarget.get();
      // Returns quietly if the activity has already been collected.
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPHONESTATERESULTTOLOGIN, REQUEST_GETPHONESTATERESULTTOLOGIN);
    }

    @Override
    public void cancel() {
      LoginActivity target = weakTarget.get();
      if (target == null) return;
      target.onPhoneStateDenied();
    }

    @Override
    public void grant() {
      LoginActivity target = weakTarget.get();
      if (target == null) return;
      target.getPhoneStateResultToLogin(password);
    }
  }
}
