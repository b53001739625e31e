/*
 * Drives the runtime permission flow for the photo action of PersonalEdit. It checks the storage
 * and camera permissions, then shows the rationale or asks the system. It maps the answer to
 * getResultToCamera, onCameraDenied or onCameraNeverAskAgain. Requests and their results are
 * matched by request code 13.
 */
package com.belledor.om.tab4;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PersonalEditPermissionsDispatcher {
  private static final int REQUEST_GETRESULTTOCAMERA = 13;
  private static final String[] PERMISSION_GETRESULTTOCAMERA = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private PersonalEditPermissionsDispatcher() {
  }

  static void getResultToCameraWithCheck(PersonalEdit target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETRESULTTOCAMERA)) {
      target.getResultToCamera();
    } else {
      // If the system says a reason should be shown, the user sees the rationale first, and the
      // returned request object asks later.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETRESULTTOCAMERA)) {
        target.showRationaleForCamera(new GetResultToCameraPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETRESULTTOCAMERA, REQUEST_GETRESULTTOCAMERA);
      }
    }
  }

  static void onRequestPermissionsResult(PersonalEdit target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETRESULTTOCAMERA:
        // Every permission must be granted; otherwise a rationale that is no longer offered is
        // read as a permanent refusal.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getResultToCamera();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETRESULTTOCAMERA)) {
            target.onCameraNeverAskAgain();
          } else {
            target.onCameraDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class GetResultToCameraPermissionRequest implements PermissionRequest {
    /**
     * Weak reference: once the activity has been collected, proceed and cancel do nothing.
     */
    private final WeakReference<PersonalEdit> weakTarget;

    private GetResultToCameraPermissionRequest(PersonalEdit target) {
      this.weakTarget = new WeakReference<PersonalEdit>(target);
    }

    @Override
    public void proceed() {
      PersonalEdit target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETRESULTTOCAMERA, REQUEST_GETRESULTTOCAMERA);
    }

    @Override
    public void cancel() {
      PersonalEdit target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
