package net;

import android.os.Handler;
import android.os.Message;

/**
 * Lets only the newest of a screen's requests answer: each request takes its handler from
 * handler(), and the reply of a request that a later one has overtaken, or that cancel() has
 * dropped, never reaches the target.
 */
public class NewestRequest {

	private int newest = 0;

	public Handler handler(final Handler target) {
		final int request = ++newest;
		return new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Once a later handler() call or cancel() has moved newest past this request's
				// number, its replies are dropped.
				if (request == newest) {
					target.handleMessage(msg);
				}
			}
		};
	}

	public void cancel() {
		newest++;
	}
}
