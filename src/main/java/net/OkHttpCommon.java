/*
 * Sends form POST requests through OkHttpUtils: one method sends plain form fields, and the other
 * also attaches files. Both tag the request with its URL, send the session id both as a sessionId
 * header and as a JSESSIONID cookie, and add a fixed version header. Both also set connect, read
 * and write timeouts of 40, 60 and 30 seconds and hand the response to the given callback.
 */
package net;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

public class OkHttpCommon {

	/**
	 * Requests to the same URL share one tag, so anything acting by tag treats them together. The
	 * Content-Type header is fixed to URL-encoded form data.
	 */
	public void execute(Context context,String sessionId,Map<String,String> params,String url,String TAG, StringCallback Callback){
		((PostFormBuilder) OkHttpUtils.post()
				.url(url)
				.tag(url))
				.params(params)
				.addHeader("Content-Type","application/x-www-form-urlencoded")
				.addHeader("Charset","UTF-8")
				.addHeader("sessionId",sessionId)
				.addHeader("Cookie", "JSESSIONID=" + sessionId)
				.addHeader("version", "350")
				.build()
				.connTimeOut(40 * 1000)
				.readTimeOut(60 * 1000)
				.writeTimeOut(30 * 1000)
				.execute(Callback);
	}



	private String getDesValue(){
		// Math.random()*9000 truncates to 0 to 8999, so ran falls in 1000 to 9999, giving strings
		// like "<millis>_4821".
		int ran = (int) (Math.random() * 9000) + 1000;
		return System.currentTimeMillis() + "_" + ran;
	}

	/**
	 * Unlike execute, this sets no Content-Type header, so the type comes from the body the
	 * builder makes from the files under fileKey.
	 */
	public void executeFile(Context context,String sessionId,Map<String,String> params,String fileKey,Map<String,File>paramsFile,String url,String TAG,Callback Callback){
		((PostFormBuilder) OkHttpUtils.post()
				.url(url)
				.tag(url))
				.params(params)
				.files(fileKey,paramsFile)
				.addHeader("Charset","UTF-8")
				.addHeader("sessionId",sessionId)
				.addHeader("Cookie", "JSESSIONID=" + sessionId)
				.addHeader("version", "350")
				.build()
				.connTimeOut(40 * 1000)
				.readTimeOut(60 * 1000)
				.writeTimeOut(30 * 1000)
				.execute(Callback);
	}

}
