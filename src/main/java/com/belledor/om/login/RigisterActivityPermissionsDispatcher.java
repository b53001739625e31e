/*
 * Checks and requests the READ_PHONE_STATE permission on behalf of RigisterActivity before running
 * one of three phone-state actions: send, register or reset. Each entry method either runs the
 * activity method at once or stores a request object holding the call's arguments in a static
 * slot. It then either lets the activity show a rationale or asks the system directly. When the
 * activity passes its permission result to onRequestPermissionsResult, the request code picks the
 * slot: on a grant the stored call runs, on a denial the activity hears whether it was a plain
 * denial or a never-ask-again.
 */
package com.belledor.om.login;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class RigisterActivityPermissionsDispatcher {
    /**
     * These codes tell which of the three flows a permission result belongs to; the literals 8, 9
     * and 10 passed in each request's proceed() must stay equal to them.
     */
    private static final int REQUEST_GETPHONESTATERESULTTOSEND = 8;
    private static final int REQUEST_GETPHONESTATERESULTTORIGISTER = 9;
    private static final int REQUEST_GETPHONESTATERESULTTORESET = 10;

    /**
     * Every flow asks for the same single permission, but each keeps its own array so each switch
     * case checks and re-requests only its own.
     */
    private static final String[] PERMISSION_GETPHONESTATERESULTTOSEND = {"android.permission.READ_PHONE_STATE"};
    private static final String[] PERMISSION_GETPHONESTATERESULTTORIGISTER = {"android.permission.READ_PHONE_STATE"};
    private static final String[] PERMISSION_GETPHONESTATERESULTTORESET = {"android.permission.READ_PHONE_STATE"};

    /**
     * Holds the call, with its arguments, that is waiting on a permission answer; static so it
     * lives from the request until the result callback. There is one slot per flow, so a second
     * call before an answer replaces the first and only the latest arguments run.
     */
    private static GrantableRequest PENDING_GETPHONESTATERESULTTOSEND;
    private static GrantableRequest PENDING_GETPHONESTATERESULTTORIGISTER;
    private static GrantableRequest PENDING_GETPHONESTATERESULTTORESET;

    /**
     * Three-way flow: with permission it runs at once; without it the call is saved, then either a
     * rationale is shown or the system dialog is requested, and the action resumes in
     * onRequestPermissionsResult.
     */
    static void getPhoneStateResultToSendWithCheck(RigisterActivity target, String phone, String sendType) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHONESTATERESULTTOSEND)) {
            target.getPhoneStateResultToSend(phone, sendType);
        } else {
            // Stored before the rationale or request so that the result callback, or the
            // rationale's proceed/cancel, can reach the saved arguments.
            PENDING_GETPHONESTATERESULTTOSEND = new GetPhoneStateResultToSendPermissionRequest(target, phone, sendType);

            // This is true when the user denied once without choosing never-ask-again; the
            // activity then explains and later calls proceed() or cancel() on the saved request.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPHONESTATERESULTTOSEND)) {
                target.showRationaleForPhoneState(PENDING_GETPHONESTATERESULTTOSEND);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETPHONESTATERESULTTOSEND, REQUEST_GETPHONESTATERESULTTOSEND);
            }
        }
    }

    /**
     * Same flow as the send check, carrying phone, password and validation code for the register
     * action.
     */
    static void getPhoneStateResultToRigisterWithCheck(RigisterActivity target, String phone, String password, String validateCode) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHONESTATERESULTTORIGISTER)) {
            target.getPhoneStateResultToRigister(phone, password, validateCode);
        } else {
            PENDING_GETPHONESTATERESULTTORIGISTER = new GetPhoneStateResultToRigisterPermissionRequest(target, phone, password, validateCode);

            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPHONESTATERESULTTORIGISTER)) {
                target.showRationaleForPhoneState(PENDING_GETPHONESTATERESULTTORIGISTER);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETPHONESTATERESULTTORIGISTER, REQUEST_GETPHONESTATERESULTTORIGISTER);
            }
        }
    }

    /**
     * Same flow again for the reset action, with request code 10.
     */
    static void getPhoneStateResultToResetWithCheck(RigisterActivity target, String phone, String password, String validateCode) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHONESTATERESULTTORESET)) {
            target.getPhoneStateResultToReset(phone, password, validateCode);
        } else {
            PENDING_GETPHONESTATERESULTTORESET = new GetPhoneStateResultToResetPermissionRequest(target, phone, password, validateCode);

            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPHONESTATERESULTTORESET)) {
                target.showRationaleForPhoneState(PENDING_GETPHONESTATERESULTTORESET);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETPHONESTATERESULTTORESET, REQUEST_GETPHONESTATERESULTTORESET);
            }
        }
    }

    /**
     * Routes a permission result by request code to the matching saved request; it does nothing
     * useful unless the activity forwards its own result here.
     */
    static void onRequestPermissionsResult(RigisterActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPHONESTATERESULTTOSEND:
                // The grant path re-runs the saved call; the null check covers a result arriving
                // when no request is stored for that code.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_GETPHONESTATERESULTTOSEND != null) {
                        PENDING_GETPHONESTATERESULTTOSEND.grant();
                    }
                } else {
                    // After a denial, a false rationale flag means the system will no longer show
                    // the dialog (never-ask-again), while true means a plain denial that may be
                    // asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPHONESTATERESULTTOSEND)) {
                        target.onPhoneStateNeverAskAgain();
                    } else {
                        target.onPhoneStateDenied();
                    }
                }
                // Cleared whatever the outcome so a later result for this code cannot re-run stale
                // arguments.
                PENDING_GETPHONESTATERESULTTOSEND = null;
                break;
            case REQUEST_GETPHONESTATERESULTTORIGISTER:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_GETPHONESTATERESULTTORIGISTER != null) {
                        PENDING_GETPHONESTATERESULTTORIGISTER.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPHONESTATERESULTTORIGISTER)) {
                        target.onPhoneStateNeverAskAgain();
                    } else {
                        target.onPhoneStateDenied();
                    }
                }
                PENDING_GETPHONESTATERESULTTORIGISTER = null;
                break;
            case REQUEST_GETPHONESTATERESULTTORESET:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_GETPHONESTATERESULTTORESET != null) {
                        PENDING_GETPHONESTATERESULTTORESET.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPHONESTATERESULTTORESET)) {
                        target.onPhoneStateNeverAskAgain();
                    } else {
                        target.onPhoneStateDenied();
                    }
                }
                PENDING_GETPHONESTATERESULTTORESET = null;
                break;
            // Results for other request codes are ignored, so other permission requests the
            // activity makes pass through untouched.
            default:
                break;
        }
    }

    /**
     * Only static members; no instances are made.
     */
    private RigisterActivityPermissionsDispatcher() {
    }

    /**
     * Saves the reset call's arguments. The activity is held weakly so the static pending slot
     * does not keep a destroyed activity alive; every method does nothing once it is gone.
     */
    private static final class GetPhoneStateResultToResetPermissionRequest implements GrantableRequest {
        private final String phone;

        private final String password;

        private final String validateCode;

        private final WeakReference<RigisterActivity> weakTarget;

        private GetPhoneStateResultToResetPermissionRequest(RigisterActivity target, String phone, String password, String validateCode) {
            this.weakTarget = new WeakReference(target);
            this.phone = phone;
            this.password = password;
            this.validateCode = validateCode;
        }

        public void proceed() {
            RigisterActivity target = (RigisterActivity) this.weakTarget.get();
            if (target != null) {
                // Called after the user accepts the rationale; code 10 routes the result back to
                // the reset case.
                ActivityCompat.requestPermissions(target, RigisterActivityPermissionsDispatcher.PERMISSION_GETPHONESTATERESULTTORESET, 10);
            }
        }

        public void cancel() {
            RigisterActivity target = (RigisterActivity) this.weakTarget.get();
            if (target != null) {
                // Declining the rationale is reported as a plain denial, never as never-ask-again.
                target.onPhoneStateDenied();
            }
        }

        public void grant() {
            RigisterActivity target = (RigisterActivity) this.weakTarget.get();
            if (target != null) {
                // Replays the original reset call with the saved arguments once permission is
                // granted.
                target.getPhoneStateResultToReset(this.phone, this.password, this.validateCode);
            }
        }
    }

    /**
     * Register counterpart: it saves phone, password and validation code, and proceed() requests
     * with code 9.
     */
    private static final class GetPhoneStateResultToRigisterPermissionRequest implements GrantableRequest {
        private final String phone;
        private final String password;
        private final String validateCode;
        private final WeakReference<RigisterActivity> weakTarget;

        private GetPhoneStateResultToRigisterPermissionRequest(RigisterActivity target, String phone, String password, String validateCode) {
            this.weakTarget = new WeakReference(target);
            this.phone = phone;
            this.password = password;
            this.validateCode = validateCode;
        }

        public void proceed() {
            RigisterActivity target = (RigisterActivity) this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, RigisterActivityPermissionsDispatcher.PERMISSION_GETPHONESTATERESULTTORIGISTER, 9);
            }
        }

        public void cancel() {
            RigisterActivity target = (RigisterActivity) this.weakTarget.get();
            if (target != null) {
                target.onPhoneStateDenied();
            }
        }

        public void grant() {
            RigisterActivity target = (RigisterActivity) this.weakTarget.get();
            if (target != null) {
                target.getPhoneStateResultToRigister(this.phone, this.password, this.validateCode);
            }
        }
    }

    /**
     * Send counterpart: it saves phone and send type, and proceed() requests with code 8.
     */
    private static final class GetPhoneStateResultToSendPermissionRequest implements GrantableRequest {
        private final String phone;
        private final String sendType;
        private final WeakReference<RigisterActivity> weakTarget;

        private GetPhoneStateResultToSendPermissionRequest(RigisterActivity target, String phone, String sendType) {
            this.weakTarget = new WeakReference(target);
            this.phone = phone;
            this.sendType = sendType;
        }

        public void proceed() {
            RigisterActivity target = (RigisterActivity) this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, RigisterActivityPermissionsDispatcher.PERMISSION_GETPHONESTATERESULTTOSEND, 8);
            }
        }

        public void cancel() {
            RigisterActivity target = (RigisterActivity) this.weakTarget.get();
            if (target != null) {
                target.onPhoneStateDenied();
            }
        }

        public void grant() {
            RigisterActivity target = (RigisterActivity) this.weakTarget.get();
            if (target != null) {
                target.getPhoneStateResultToSend(this.phone, this.sendType);
            }
        }
    }
}
