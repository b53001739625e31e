/*
 * Broadcast receiver that returns at once for the boot-completed action and otherwise only
 * compares the action string; it starts no work and keeps no state.
 */
package mybroadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SocketBroadcast extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String intentAction = intent.getAction();
		if (Intent.ACTION_BOOT_COMPLETED.equals(intentAction)) {
			return;
		}
		if (intentAction.equals("heartbeat.SocketBroadcast")) {
		}
	}
}
