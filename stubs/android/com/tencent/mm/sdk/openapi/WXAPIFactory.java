// Stand-in for com.tencent.mm.sdk.openapi.WXAPIFactory (the WeChat SDK, an outside service). In
// place of the WeChat app, a PayReq is put to the WeChat pay gateway that the backend replacement
// plays (POST /wxgateway/pay on the qw.server address); its answer (0 paid, -2 not paid) comes back
// the way WeChat hands it on: the app's wxapi.WXPayEntryActivity is started, and its handleIntent
// reads the answer from the intent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WXAPIFactory {
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The appId argument is ignored here, and registerApp below returns true for any id, while the
     * real SDK binds the API object to the app id it is given.
     */
    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != PayReq.TYPE) return false;
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Only a PayReq is handled here, and any other request gives false and goes
                // nowhere, while the real SDK also hands share and login requests to WeChat.
                if (!(req instanceof PayReq)) return false;
                String gateway = System.getProperty("qw.server", "http://127.0.0.1:8080") + "/wxgateway/pay";
                FormBody body = new FormBody.Builder().add("prepayid", String.valueOf(((PayReq) req).prepayId)).build();
                CLIENT.newCall(new Request.Builder().url(gateway).post(body).build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        answer(-1);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            JsonObject reply = new JsonParser().parse(response.body().string()).getAsJsonObject();
                            answer(reply.get("data").getAsInt());
                        } catch (RuntimeException e) {
                            answer(-1);
                        } finally {
                            response.close();
                        }
                    }
                });
                return true;
            }

            private void answer(final int errCode) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
                        intent.putExtra(EXTRA_TYPE, PayReq.TYPE);
                        intent.putExtra(EXTRA_ERR_CODE, errCode);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            }
        };
    }
}
