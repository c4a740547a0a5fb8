package apps.devpa.sofatv;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stub TMDb/OpenSubtitles server on the sample catalogue, started once per class loader.
 */
public final class TestServer {

    /**
     * Zero means not started yet. start is synchronized, so concurrent callers share one server.
     */
    private static int port;

    /**
     * Starts the server if needed and points sofatv.tmdb.url, sofatv.opensubtitles.url and
     * sofatv.api.url at it; call before the first repository or API client is created. Returns
     * the port.
     */
    public static synchronized int start() {
        if (port == 0) {
            try {
                // Port 0 asks StubServer for a free port, and the port actually bound is kept.
                port = StubServer.start(new File("stubs/stubserver/sample-catalogue.json"), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            String base = "http://localhost:" + port + "/";
            // TMDb requests carry the "3/" path prefix, while the other two services are served
            // from the root.
            System.setProperty("sofatv.tmdb.url", base + "3/");
            System.setProperty("sofatv.opensubtitles.url", base);
            System.setProperty("sofatv.api.url", base);
        }
        return port;
    }

    /**
     * Idles the main looper, where the repositories' callbacks arrive, until the condition holds;
     * fails after 10 s.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // The deadline uses wall-clock time because the callbacks arrive from real network
        // threads.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no callback within 10 s");
            }
            // The sleep lets the network threads progress, and the idle then runs any callbacks
            // they posted. The condition is checked first, so no idle happens if it already holds.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
