/*
 * Sends the app's form POSTs and file downloads through one OkHttpClient and resolves every
 * address against a single server base. post turns the HTTP status and the reply's JSON code and
 * msg into either onSuccess with the raw body or onError with a code, and every callback is posted
 * to the main looper. request and postRequest just call post, and downloadFile just calls
 * download. resolve is package-visible so that ImageHostModule can send image hosts to the same
 * server.
 */
package com.nordafen.ry.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.remote.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's client of its server. Requests are form POSTs; every answer comes back on the main
 * thread. The server is one setting: the system property server.url (or setBaseUrl), and every
 * address the code names for it, relative or on a placeholder host, is sent there.
 */
public class HttpManager {

    /**
     * Used only when neither setBaseUrl nor the server.url property gives a base.
     */
    private static final String DEFAULT_URL = "http://localhost:8090";
    private static final int CODE_OK = 200;
    /**
     * Error code for no usable answer at all, either a failed connection or a body that could not
     * be read, kept apart from HTTP and envelope codes.
     */
    private static final int CODE_NO_ANSWER = -1;

    private static HttpManager instance;
    /**
     * Takes precedence over server.url once set, and is read on each resolve, so a change applies
     * from the next request.
     */
    private static String baseUrl;

    private final OkHttpClient client = new OkHttpClient();

    public static synchronized HttpManager getInstance(Context context) {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * The server's address for a path ("/je/..." or "je/...") or a full URL of a placeholder host.
     */
    static String resolve(String url) {
        String path = url;
        int scheme = url.indexOf("://");
        if (scheme > 0) {
            int slash = url.indexOf('/', scheme + 3);
            path = slash < 0 ? "" : url.substring(slash);
        }
        String base = baseUrl != null ? baseUrl : System.getProperty("server.url", DEFAULT_URL);
        return base.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
    }

    public void post(String path, HashMap<String, String> params, HttpCallback<String> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Entries with a null value are left out of the form rather than sent empty.
            if (e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        Request request = new Request.Builder().url(resolve(path)).post(form.build()).build();
        // enqueue runs the call off the main thread, so both callbacks below reach the caller only
        // through runOnMain.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, CODE_NO_ANSWER, "网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, the early return for an error
                // status included.
                try (ResponseBody body = response.body()) {
                    // An HTTP error status reaches the caller as onError with that status code and
                    // no toast.
                    if (!response.isSuccessful()) {
                        fail(callback, response.code(), "服务器错误(" + response.code() + ")");
                        return;
                    }
                    String text = body.string();
                    // A JSON object without a code counts as success, and a body that is not JSON
                    // keeps code 200, so it is passed on whole.
                    int code = CODE_OK;
                    String msg = "";
                    try {
                        JSONObject json = new JSONObject(text);
                        code = json.optInt("code", CODE_OK);
                        msg = json.optString("msg");
                    } catch (JSONException notAnEnvelope) {
                        // A body that is not a JSON object is handed on as it is.
                    }
                    // A code other than 200 goes through refuse, which also toasts the server's
                    // msg; on success the caller gets the whole body text to parse itself.
                    if (code != CODE_OK) {
                        refuse(callback, code, msg);
                    } else {
                        runOnMain(() -> callback.onSuccess(text));
                    }
                } catch (IOException e) {
                    // Reading the body failed; reported the same way as a lost connection.
                    fail(callback, CODE_NO_ANSWER, "网络连接失败");
                }
            }
        });
    }

    public void request(String path, HashMap<String, String> params, HttpCallback<String> callback) {
        post(path, params, callback);
    }

    public void postRequest(String path, HashMap<String, String> params, HttpCallback<String> callback) {
        post(path, params, callback);
    }

    /**
     * Saves the file at url in folder dir under its own name.
     */
    public void download(String url, String dir, HttpClient.DownloadCallback<File> callback) {
        // A plain GET with no parameters; the address goes through resolve just as in post.
        Request request = new Request.Builder().url(resolve(url)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnMain(() -> callback.onFailure(CODE_NO_ANSWER, "下载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        runOnMain(() -> callback.onFailure(response.code(), "下载失败(" + response.code() + ")"));
                        return;
                    }
                    File folder = new File(dir);
                    // The result of mkdirs is not checked; if the folder cannot be made, opening
                    // the file throws and the caller gets onFailure.
                    folder.mkdirs();
                    // Named after the last path segment of the resolved address, so "/apk/app.apk"
                    // is saved as app.apk in dir, overwriting a file of that name.
                    File file = new File(folder, call.request().url().pathSegments().get(call.request().url().pathSize() - 1));
                    // contentLength is -1 when the server sends no length, and onProgress then
                    // gets -1 as its total.
                    long total = body.contentLength();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long current = 0;
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            current += n;
                            // Copied into a final local so that the lambda for this chunk reports
                            // the count reached at this chunk.
                            long done = current;
                            // One post per read of up to 8 KB; all go to the same main looper in
                            // order, so every progress call comes before onSuccess.
                            runOnMain(() -> callback.onProgress(done, total));
                        }
                    }
                    runOnMain(() -> callback.onSuccess(file));
                } catch (IOException e) {
                    runOnMain(() -> callback.onFailure(CODE_NO_ANSWER, "下载失败"));
                }
            }
        });
    }

    public void downloadFile(String url, String dir, HttpClient.DownloadCallback<File> callback) {
        download(url, dir, callback);
    }

    /**
     * Toast and onError run together on the main thread; an empty msg gives onError with no toast.
     */
    private static void refuse(HttpCallback<String> callback, int code, String msg) {
        runOnMain(() -> {
            if (!StringUtils.isEmpty(msg)) {
                ToastUtils.showShort(msg);
            }
            callback.onError(code, msg);
        });
    }

    private static void fail(HttpCallback<String> callback, int code, String msg) {
        runOnMain(() -> callback.onError(code, msg));
    }

    private static void runOnMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
