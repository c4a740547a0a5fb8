package apps.devpa.sofatv.Hollywood;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import apps.devpa.sofatv.R;
import apps.devpa.sofatv.TestServer;

import com.squareup.picasso.PicassoProvider;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloaderHollywoodTest {

    @Test
    public void movieDownloadIsNamedAfterTheMovie() throws Exception {
        TestServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class, "apps.devpa.sofatv.com.squareup.picasso");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("<video><source src=\"/orbit.mkv\"></video>"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieActivity_2.class)
                .putExtra(FirestoreAdapter_H.MOVIE_ID, 900102).putExtra("Title", "Glasshouse Orbit Nine")
                .putExtra("Video", server.url("/watch/orbit").toString());
        MovieActivity_2 movie = Robolectric.buildActivity(MovieActivity_2.class, intent).setup().get();
        movie.findViewById(R.id.watch_button_2).performClick();
        TestServer.idleUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        DownloadManager.Request request = shadowOf((DownloadManager) movie.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
        assertEquals(server.url("/orbit.mkv").toString(), shadowOf(request).getUri().toString());
        assertEquals("Glasshouse Orbit Nine- sofatv.mp4", shadowOf(request).getDestination().getLastPathSegment());
        server.shutdown();
    }
}
