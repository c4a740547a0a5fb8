/*
 * Checks under Robolectric what AppUpdater shows the user when it reads its update JSON from a
 * MockWebServer. Two checks of the same up-to-date reply, one passed false and one passed true,
 * must give exactly one "latest version" toast and no dialog. A 404 reply on a check passed false
 * must give the failure toast.
 */
package apps.devpa.sofatv.app_updater;

import android.app.Activity;

import apps.devpa.sofatv.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {

    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own activity
     * and its own server with an empty queue.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final MockWebServer server = new MockWebServer();

    @Test
    public void upToDateIsToldOnlyWhenAsked() throws Exception {
        String json = "{\"latestVersionCode\": 1, \"latestVersion\": \"1.0\", \"url\": \"https://downloads.example/a.apk\"}";
        server.enqueue(new MockResponse().setBody(json));
        // The server answers each request with the next queued response, so each of the two checks
        // needs its own copy of the body.
        server.enqueue(new MockResponse().setBody(json));
        new AppUpdater(activity, server.url("/u.json").toString()).check(false);
        new AppUpdater(activity, server.url("/u.json").toString()).check(true);
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("You have the latest version", ShadowToast.getTextOfLatestToast());
        // The count of one shows that only one of the two checks reported the up-to-date result.
        assertEquals(1, ShadowToast.shownToastCount());
        // A version code of 1 opens no update dialog from either check.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        server.shutdown();
    }

    @Test
    public void failedFetchIsTold() throws Exception {
        // With no JSON body to read, the fetch counts as failed.
        server.enqueue(new MockResponse().setResponseCode(404));
        new AppUpdater(activity, server.url("/u.json").toString()).check(false);
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Could not check for updates", ShadowToast.getTextOfLatestToast());
        server.shutdown();
    }
}
