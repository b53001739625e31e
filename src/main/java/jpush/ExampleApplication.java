/*
 * Sets up the app process: it keeps the Application in a static field, then starts the JPush push
 * client, the image loader and the EaseUI chat layer, in that order. JPush and image-loader setup
 * share one failure path, and EaseUI setup has its own. The chat message listener (this object) is
 * registered five seconds after startup, through a main-thread Handler. Once registered, incoming
 * chat messages that arrive while no EaseUI screen is in front raise notifications and broadcast
 * MyConstant.updateEasemob so badge counts can refresh.
 */
package jpush;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import common.MyConstant;
import common.MyUtil;

import java.io.File;
import java.util.List;

public class ExampleApplication extends Application implements EMMessageListener {
    private static final String TAG = "ExampleApplication";
    /**
     * Assigned in onCreate and held for the life of the process. It is null until onCreate has
     * run.
     */
    public static Context applicationContext;
    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate");
        super.onCreate();
        applicationContext = this;
        //分割Dex支持
        MultiDex.install(this);
        MyUtil.SystemOut("------分割Dex-------");
        // JPush setup and initImageLoader share this try, so an exception thrown while JPush
        // starts means initImageLoader is never called.
        try {
            JPushInterface.setDebugMode(false);
            JPushInterface.init(this);
            MyUtil.SystemOut("-------JPush初始化完成-------");
            initImageLoader(getApplicationContext());
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            MyUtil.SystemOut("-------初始化环信-------");
            EaseUI.getInstance().init(applicationContext,null);
            MyUtil.SystemOut("-------初始化环信成功-------");
            //延迟5秒设置消息监听
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If adding the listener throws, it is only logged and not retried, so chat
                    // callbacks below never fire in that process.
                    try {
                        EMClient.getInstance().chatManager().addMessageListener(ExampleApplication.this);
                        MyUtil.SystemOut("-------------添加消息监听----------");
                    }catch (Exception e){
                        e.printStackTrace();
                        MyUtil.SystemOut("-------------添加消息监听："+e.toString());
                    }
                }
            },5000);
        }catch (Exception e){
            e.printStackTrace();
            MyUtil.SystemOut("-------初始化环信失败-------");
        }
    }
    /**
     * 初始化ImageLoader图片工具
     */
    public static void initImageLoader(Context context) {
        MyUtil.SystemOut("------初始化ImageLoader------");
        File cacheDir = new File(MyConstant.WHOLESALE_CONV);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(5).threadPriority(Thread.NORM_PRIORITY - 2)// 线程池内加载的数量
                .denyCacheImageMultipleSizesInMemory() // 解码图像的大尺寸将在内存中缓存先前解码图像的小尺寸。
                .diskCacheSize(50 * 1024 * 1024) // 50 Mb
                .tasksProcessingOrder(QueueProcessingType.LIFO).diskCacheFileCount(100) // 缓存的文件数量
                .denyCacheImageMultipleSizesInMemory().diskCache(new UnlimitedDiskCache(cacheDir)) // 自定义缓存路径
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
                .writeDebugLogs().build();

        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }
    @Override
    public void onMessageReceived(List<EMMessage> list) {
        // When an EaseUI activity is in the foreground, this method does nothing at all: no
        // notification and no badge broadcast.
        if (!EaseUI.getInstance().hasForegroundActivies()) {
            MyUtil.SystemOut("------收到环信消息-------------");
            for (EMMessage message : list) {
                EaseUI.getInstance().getNotifier().onNewMsg(message);
            }
            freshEasemob();
        }
    }
    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
        if (!EaseUI.getInstance().hasForegroundActivies()) {
            freshEasemob();
        }
    }
    /**
     * EMMessageListener requires the read, delivered and changed callbacks, and they are left as
     * no-ops here.
     */
    @Override
    public void onMessageRead(List<EMMessage> list) {

    }
    @Override
    public void onMessageDelivered(List<EMMessage> list) {

    }
    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {

    }
    private void freshEasemob() {
        //更新环信消息角标数
        Intent intent = new Intent(MyConstant.updateEasemob);
        sendBroadcast(intent);
    }
}
