/*
 * Runs the location permission flow for FootpintsMapActivity. getResultToLocationWithCheck calls
 * getResultToLocation at once when both coarse and fine location are held. Otherwise it either
 * hands the activity a rationale request or asks the system directly. The activity must route its
 * permission results into onRequestPermissionsResult, which then calls getResultToLocation,
 * onLocationNeverAskAgain or onLocationDenied. The nested request object lets the rationale UI
 * continue or abandon the flow later.
 */
package com.belledor.om.clound.footprints.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FootpintsMapActivityPermissionsDispatcher {

    /**
     * Both getResultToLocationWithCheck and proceed send this code, and onRequestPermissionsResult
     * ignores results carrying any other code.
     */
    private final static int REQUEST_GETRESULTTOLOCATION = 4;

    private final static String[] PERMISSION_GETRESULTTOLOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private FootpintsMapActivityPermissionsDispatcher() {
    }

    static void getResultToLocationWithCheck(FootpintsMapActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETRESULTTOLOCATION)) {
            target.getResultToLocation();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETRESULTTOLOCATION)) {
                target.showRationaleForLocation(new GetResultToLocationPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETRESULTTOLOCATION, REQUEST_GETRESULTTOLOCATION);
            }
        }
    }

    static void onRequestPermissionsResult(FootpintsMapActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETRESULTTOLOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getResultToLocation();
                } else {
                    // After a denial, if no rationale is due the user has chosen not to be asked
                    // again, so the activity hears of the permanent refusal instead of a plain
                    // denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETRESULTTOLOCATION)) {
                        target.onLocationNeverAskAgain();
                    } else {
                        target.onLocationDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    private final static class GetResultToLocationPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a rationale dialog that outlives the activity does not keep it in memory;
         * both callbacks do nothing once it has been collected.
         */
        private final WeakReference<FootpintsMapActivity> weakTarget;

        private GetResultToLocationPermissionRequest(FootpintsMapActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            FootpintsMapActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_GETRESULTTOLOCATION, REQUEST_GETRESULTTOLOCATION);
        }

        @Override
        public void cancel() {
            FootpintsMapActivity target = weakTarget.get();
            if (target == null) return;
            target.onLocationDenied();
        }
    }
}
