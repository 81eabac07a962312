package qw.kuawu.qw;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.Callable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.Backend;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import qw.kuawu.qw.Utils.MD5Utils;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend replacement, started once per JVM on a free port, with qw.server pointing the app at
 * it before any app class reads the setting; and a wait that runs the main looper until the app has
 * what a test waits for.
 */
public final class TestServer {
    public static final Backend BACKEND = new Backend();
    public static final String TOURIST_PHONE = "8613800000001", GUIDE_PHONE = "8613800000002", PASSWORD = "abc123";

    static {
        try (ServerSocket socket = new ServerSocket(0)) {
            int port = socket.getLocalPort();
            socket.close();
            BACKEND.start(port);
            System.setProperty("qw.server", "http://127.0.0.1:" + port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private TestServer() {
    }

    public static void start() {
        // The static initializer did the work.
    }

    /** A common traveller of the account, added as the traveller screen adds one. */
    public static void addTraveller(String phone, String name) throws IOException {
        OkHttpClient client = new OkHttpClient();
        String token = token(client, phone);
        post(client, "/m/contact/add", new FormBody.Builder().add("membername", name).add("memberphone", "13700000000")
                .add("memberIDNo", "110101199001011234").add("memberIDtype", "1").build(), token);
    }

    /** A sight that the account has favourited, as the sight page's heart does it. */
    public static void favourite(String phone, int sightId) throws IOException {
        OkHttpClient client = new OkHttpClient();
        post(client, "/m/favorites", new FormBody.Builder().add("sightId", String.valueOf(sightId)).build(), token(client, phone));
    }

    /** Signs a new tourist up with the server, as the sign-up screen does; the tests then log in with it. */
    public static void newTourist(String phone) throws IOException {
        OkHttpClient client = new OkHttpClient();
        post(client, "/sms/send", new FormBody.Builder().add("zone", "86").add("phone", phone.substring(2)).build(), null);
        String hash = MD5Utils.md5Password(MD5Utils.md5Password(PASSWORD) + "travel").toUpperCase();
        post(client, "/an/register", new FormBody.Builder().add("phone", phone).add("password", hash)
                .add("activeCode", BACKEND.smsCode(phone)).build(), null);
    }

    /**
     * A tourist's order of a trip in the city, sent as the app's booking screen sends it; its
     * order number.
     */
    public static String bookTrip(String city) throws IOException {
        return bookTrip(city, "2027-05-03");
    }

    /** The same, the trip beginning on the day given as yyyy-MM-dd. */
    public static String bookTrip(String city, String begin) throws IOException {
        return bookTrip(city, begin, 300);
    }

    /** The same, for the money given. */
    public static String bookTrip(String city, String begin, int money) throws IOException {
        OkHttpClient client = new OkHttpClient();
        String order = "{\"guideTypeId\":\"1\",\"orderList\":[{\"begindate\":\"" + begin + " 00:00:00\",\"enddate\":\"" + begin + " 00:00:00\","
                + "\"period\":1,\"daydescription\":\"1\",\"ordermoney\":" + money + ",\"membercount\":2,\"cityname\":\"" + city + "\",\"country\":\"意大利\"}]}";
        JsonObject created = post(client, "/m/order/create", new FormBody.Builder().add("orderProcess", order).build(), token(client, TOURIST_PHONE));
        return created.getAsJsonArray("data").get(0).getAsString();
    }

    /** A trip of today in Rome that the seeded guide took and the tourist paid: a trip not started. */
    public static String paidTripOfToday() throws IOException {
        OkHttpClient client = new OkHttpClient();
        String orderno = bookTrip("罗马", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        post(client, "/m/guide/order/" + orderno + "/confirm", new FormBody.Builder().build(), token(client, GUIDE_PHONE));
        String prepay = post(client, "/m/order/" + orderno + "/wxpay", new FormBody.Builder().build(), token(client, TOURIST_PHONE))
                .getAsJsonObject("data").get("prepayid").getAsString();
        BACKEND.setPayGatewayPays(true);
        try {
            post(client, "/wxgateway/pay", new FormBody.Builder().add("prepayid", prepay).build(), null);
        } finally {
            BACKEND.setPayGatewayPays(false);
        }
        return orderno;
    }

    private static String token(OkHttpClient client, String phone) throws IOException {
        String hash = MD5Utils.md5Password(MD5Utils.md5Password(PASSWORD) + "travel").toUpperCase();
        return post(client, "/an/login", new FormBody.Builder().add("phone", phone).add("password", hash).build(), null)
                .getAsJsonObject("data").get("token").getAsString();
    }

    private static JsonObject post(OkHttpClient client, String path, FormBody body, String token) throws IOException {
        Request.Builder request = new Request.Builder().url(System.getProperty("qw.server") + path).post(body);
        if (token != null) request.addHeader("cookie", "MVCSESSIONSID=" + token);
        try (Response response = client.newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * The device's media scanner, as far as starting the camera with a file to write asks it: the
     * file is handed back as it is.
     */
    public static class MediaScanner extends android.content.ContentProvider {
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Lets a screen start the camera: the device's media scanner is there. */
    public static void camera() {
        org.robolectric.Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    /** Answers a camera intent of the app as the camera would: a picture at the path it asks for. */
    public static void takePicture(Intent camera) throws IOException {
        File file = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Does the action with the server gone and waits for what the app then shows; the server comes back after. */
    public static void whileDown(Runnable action, Callable<Boolean> outcome) throws Exception {
        int port = BACKEND.port();
        BACKEND.stop();
        try {
            action.run();
            await(outcome);
        } finally {
            BACKEND.start(port);
        }
    }

    /** Runs the main looper for the real time given, as a user waits with the screen open. */
    public static void runFor(long millis) throws Exception {
        final long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end);
    }

    /**
     * Runs the main looper, its clock going on 50 ms a turn, until the condition holds; fails after
     * twenty seconds.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(10);
        }
    }
}
