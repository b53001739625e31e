/*
 * Decides whether the storage and camera action of RuleAddActivity may run, prompting for the
 * three permissions under request code 14 when needed. getResultToCameraWithCheck runs the action
 * if all are granted. Otherwise it shows the rationale with a request object or asks the system
 * directly. onRequestPermissionsResult then routes the answer to the action, the never-ask-again
 * handler or the denied handler.
 */
package com.belledor.om.tab4;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class RuleAddActivityPermissionsDispatcher {
    private static final String[] PERMISSION_GETRESULTTOCAMERA = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    private static final int REQUEST_GETRESULTTOCAMERA = 14;

    private RuleAddActivityPermissionsDispatcher() {
    }

    static void getResultToCameraWithCheck(RuleAddActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETRESULTTOCAMERA)) {
            target.getResultToCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETRESULTTOCAMERA)) {
            target.showRationaleForCamera(new RuleAddActivityPermissionsDispatcher.GetResultToCameraPermissionRequest(target));
        } else {
            // The code 14 sent here must match the case checked in onRequestPermissionsResult, or
            // the answer is ignored.
            ActivityCompat.requestPermissions(target, PERMISSION_GETRESULTTOCAMERA, 14);
        }
    }

    static void onRequestPermissionsResult(RuleAddActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 14:
                // Any other request code is ignored. When not every permission was granted and no
                // rationale is due any more, this is read as the user having chosen never ask
                // again.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getResultToCamera();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETRESULTTOCAMERA)) {
                    target.onCameraNeverAskAgain();
                } else {
                    target.onCameraDenied();
                }
            default:
        }
    }

    private static final class GetResultToCameraPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a rationale dialog left open does not keep a destroyed activity alive; if
         * the activity is gone, proceed and cancel do nothing.
         */
        private final WeakReference<RuleAddActivity> weakTarget;

        private GetResultToCameraPermissionRequest(RuleAddActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            RuleAddActivity target = (RuleAddActivity) this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, RuleAddActivityPermissionsDispatcher.PERMISSION_GETRESULTTOCAMERA, 14);
            }

        }

        public void cancel() {
            RuleAddActivity target = (RuleAddActivity) this.weakTarget.get();
            if (target != null) {
                target.onCameraDenied();
            }

        }
    }
}
