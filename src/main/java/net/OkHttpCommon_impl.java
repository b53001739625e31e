/*
 * Wraps OkHttpCommon so a screen can post form parameters or upload files and receive the server's
 * JSON reply as a raw string, a typed object or a typed list. Each request adds the stored hash,
 * the device id and paging values to the caller's map, and the StringCallback hands the reply body
 * to unmashal. unmashal checks the code field, caches data under cacheName and routes the result
 * to an IHttpURLs listener. One constructor builds that listener itself, closing a progress dialog
 * and forwarding results to a Handler as Messages. The other constructor takes the caller's
 * listener. clz, isConvertToList, myPage and cacheName are read when the reply arrives, so they
 * must be set before calling request or requestFile.
 */
package net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belledor.om.tab4.SettingActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import common.MyConstant;
import common.MyProgressDialog;
import common.MySharedPreferences;
import common.MyUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import model.MyUser;

import okhttp3.Call;

public class OkHttpCommon_impl<T> {

	/**
	 * Cast to Activity for the device id, and used by unmashal for the login flow and the
	 * "app.overdue" broadcast.
	 */
	private Context context;

    /**
     * The private "data" preferences: source of hash and sessionId, and target of every cache
     * write in unmashal.
     */
    SharedPreferences sp;
    
	/**
	 * When true, unmashal builds a List with JSON.parseArray, and the Handler listener stores it
	 * under "list" instead of "value".
	 */
	public boolean isConvertToList = false;// 相应是否为json字符串列表
	/**
	 * If null, unmashal skips parsing and passes data on as a raw string.
	 */
	public Class clz;// json中data的对象类型
	/**
	 * When set, requests send pageSize and start from it, and list replies report their size back
	 * through setIntPageSizeNow.
	 */
	public MyPage myPage;
	/**
	 * Null or empty turns caching off; for paged lists only the first page is written.
	 */
	public String cacheName;

    private OkHttpCommon okHttpCommon;
    private IHttpURLs listener;
	String url;
	public String TAG = getClass().getSimpleName() + "通用访问返回：";
    /**
     * Read from preferences only while empty, so once filled the same value is reused by later
     * requests on this instance.
     */
    public String sessionId = null;
	
	/**
	 *
     * @param context context
	 * @param classTag 标记该类的名字
	 * @param handler 刷新列表等
	 * @param webStatusCode 失败
	 * @param success 成功
     * @param myprogressDialog 进度条
     */
	public OkHttpCommon_impl(final Context context, Class classTag, final Handler handler, final int webStatusCode,
                             final int success, final MyProgressDialog myprogressDialog) {
		this.context = context;
		if(classTag !=null){
			TAG = classTag.getSimpleName() + "	发出请求:";
		}
        if(okHttpCommon == null)
            okHttpCommon = new OkHttpCommon();
		sp = context.getSharedPreferences("data",
				Activity.MODE_PRIVATE);
		// The Handler sees success as msg.what with the result in the Bundle, or webStatusCode
		// with the error text in both obj and "err".
		listener = new IHttpURLs() {

			@Override
			public void despatch(Object obj) {

                if(myprogressDialog != null)
                    myprogressDialog.closeProgressDialog();
                // A success code of 200 means no message is sent and only the dialog closes;
                // webStatusCode follows the same rule below.
                if (handler != null && success != 200) {
                    Message msg = new Message();
                    msg.what = success;
                    // If the result is not Serializable this cast throws, and unmashal catches it
                    // and reports its format error.
                    if (isConvertToList) {
                        msg.getData().putSerializable("list",
                                (Serializable) obj);
                    } else {
                        msg.getData().putSerializable("value",
                                (Serializable) obj);
                    }
                    handler.sendMessage(msg);
                }
			}

			@Override
			public void handleErrorInfo(String str) {
                if(myprogressDialog != null)
                    myprogressDialog.closeProgressDialog();
                if (handler != null && webStatusCode != 200) {
                    Message msg = new Message();
                    msg.what = webStatusCode;
                    msg.obj = str;
                    msg.getData().putString("err", str);
                    handler.sendMessage(msg);
                }
			}

			@Override
			public void despatch(Object obj, Object obj2) {
			}
		};
	}
	
	/**
	 * 
	 * @param context context
	 * @param classTag 标记该类的名字
	 * @param listener 处理方式的回调
	 */
	public OkHttpCommon_impl(Context context, Class classTag, IHttpURLs listener) {
		// With a null context only TAG is set, so sp and okHttpCommon stay null.
		if (context != null) {
            sp = context.getSharedPreferences("data",
					Activity.MODE_PRIVATE);
			this.context = context;
			if(classTag !=null){
				TAG = classTag.getSimpleName() + "	通用访问:";
			}
			this.listener = listener;
            if(okHttpCommon == null)
                okHttpCommon = new OkHttpCommon();
		}
	}

