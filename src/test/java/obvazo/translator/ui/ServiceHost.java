/*
 * Tests call translate, which types, clicks search and then waits with waitFor until progressBar1
 * is hidden. waitFor pumps the main looper between 20 ms sleeps, so results that background
 * threads post get run on the test thread. The server lives for one test class and its address
 * reaches the app through the system property that TranslationClient names.
 */
package obvazo.translator.ui;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core.utils.api.TranslationClient;
import obvazo.azen.R;
import service.TranslationService;

import static org.junit.Assert.fail;

/** What the tests of the main screen share: the service stand-in on a free port, and waiting for background work. */
abstract class ServiceHost {

    /**
     * Shared by all tests of a class; started before the first and stopped after the last.
     */
    private static HttpServer server;

    @BeforeClass
    public static void startService() throws IOException {
        // Port 0 lets the system choose a free port, which is then read back for the address.
        server = TranslationService.start(0);
        System.setProperty(TranslationClient.SERVICE_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopService() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    /** Types text and taps the search button, then waits for the translation. */
    static void translate(Activity activity, String text) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.etInput)).setText(text);
        click(activity, R.id.btnSearch);
        // If the bar is never shown, the condition holds on the first check and this returns at
        // once.
        waitFor(() -> !shown(activity, R.id.progressBar1));
    }

    /**
     * Runs the UI thread's work until the condition holds, for 10 seconds at the most, then lets
     * the animations that it started end.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 tries with 20 ms sleeps make about 10 seconds; the sleep gives background threads
        // time, since the main looper only moves when idled.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        // INVISIBLE and GONE both count as not shown.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }
}
