/* Stand-in for the okhttputils library (com.zhy.http.okhttp), not served by Maven Central: only the members this app calls. */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of one request. parseNetworkResponse runs on OkHttp's thread; onError, onResponse and
 * inProgress are called on the Android main thread.
 */
public abstract class Callback<T> {

    /**
     * Upload progress of a multipart body: progress is the sent fraction (0 to 1) of total bytes.
     */
    public void inProgress(float progress, long total, int id) {
    }

    /**
     * No validateReponse hook here; non-2xx always errors.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
