/*
 * Broadcast receiver that passes each received Intent unchanged to one registered listener. A
 * screen can use it to switch pages on request.
 */
package mybroadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ChangerTabReceiver extends BroadcastReceiver {

    private OnChangerListener onChangerListener;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before setOnChangerListener is called are dropped silently.
        // Setting a new listener replaces the old one, because only one is kept.
        if(onChangerListener!=null)
            onChangerListener.onPagerChanger(intent);
    }

    public void setOnChangerListener(OnChangerListener listener){
        this.onChangerListener = listener;
    }

    public interface OnChangerListener {
        public void onPagerChanger(Intent intent);
    }
}
