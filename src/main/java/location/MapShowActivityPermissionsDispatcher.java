/*
 * Runs the location permission flow for MapShowActivity and routes each outcome to one of its
 * annotated methods. getResultToLocationWithCheck either runs the action right away, shows a
 * rationale, or asks the system. onRequestPermissionsResult decides whether the answer is a grant,
 * a denial, or a never-ask-again denial.
 */
package location;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Used to handle permission requests for MapShowActivity.
 */
final class MapShowActivityPermissionsDispatcher {
    private static final String[] PERMISSION_GETRESULTTOLOCATION = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    /**
     * Must match the case in onRequestPermissionsResult; results with other codes are ignored.
     */
    private static final int REQUEST_GETRESULTTOLOCATION = 15;

    private MapShowActivityPermissionsDispatcher() {
    }

    static void getResultToLocationWithCheck(MapShowActivity target) {
        // Both coarse and fine permissions must be held before the action runs directly.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETRESULTTOLOCATION)) {
            target.getResultToLocation();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETRESULTTOLOCATION)) {
            target.showRationaleForLocation(new GetResultToLocationPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETRESULTTOLOCATION, REQUEST_GETRESULTTOLOCATION);
        }
    }

    static void onRequestPermissionsResult(MapShowActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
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

    private static final class GetResultToLocationPermissionRequest implements PermissionRequest {
        /**
         * Holding the activity weakly means a pending rationale dialog does not keep it alive. If
         * the activity is already gone, proceed and cancel return without doing anything.
         */
        private final WeakReference<MapShowActivity> weakTarget;

        private GetResultToLocationPermissionRequest(MapShowActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MapShowActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_GETRESULTTOLOCATION, REQUEST_GETRESULTTOLOCATION);
        }

        @Override
        public void cancel() {
            MapShowActivity target = weakTarget.get();
            if (target == null) return;
            target.onLocationDenied();
        }
    }
}
