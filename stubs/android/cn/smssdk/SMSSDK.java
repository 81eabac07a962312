// Stand-in for cn.smssdk.SMSSDK (the MobTech SMS SDK, an outside service): asks the SMS gateway that
// the backend replacement plays (POST /sms/send on the qw.server address) to send a code to the
// phone; the gateway prints it on its console and the backend checks it as activeCode.
package cn.smssdk;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SMSSDK {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void getVerificationCode(String zone, String phone) {
        String gateway = System.getProperty("qw.server", "http://127.0.0.1:8080") + "/sms/send";
        FormBody body = new FormBody.Builder().add("zone", zone == null ? "" : zone).add("phone", phone == null ? "" : phone).build();
        CLIENT.newCall(new Request.Builder().url(gateway).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.err.println("SMSSDK: the SMS gateway did not answer: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    /** The SDK's user registry: the code never reads it back, so nothing is kept. */
    public static void submitUserInfo(String uid, String nickname, String avatar, String zone, String phone) {
    }

    public static void unregisterAllEventHandler() {
    }
}
