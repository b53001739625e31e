/* Part of the backend stand-in (see BackendStandIn): one request's parameters and files. */
package standin;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Uploaded files: form field name to {file name, bytes}. */
    public final Map<String, Object[]> files = new LinkedHashMap<>();
    /** The hash the answer carries; a login sets a new one. */
    public String hash;

    Req(HttpExchange ex, String path) throws IOException {
        this.path = path;
        BackendStandIn.parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = BackendStandIn.readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            BackendStandIn.parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        hash = params.get("hash");
    }

    private void multipart(byte[] body, String boundary) {
        String latin = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int at = latin.indexOf(delim);
        while (at >= 0) {
            int next = latin.indexOf(delim, at + delim.length());
            if (next < 0) {
                break;
            }
            String part = latin.substring(at + delim.length(), next);
            int split = part.indexOf("\r\n\r\n");
            if (split > 0) {
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                String name = attr(head, "name");
                String fileName = attr(head, "filename");
                if (fileName != null) {
                    files.put(name, new Object[]{new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                            content.getBytes(StandardCharsets.ISO_8859_1)});
                } else if (name != null) {
                    params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    public String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public int i(String name, int def) {
        try {
            return Integer.parseInt(p(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A parameter that must be given. */
    public String need(String name, String msg) {
        String v = p(name).trim();
        if (v.isEmpty()) {
            throw new BackendStandIn.Fail(msg);
        }
        return v;
    }

    /** The logged-in user of this request's hash; code -1 where there is none. */
    public JSONObject user() {
        String id = Store.sessions.get(p("hash"));
        JSONObject u = id == null ? null : Store.get("user", id);
        if (u == null) {
            throw new BackendStandIn.Fail(-1, "请重新登录");
        }
        return u;
    }

    /** The current user's company id. */
    public String companyId() {
        return user().getString("companyId");
    }

    /** One page of a list, by the start and pageSize the app sends (all of it when absent). */
    public <T> List<T> page(List<T> all) {
        int size = i("pageSize", 0);
        if (size <= 0) {
            return all;
        }
        int start = Math.max(0, i("start", 0));
        return new ArrayList<>(all.subList(Math.min(start, all.size()), Math.min(start + size, all.size())));
    }
}
