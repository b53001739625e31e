/*
 * Decides, for the storage and camera permissions, whether to run the protected action, show a
 * rationale or ask the system, and routes the system's answer to the matching callback on the
 * activity. Request code 11 ties each request to its result.
 */
package com.belledor.om.project.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("WeakerAccess")
final class CreateAnnexActivityPermissionsDispatcher {
  private static final int REQUEST_GETRESULTTOCAMERA = 11;

  private static final String[] PERMISSION_GETRESULTTOCAMERA = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

  private CreateAnnexActivityPermissionsDispatcher() {
  }

  /**
   * Order matters: if all are granted the action runs at once; if a rationale is due, the dialog
   * gets a request object it can resume later; otherwise the system prompt appears.
   */
  static void getResultToCameraWithCheck(CreateAnnexActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETRESULTTOCAMERA)) {
      target.getResultToCamera();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETRESULTTOCAMERA)) {
      target.showRationaleForCamera(new GetResultToCameraPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETRESULTTOCAMERA, REQUEST_GETRESULTTOCAMERA);
    }
  }

  static void onRequestPermissionsResult(CreateAnnexActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETRESULTTOCAMERA:
      // verifyPermissions needs every entry granted; on a refusal, no rationale left means the
      // user chose never ask again, otherwise it counts as a plain denial.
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
     * Held weakly so a pending dialog does not keep a finished activity alive; proceed and cancel
     * do nothing once it has been collected.
     */
    private final WeakReference<CreateAnnexActivity> weakTarget;

    private GetResultToCameraPermissionRequest(CreateAnnexActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      CreateAnnexActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETRESULTTOCAMERA, REQUEST_GETRESULTTOCAMERA);
    }

    @Override
    public void cancel() {
      CreateAnnexActivity target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