	/**
	 * The caller's map is changed in place; the reply is parsed asynchronously by unmashal, and
	 * network failures reach the listener through errString.
	 */
	public void request(ArrayMap<String, String> arrayMap,String Url) {
		this.url = Url;
        if(myPage !=null){
			myPage.startBlnLoading();
			arrayMap.put("pageSize", myPage.getIntPageSize() + "");
	        arrayMap.put("start", myPage.getIntCurrentSize() + "");
		}
        
        arrayMap.put("hash", sp.getString("hash", ""));
        arrayMap.put("hash", sp.getString("hash", ""));
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        arrayMap.put("deviceId",MyUtil.getDeviceId((Activity)context));
        if(TextUtils.isEmpty(sessionId))
        	sessionId = sp.getString("sessionId", "");
        if(sessionId==null)
        	sessionId = "";
        MyUtil.SystemOut(TAG +"："
                + "	发出请求	" + url + "	参数：" + arrayMap.toString());

        okHttpCommon.execute(context, sessionId, arrayMap, Url,TAG, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyUtil.SystemOut(TAG.replace("通用访问", "响应	") + url + "	返回：\n"
                        + e.toString());
                if(listener !=null) {
                    listener.handleErrorInfo(errString(e));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                unmashal(response);
            }
        });
	}

    /**
     * Same parameters as request plus inSign; a background thread then compresses large images and
     * uploads the whole map under fileKey, replacing entries in the caller's paramsFile with
     * compressed files.
     */
    public void requestFile(ArrayMap<String, String> arrayMap,final String fileKey,final Map<String, File> paramsFile,final String Url){
        this.url = Url;
        arrayMap.put("hash", sp.getString("hash", ""));
        if(TextUtils.isEmpty(sessionId))
        	sessionId = sp.getString("sessionId", "");
        if(sessionId==null)
        	sessionId = "";
        if (myPage != null) {
            myPage.startBlnLoading();
            arrayMap.put("pageSize", myPage.getIntPageSize() + "");
            arrayMap.put("start", myPage.getIntCurrentSize() + "");
        }
        arrayMap.put("hash", sp.getString("hash", ""));
        arrayMap.put("inSign", "android");
        arrayMap.put("deviceId",MyUtil.getDeviceId((Activity)context));
        MyUtil.SystemOut(TAG + "："
                + "	发出上传请求	" + url + "	附带参数：" + arrayMap.toString());
        new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Each file is compressed in turn, then one executeFile call sends the whole
				// paramsFile map.
				for (String filename : paramsFile.keySet()) {
					try {
					File mFile = paramsFile.get(filename);
					FileInputStream fin = new FileInputStream(mFile.getPath());
					int bytesAvailable = fin.available();
	                	// Size comes from available() on a fresh stream: a 200 KB file gives
	                	// 204800, above 153600, so it is compressed; a 100 KB file is sent as is.
	                	if (bytesAvailable > 150 * 1024) {
	    					MyUtil.SystemOut("开始压缩图像：" + (bytesAvailable/1024)  + "k");
	    					ImgCompress imgCompress = new ImgCompress();
	    					mFile = imgCompress.startCompress(mFile, mFile.getName(), bytesAvailable);
	    					FileInputStream fin1 = new FileInputStream(mFile.getPath());
	    					bytesAvailable = fin1.available();
	                    	MyUtil.SystemOut("图像压缩后：" + (bytesAvailable/1024)  + "k");
	                    	paramsFile.put(filename,mFile);
	    				}else {
	    					MyUtil.SystemOut("无需压缩图像-----------------" + (bytesAvailable/1024)  + "k");
	    				}
	                }
	                catch ( Exception e )
	                {
	                    e.printStackTrace( );
	                }
				}
	                okHttpCommon.executeFile(context, sessionId, arrayMap,fileKey, paramsFile, Url,TAG, new StringCallback() {
	                    @Override
	                    public void onError(Call call, Exception e, int id) {
	                        if (listener != null){
	                            listener.handleErrorInfo(errString(e));
	                        }
	                    }
	
	                    @Override
	                    public void onResponse(String response, int id) {
	                        unmashal(response);
	                    }

						@Override
						public void inProgress(float progress, long total, int id) {
							super.inProgress(progress, total, id);
							// progress is a fraction, so 0.456 gives 45; a value of 100 is not
							// forwarded, and completion arrives through onResponse instead.
							int myprogress =(int) ( progress*100);
							MyUtil.SystemOut(total + "上传进度:	" + myprogress + "%");
							if(listener!=null&&myprogress<100){
								listener.despatch(total,myprogress);
							}
						}
	                });
		}
	}).start();
        
            
    }

    /**
     * Order matters: UnknownHostException is an IOException, so it is tested before the general
     * branch. For other IOExceptions the text is checked for status 404, 500 or 502; for example,
     * a toString containing "code is : 500" gives the 500 message. Any other exception type keeps
     * the default message.
     */
    private String errString(Exception e) {
        String errStr = "网络不给力，请重试!";
        if (e instanceof TimeoutException) {
            errStr = "网络不给力，请重试!";
        } else if (e instanceof IllegalArgumentException) {
            errStr = "非法参数!";
        } else if (e instanceof ClassCastException) {
            errStr = "转换异常!";
        }else if (e instanceof UnknownHostException ){
            errStr = "无法连接到服务器";
        }else if (e instanceof IOException ){
            errStr = "当前网络不可用，请检查网络连接";
            if(e.toString().contains("code is : 404"))
                errStr = "服务器繁忙，稍后重试404";
            else if(e.toString().contains("code is : 500"))
                errStr = "服务器繁忙，稍后重试500";
            else if(e.toString().contains("code is : 502"))
                errStr = "服务器繁忙，稍后重试502";
        }

        // Applied last, so a SocketTimeoutException, itself an IOException, always ends with the
        // timeout message.
        if(e.toString().contains("SocketTimeoutException"))
            errStr="网络超时，稍后重试！";
        return errStr;
    }

    /**
     * Only code 0 reaches despatch; every other code, and any parse failure, goes to
     * handleErrorInfo.
     */
    private void unmashal(String returnStr) {
        try {
            MyUtil.SystemOut(TAG.replace("发出请求", "响应	") + url + "	返回：\n" + returnStr);
            JSONObject json = JSON.parseObject(returnStr);
            // fastjson's getIntValue yields 0 for a missing field, so a reply without code is
            // treated as success.
            int code = json.getIntValue("code");
            String msg = json.getString("msg");
            String mHash = json.getString(MyConstant.hash);
            if (code == 0) {
                String data = json.getString("data");
                if (clz == null) {
                    // Caching happens only when a listener exists; a missing data field is
                    // despatched and cached as an empty string.
                    if (listener != null) {
                        if (data == null)
                            data = "";
                        listener.despatch(data);
                        if(cacheName!=null&&cacheName.length()>0){
                            MySharedPreferences.setMessage(sp, cacheName, data);
                        }
                    }
                } else if (isConvertToList) {
                    // Data shorter than two characters cannot be a JSON array, so it becomes "[]"
                    // and an empty list is despatched.
                    if (data == null || data.length() < 2) {
                        data = "[]";
                    }
                    List<T> list = (List) JSON.parseArray(data, clz);
                    if (list != null) {
                        // The received count goes back to myPage, and the cache is written only
                        // for the first page, so later pages never overwrite it.
                        if (myPage != null) {
                            myPage.setIntPageSizeNow(list.size());
                            // 缓存第一页数据
                            if (myPage.isFirstLoading() && cacheName != null  && cacheName.length() > 0) {
                                MySharedPreferences.setMessage(sp, cacheName, data);
                            }
                        } else {
                            if (cacheName != null  && cacheName.length() > 0) {
                                MySharedPreferences.setMessage(sp, cacheName, data);
                            }
                        }
                        if (listener != null) {
                            listener.despatch(list);
                        }
                    } else {
                        if (listener != null) {
                            listener.handleErrorInfo(msg);
                        }
                    }
                } else {
                    // Objects use the same short-data rule, with "{}" as the replacement.
                    if (data == null || data.length() < 2) {
                        data = "{}";
                    }
                    Object value = JSON.parseObject(data, clz);
                    // A MyUser result stores its username under "phone"; if the reply carried a
                    // hash, it is saved and the user is marked logged in, and later requests send
                    // that hash.
                    if (value instanceof MyUser) {
                        MyUtil.SystemOut("处理用户信息：");
                        MySharedPreferences
                                .setMessage(sp, "phone", ((MyUser) value).getUsername());
                        if (mHash != null && mHash.length() > 0) {
                            MyUtil.SystemOut("保存登录hash");
                            MySharedPreferences.setMessage(sp,
                                    MyConstant.hash, mHash);
                            MySharedPreferences.setBoolean(sp, MyConstant.isLogin, true);
                        }else{
                            MyUtil.SystemOut("找不到hash----------------");
                        }
                    }
                    if (value != null) {
                        if (cacheName != null && cacheName.length() > 0) {
                            MySharedPreferences.setMessage(sp, cacheName, data);
                        }
                        if (listener != null) {
                            listener.despatch(value);
                        }
                    } else {
                        if (listener != null) {
                            listener.handleErrorInfo(msg);
                        }
                    }
                }
            } else {
                // Code -1 opens the login flow only if preferences say the user was logged in;
                // code -2 broadcasts "app.overdue". In every non-zero case the listener still
                // receives msg.
                if (code == -1) {
					// 未登录,登录状态下是否是被挤下线
                	boolean isLoginStatus = sp.getBoolean(MyConstant.isLogin, false);
                	if (isLoginStatus) {
                        SettingActivity.toLogin(sp,context);
					}
                } else if (code == -2) {
					// 未授权 app过期需要更新版本了
                    context.sendBroadcast(new Intent("app.overdue"));
				}
                if (listener != null) {
                    listener.handleErrorInfo(msg);
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.handleErrorInfo("数据格式不正确");
            }
            e.printStackTrace();
        }
    }
	
}
