/* Stand-in for the customised EaseUI 3.x library (com.hyphenate.easeui), not served by Maven Central: only the members this app calls or overrides. */
package com.hyphenate.easeui.widget;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.PathUtil;

import java.io.File;

/**
 * 按住说话的录音提示框。按下时没有录音权限就交给 IPermissionListener 去要权限；
 * 松开时录满 1 秒的语音交给回调发送，上滑松开则取消
 */
public class EaseVoiceRecorderView extends LinearLayout {

    public interface IPermissionListener {
        void getAudioPermission();
    }

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private final TextView hintView;
    private IPermissionListener permissionListener;
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xAA000000);
        int pad = EaseCommonUtils.dp(context, 24);
        setPadding(pad, pad, pad, pad);
        hintView = new TextView(context);
        hintView.setTextColor(Color.WHITE);
        addView(hintView);
        setVisibility(GONE);
    }

    public void setPermissionListener(IPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    if (permissionListener != null) {
                        permissionListener.getAudioPermission();
                    }
                    return true;
                }
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isRecording()) {
                    hintView.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                }
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (!isRecording()) {
                    return true;
                }
                if (event.getY() < 0) {
                    stopRecording();
                    if (voiceFile != null) {
                        voiceFile.delete();
                    }
                } else {
                    int length = stopRecording();
                    if (length < 1) {
                        Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                    } else if (callback != null) {
                        callback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), length);
                    }
                }
                return true;
            default:
                if (isRecording()) {
                    stopRecording();
                }
                v.setPressed(false);
                return false;
        }
    }

    private void startRecording() {
        voiceFile = new File(PathUtil.getInstance().getVoicePath(), EMClient.getInstance().getCurrentUser() + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            hintView.setText("手指上滑，取消发送");
            setVisibility(VISIBLE);
        } catch (Exception e) {
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
            Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** 返回录音秒数；不到 1 秒或没有录到文件时删掉文件并返回 0 */
    private int stopRecording() {
        setVisibility(GONE);
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        try {
            recorder.stop();
        } catch (Exception e) {
            seconds = 0;
        }
        recorder.release();
        recorder = null;
        if (seconds < 1 || !voiceFile.exists()) {
            voiceFile.delete();
            return 0;
        }
        return seconds;
    }
}
