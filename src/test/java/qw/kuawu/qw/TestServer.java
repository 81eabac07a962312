package qw.kuawu.qw;

import android.os.Looper;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import backend.Backend;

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

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(10);
        }
    }
}
