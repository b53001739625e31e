/*
 * Alarm sound service: onCreate loads the ring sound and raises music volume to at least half.
 * onStartCommand starts playback plus vibration if not already playing. onCompletion replays the
 * sound until it has played six times, then stops the service, and onDestroy stops and releases
 * everything.
 */
package com.belledor.om.myService;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Vibrator;

import com.belledor.om.R;

import common.MyUtil;

/*
 * 响铃服务
 */
public class RingService extends Service implements MediaPlayer.OnCompletionListener{
	MediaPlayer player;
    private Vibrator vibrator;
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
        player = MediaPlayer.create(this, R.raw.zdclock_getup);
        player.setOnCompletionListener(this);
        /*
         * 音量低于最大音量的一半时调到一半
         */
        AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int max = mAudioManager.getStreamMaxVolume(mAudioManager.STREAM_MUSIC);
        // Integer halving: a max of 15 gives 7, so a volume of 5 is raised to 7 and a volume of 10
        // is left alone.
        max /= 2; // 设置最大声音的一半
        int volume = mAudioManager.getStreamVolume(mAudioManager.STREAM_MUSIC);
        if (volume < max) {
            mAudioManager.setStreamVolume(mAudioManager.STREAM_MUSIC, max, AudioManager.FLAG_SHOW_UI);
        }
	}
	/**
	 * Counts finished plays; the sixth completion makes count 6, which exceeds 5, so the sound is
	 * heard six times per service life.
	 */
	int count = 0;
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        MyUtil.SystemOut("播放音乐");
        // A repeated start while playing neither restarts the sound nor adds a second vibration.
        if (!player.isPlaying()) {
            player.start();
            // 获取系统震动服务
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);//震动
            //OFF和ON交替的时长
            long[] pattern = { 100, 400, 100, 400 };
            // 从pattern[3]处开始重复震动，直到cancel
            vibrator.vibrate(pattern, 3);
        }
		return super.onStartCommand(intent, flags, startId);
	}
	@Override
	public void onCompletion(MediaPlayer arg0) {
		count++;
		if (count > 5) {
			stopSelf();
		} else {
			player.seekTo(0);
			player.start();
		}
	}
	@Override
	public void onDestroy() {
        if (player.isPlaying()) {
            player.stop();
        }
        // vibrator stays null if playback never started; this cancel is the only place the
        // repeating vibration stops.
        if (vibrator != null) vibrator.cancel();
		player.release();
	}
}
