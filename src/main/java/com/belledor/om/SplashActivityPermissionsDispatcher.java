/*
 * Runs SplashActivity's READ_PHONE_STATE request step by step. getPhoneStateResultToMainWithCheck
 * runs the guarded method at once, shows the rationale, or asks the system.
 * onRequestPermissionsResult turns the system answer for request code 12 into the granted, denied
 * or never-ask-again callback. The nested PermissionRequest holds the activity weakly so the
 * rationale dialog can proceed or cancel later.
 */
package com.belledor.om;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
  /**
   * Marks this permission request; results arriving with any other code are ignored.
   */
  private static final int REQUEST_GETPHONESTATERESULTTOMAIN = 12;

  private static final String[] PERMISSION_GETPHONESTATERESULTTOMAIN = new String[] {"android.permission.READ_PHONE_STATE"};

  private SplashActivityPermissionsDispatcher() {
  }

  static void getPhoneStateResultToMainWithCheck(SplashActivity target) {
    // When the permission is already granted, no system dialog is shown.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHONESTATERESULTTOMAIN)) {
      target.getPhoneStateResultToMain();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPHONESTATERESULTTOMAIN)) {
      target.showRationaleForPhoneState(new GetPhoneStateResultToMainPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETPHONESTATERESULTTOMAIN, REQUEST_GETPHONESTATERESULTTOMAIN);
    }
  }

  static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPHONESTATERESULTTOMAIN:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPhoneStateResultToMain();
        } else {

          // After a denial, a false rationale flag means the system will not prompt again, so the
          // never-ask-again callback runs; otherwise it is treated as a plain denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPHONESTATERESULTTOMAIN)) {
            target.onPhoneStateNeverAskAgain();
          } else {
            target.onPhoneStateDenied();
          }

        }
        break;
      default:
        break;
    }
  }

  private static final class GetPhoneStateResultToMainPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending dialog does not keep a destroyed activity alive; proceed and cancel
     * do nothing once the activity is gone.
     */
    private final WeakReference<SplashActivity> weakTarget;

    private GetPhoneStateResultToMainPermissionRequest(SplashActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      SplashActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETPHONESTATERESULTTOMAIN, REQUEST_GETPHONESTATERESULTTOMAIN);
    }

    @Override
    public void cancel() {
      SplashActivity target = weakTarget.get();
      if (target == null) return;
      // Cancelling from the rationale is reported to the activity the same way as a plain denial.
      target.onPhoneStateDenied();
    }
  }
}
