/*
 * Routes four ChatFragment actions (camera, photo, location and audio) through Android runtime
 * permission checks using PermissionUtils. Each WithCheck method runs its action at once when
 * every listed permission is held. Otherwise it either shows the fragment's rationale with a
 * PermissionRequest wrapper or requests the permissions under that action's request code. The
 * fragment must forward its own onRequestPermissionsResult here, where the code is mapped back to
 * the action and the result picks between running it, the never-ask-again handler and the denied
 * handler.
 */
package com.belledor.om.chat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ChatFragmentPermissionsDispatcher {

  /**
   * Request codes 0 to 3 identify the action in onRequestPermissionsResult, so they must stay
   * distinct.
   */
  private static final int REQUEST_GETRESULTTOCAMERA = 0;

  private static final int REQUEST_GETRESULTTOPHOTO = 1;

  private static final int REQUEST_GETRESULTTOLOCATION = 2;

  private static final int REQUEST_GETRESULTTOAUDIO = 3;

  /**
   * Camera needs external storage read and write as well as the camera, and all three must be
   * granted.
   */
  private static final String[] PERMISSION_GETRESULTTOCAMERA = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private static final String[] PERMISSION_GETRESULTTOPHOTO = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  /**
   * Coarse and fine location are checked and requested together.
   */
  private static final String[] PERMISSION_GETRESULTTOLOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private static final String[] PERMISSION_GETRESULTTOAUDIO = new String[] {"android.permission.RECORD_AUDIO"};

  /**
   * Holds only static methods and is never instantiated.
   */
  private ChatFragmentPermissionsDispatcher() {
  }

  static void getResultToCameraWithCheck(ChatFragment target) {
    // The check runs against the host activity; the action runs only if every permission in the
    // array is granted.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETRESULTTOCAMERA)) {
      target.getResultToCamera();
    } else {
      // When the system advises a rationale, the wrapper lets the fragment continue through
      // proceed or decline through cancel instead of requesting directly.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETRESULTTOCAMERA)) {
        target.showRationaleForCamera(new GetResultToCameraPermissionRequest(target));
      } else {
        // Fragment.requestPermissions delivers the answer to the fragment's
        // onRequestPermissionsResult, which must pass it on to this class.
        target.requestPermissions(PERMISSION_GETRESULTTOCAMERA, REQUEST_GETRESULTTOCAMERA);
      }
    }
  }

  static void getResultToPhotoWithCheck(ChatFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETRESULTTOPHOTO)) {
      target.getResultToPhoto();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETRESULTTOPHOTO)) {
        target.showRationaleForPhoto(new GetResultToPhotoPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_GETRESULTTOPHOTO, REQUEST_GETRESULTTOPHOTO);
      }
    }
  }

  static void getResultToLocationWithCheck(ChatFragment target) {
    // Same flow as the camera check, applied to the two location permissions.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETRESULTTOLOCATION)) {
      target.getResultToLocation();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETRESULTTOLOCATION)) {
        target.showRationaleForLocation(new GetResultToLocationPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_GETRESULTTOLOCATION, REQUEST_GETRESULTTOLOCATION);
      }
    }
  }

  static void getResultToAudioWithCheck(ChatFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETRESULTTOAUDIO)) {
      target.getResultToAudio();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETRESULTTOAUDIO)) {
        target.showRationaleForAudio(new GetResultToAudioPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_GETRESULTTOAUDIO, REQUEST_GETRESULTTOAUDIO);
      }
    }
  }

  /**
   * Unknown request codes fall to default and do nothing, so other permission requests made by the
   * fragment pass through untouched.
   */
  static void onRequestPermissionsResult(ChatFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETRESULTTOCAMERA:
      // verifyPermissions is true only when every entry is PERMISSION_GRANTED; an empty array
      // counts as a denial.
      if (PermissionUtils.verifyPermissions(grantResults)) {
      target.getResultToCamera();
    } else {
      // A denial with no rationale flag is treated as never-ask-again; a denial that still has the
      // flag goes to onCameraDenied.
      if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETRESULTTOCAMERA)) {
        target.onCameraNeverAskAgain();
      } else {
        target.onCameraDenied();
      }
    }
      break;
      case REQUEST_GETRESULTTOPHOTO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
      target.getResultToPhoto();
    } else {
      if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETRESULTTOPHOTO)) {
        target.onPhotoNeverAskAgain();
      } else {
        target.onPhotoDenied();
      }
    }
      break;
      case REQUEST_GETRESULTTOLOCATION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
      target.getResultToLocation();
    } else {
      if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETRESULTTOLOCATION)) {
        target.onLocationNeverAskAgain();
      } else {
        target.onLocationDenied();
      }
    }
      break;
      case REQUEST_GETRESULTTOAUDIO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
      target.getResultToAudio();
    } else {
      if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETRESULTTOAUDIO)) {
        target.onAudioNeverAskAgain();
      } else {
        target.onAudioDenied();
      }
    }
      break;
      default:
      break;
    }
  }

  /**
   * Holds the fragment weakly so a rationale dialog left open does not keep a destroyed fragment
   * alive.
   */
  private static final class GetResultToCameraPermissionRequest implements PermissionRequest {
    private final WeakReference<ChatFragment> weakTarget;

    private GetResultToCameraPermissionRequest(ChatFragment target) {
      this.weakTarget = new WeakReference<ChatFragment>(target);
    }

    @Override
    public void proceed() {
      ChatFragment target = weakTarget.get();
      // If the fragment was already collected, proceeding does nothing.
      if (target == null) return;
      target.requestPermissions(PERMISSION_GETRESULTTOCAMERA, REQUEST_GETRESULTTOCAMERA);
    }

    @Override
    public void cancel() {
      ChatFragment target = weakTarget.get();
      if (target == null) return;
      // Declining the rationale is reported as a plain denial, never as never-ask-again.
      target.onCameraDenied();
    }
  }

  private static final class GetResultToPhotoPermissionRequest implements PermissionRequest {
    private final WeakReference<ChatFragment> weakTarget;

    private GetResultToPhotoPermissionRequest(ChatFragment target) {
      this.weakTarget = new WeakReference<ChatFragment>(target);
    }

    @Override
    public void proceed() {
      ChatFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GETRESULTTOPHOTO, REQUEST_GETRESULTTOPHOTO);
    }

    @Override
    public void cancel() {
      ChatFragment target = weakTarget.get();
      if (target == null) return;
      target.onPhotoDenied();
    }
  }

  private static final class GetResultToLocationPermissionRequest implements PermissionRequest {
    private final WeakReference<ChatFragment> weakTarget;

    private GetResultToLocationPermissionRequest(ChatFragment target) {
      this.weakTarget = new WeakReference<ChatFragment>(target);
    }

    @Override
    public void proceed() {
      ChatFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GETRESULTTOLOCATION, REQUEST_GETRESULTTOLOCATION);
    }

    @Override
    public void cancel() {
      ChatFragment target = weakTarget.get();
      if (target == null) return;
      target.onLocationDenied();
    }
  }

  private static final class GetResultToAudioPermissionRequest implements PermissionRequest {
    private final WeakReference<ChatFragment> weakTarget;

    private GetResultToAudioPermissionRequest(ChatFragment target) {
      this.weakTarget = new WeakReference<ChatFragment>(target);
    }

    @Override
    public void proceed() {
      ChatFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GETRESULTTOAUDIO, REQUEST_GETRESULTTOAUDIO);
    }

    @Override
    public void cancel() {
      ChatFragment target = weakTarget.get();
      if (target == null) return;
      // Declining the audio rationale calls the same handler as refusing the system dialog with
      // the rationale flag still set.
      target.onAudioDenied();
    }
  }
}
