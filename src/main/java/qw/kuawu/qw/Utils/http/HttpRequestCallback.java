package qw.kuawu.qw.Utils.http;

import okhttp3.Call;

/**
 * What HttpRequestUtil reports of one request, always on the main thread: onStart, then either
 * onGetData with the raw reply and the caller's request code followed by onResponse with the reply
 * parsed as T (the type argument of the subclass), or onFailure; then onFinish.
 */
public abstract class HttpRequestCallback<T> {
    public abstract void onStart();

    public abstract void onFinish();

    public abstract void onResponse(T t);

    public abstract void onGetData(String data, int type);

    public abstract void onFailure(Call call, HttpException e);
}
