/*
 * Sends the app's HTTP calls through one shared OkHttp client. GET and form POST requests run on
 * OkHttp's threads, and onMain moves each callback step onto the main thread: onStart before the
 * call, then onGetData and an optional Gson-typed onResponse, or onFailure, and onFinish on every
 * path. Multipart uploads instead return an Observable that makes the call only when subscribed,
 * on the subscribing thread, and signals a non-2xx reply as an HttpException.
 */
package qw.kuawu.qw.Utils.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;

/**
 * Sends every request of the app. GET and POST run asynchronously and report through an
 * HttpRequestCallback on the main thread; the multipart uploads are Observables that post when
 * subscribed. The session token travels as the cookie header MVCSESSIONSID=token.
 */
public class HttpRequestUtil {
    private static final String TAG = "HttpRequestUtil";
    private static final HttpRequestUtil INSTANCE = new HttpRequestUtil();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static HttpRequestUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Without a token no cookie header is sent.
     */
    public void getRequest(Context context, int resultCode, String url, HttpRequestCallback callback) {
        getRequest(context, resultCode, url, null, callback);
    }

    public void getRequest(Context context, int resultCode, String url, String token, HttpRequestCallback callback) {
        send(withToken(new Request.Builder().url(encodeQuery(url)), token).build(), resultCode, callback);
    }

    public void postRequest(Context context, int resultCode, String url, Map<String, String> params, HttpRequestCallback callback) {
        postRequest(context, resultCode, null, url, params, callback);
    }

    public void postRequest(Context context, int resultCode, String token, String url, Map<String, String> params, HttpRequestCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // A null value is sent as an empty field rather than dropped, so the server still
                // sees the key.
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
        }
        send(withToken(new Request.Builder().url(url), token).post(form.build()).build(), resultCode, callback);
    }

    public Observable<String> sendMultipart(String url, String fileField, String filePath, String token) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(filePath);
        // The file goes in a single part under the caller's field name and is labelled image/jpeg
        // whatever its contents.
        body.addFormDataPart(fileField, file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        return upload(url, body, token);
    }

    public Observable<String> sendMultipart(String url, String json, Map<String, String> fields, List<File> files, String token) {
        MultipartBody.Builder body = multipart(fields, files);
        // The json part follows the fields and files, and is left out when json is null or empty.
        if (json != null && json.length() > 0) body.addFormDataPart("json", json);
        return upload(url, body, token);
    }

    public Observable<String> sendMultipart(String url, String json, Map<String, String> fields, List<File> files) {
        return sendMultipart(url, json, fields, files, null);
    }

    public Observable<String> sendMultipart(String url, Map<String, String> fields, List<File> files, String token) {
        return upload(url, multipart(fields, files), token);
    }

    private MultipartBody.Builder multipart(Map<String, String> fields, List<File> files) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (fields != null) {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                body.addFormDataPart(field.getKey(), field.getValue() == null ? "" : field.getValue());
            }
        }
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                // Files are numbered img0, img1 and so on in list order, and all are labelled
                // image/jpeg.
                body.addFormDataPart("img" + i, file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
            }
        }
        return body;
    }

    private Observable<String> upload(String url, final MultipartBody.Builder body, String token) {
        // The builder is posted only inside call(), so nothing goes over the network until a
        // subscriber arrives, and each subscription sends the request again.
        final Request.Builder request = withToken(new Request.Builder().url(url), token);
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                try (Response response = client.newCall(request.post(body.build()).build()).execute()) {
                    String reply = response.body() == null ? "" : response.body().string();
                    // The body is read before the status check so the error message carries it, as
                    // in "HTTP 500 " followed by the body.
                    if (!response.isSuccessful()) throw new HttpException("HTTP " + response.code() + " " + reply);
                    return reply;
                }
            }
        });
    }

    private static Request.Builder withToken(Request.Builder request, String token) {
        return token == null ? request : request.addHeader("cookie", "MVCSESSIONSID=" + token);
    }

    /** The callers join query values unencoded (Chinese city names, e-mails); encode each one. */
    private static HttpUrl encodeQuery(String url) {
        int queryStart = url.indexOf('?');
        if (queryStart < 0) return HttpUrl.get(url);
        // The part before '?' is parsed as is; each pair after it is split at its first '=' and
        // added back through addQueryParameter, which percent-encodes it.
        HttpUrl.Builder builder = HttpUrl.get(url.substring(0, queryStart)).newBuilder();
        for (String pair : url.substring(queryStart + 1).split("&")) {
            // Skips the empty pieces that a leading, trailing or doubled '&' leaves.
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            // A pair with no '=' becomes a bare name: "?a=1&flag" keeps flag with no value, while
            // "?q=a=b" gives q the value a=b.
            builder.addQueryParameter(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? null : pair.substring(eq + 1));
        }
        return builder.build();
    }

    private void send(Request request, final int resultCode, final HttpRequestCallback callback) {
        onMain(new Runnable() {
            @Override
            public void run() {
                // Dispatched before enqueue, and run at once when already on the main thread, so
                // onStart precedes every other callback of the request.
                callback.onStart();
            }
        });
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // Connection failures such as a timeout arrive here; a null exception message is
                // replaced by the exception's toString.
                fail(call, new HttpException(e.getMessage() == null ? e.toString() : e.getMessage()), callback);
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                final String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } finally {
                    // Closed in finally so the connection is freed even if reading the body fails;
                    // the status code stays readable after close.
                    response.close();
                }
                // A non-2xx reply goes to onFailure with the status and body in the message, and
                // never reaches onGetData.
                if (!response.isSuccessful()) {
                    fail(call, new HttpException("HTTP " + response.code() + " " + body), callback);
                    return;
                }
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        deliver(body, resultCode, callback);
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver(String body, int resultCode, HttpRequestCallback callback) {
        try {
            callback.onGetData(body, resultCode);
            // Null when the callback class gives no type argument, such as a raw anonymous
            // HttpRequestCallback; then only onGetData is called.
            Type type = responseType(callback);
            if (type != null) {
                // The typed reply is a convenience of the presenters; a reply of another shape, or
                // a presenter that fails on it, must not keep the view from its onGetData.
                try {
                    callback.onResponse(gson.fromJson(body, type));
                } catch (RuntimeException e) {
                    Log.w(TAG, "onResponse: " + e);
                }
            }
        } finally {
            // Runs even when onGetData throws, after which that exception still leaves the posted
            // task.
            callback.onFinish();
        }
    }

    private void fail(final Call call, final HttpException e, final HttpRequestCallback callback) {
        onMain(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onFailure(call, e);
                } finally {
                    callback.onFinish();
                }
            }
        });
    }

    private static Type responseType(HttpRequestCallback callback) {
        // Reads the first type argument of the callback's direct superclass: for new
        // HttpRequestCallback<String>() {} that is String.
        Type superclass = callback.getClass().getGenericSuperclass();
        return superclass instanceof ParameterizedType ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : null;
    }

    private void onMain(Runnable task) {
        // On the main thread the task runs synchronously instead of waiting for a later loop turn.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else mainHandler.post(task);
    }
}
