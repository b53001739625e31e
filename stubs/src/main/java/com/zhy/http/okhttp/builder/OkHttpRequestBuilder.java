/* Stand-in for the okhttputils library (com.zhy.http.okhttp), not served by Maven Central: only the members this app calls. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the url, tag, headers and form params of one request; build() turns them into a
 * RequestCall.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {

    protected String url;
    protected Object tag;
    protected Map<String, String> headers = new LinkedHashMap<String, String>();
    protected Map<String, String> params = new LinkedHashMap<String, String>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    /** Copies the map, so later changes to the caller's map do not reach this request. */
    @SuppressWarnings("unchecked")
    public T params(Map<String, String> params) {
        // The library keeps the caller's map itself instead of a copy.
        this.params = new LinkedHashMap<String, String>(params);
        return (T) this;
    }

    /** A second header of the same name replaces the first. */
    @SuppressWarnings("unchecked")
    public T addHeader(String key, String val) {
        headers.put(key, val);
        return (T) this;
    }

    public abstract RequestCall build();
}
