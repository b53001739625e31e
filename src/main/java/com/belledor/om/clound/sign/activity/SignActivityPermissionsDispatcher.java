/*
 * Connects SignActivity's permission-annotated methods to Android's runtime permission API for two
 * groups: camera with storage, and location. Each WithCheck method runs the action at once when
 * all permissions are held, shows a rationale first when the system asks for one, and otherwise
 * requests them directly. The activity forwards onRequestPermissionsResult here. The request code
 * picks the group, and the grant results choose between the action, the never-ask-again callback
 * and the denied callback.
 */
package com.belledor.om.clound.sign.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ConstantConditions")
final class SignActivityPermissionsDispatcher {
    private static final String[] PERMISSION_GETRESULTTOCAMERA = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    /**
     * Codes 5 and 6 tell the two groups apart when results come back, so they must differ from
     * each other and from any other request the activity makes.
     */
    private static final int REQUEST_GETRESULTTOCAMERA = 5;

    private static final String[] PERMISSION_GETRESULTTOLOCATION = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private static final int REQUEST_GETRESULTTOLOCATION = 6;

    /**
     * The private constructor keeps this class to static members only.
     */
    private SignActivityPermissionsDispatcher() {
    }


    static void getResultToCameraWithCheck(SignActivity target) {
        // hasSelfPermissions needs every listed permission; if any one is missing, the flow goes
        // to the rationale or request branch.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETRESULTTOCAMERA)) {
            target.getResultToCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETRESULTTOCAMERA)) {
            target.showRationaleForCamera(new GetResultToCameraPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETRESULTTOCAMERA, REQUEST_GETRESULTTOCAMERA);
        }
    }


    static void getResultToLocationWithCheck(SignActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETRESULTTOLOCATION)) {
            target.getResultToLocation();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETRESULTTOLOCATION)) {
            target.showRationaleForLocation(new GetResultToLocationPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETRESULTTOLOCATION, REQUEST_GETRESULTTOLOCATION);
        }
    }

    static void onRequestPermissionsResult(SignActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETRESULTTOCAMERA:
                // After a refusal, the absence of a rationale is read as "never ask again" and its
                // presence as a plain denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getResultToCamera();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETRESULTTOCAMERA)) {
                    target.onCameraNeverAskAgain();
                } else {
                    target.onCameraDenied();
                }
                break;
            case REQUEST_GETRESULTTOLOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getResultToLocation();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETRESULTTOLOCATION)) {
                    target.onLocationNeverAskAgain();
                } else {
                    target.onLocationDenied();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Given to the rationale dialog; the weak reference keeps a pending dialog from holding a
     * destroyed activity, and both methods do nothing once it is gone.
     */
    private static final class GetResultToCameraPermissionRequest implements PermissionRequest {
        private final WeakReference<SignActivity> weakTarget;

        private GetResultToCameraPermissionRequest(SignActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        @Override
        public void proceed() {
            SignActivity target = weakTarget.get();
            if (target == null) return;
            // Proceeding makes the real system request with the same code, so the answer returns
            // through onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_GETRESULTTOCAMERA, REQUEST_GETRESULTTOCAMERA);
        }

        @Override
        public void cancel() {
            SignActivity target = weakTarget.get();
            if (target == null) return;
            // Cancelling from the rationale counts as a denial without asking the system.
            target.onCameraDenied();
        }
    }

    /**
     * Follows the same pattern as the camera request, for the location group and code 6.
     */
    private static final class GetResultToLocationPermissionRequest implements PermissionRequest {
        private final WeakReference<SignActivity> weakTarget;

        private GetResultToLocationPermissionRequest(SignActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        @Override
        public void proceed() {
            SignActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_GETRESULTTOLOCATION, REQUEST_GETRESULTTOLOCATION);
        }

        @Override
        public void cancel() {
            SignActivity target = weakTarget.get();
            if (target == null) return;
            target.onLocationDenied();
        }
    }
}
