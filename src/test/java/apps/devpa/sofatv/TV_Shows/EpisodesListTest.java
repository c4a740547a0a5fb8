/*
 * Drives an episode from the list through the options dialog that opens when it is tapped. It uses
 * two servers: TestServer for TMDb data, and a per-test MockWebServer that serves the page an
 * episode's link points to. tapEpisode rewrites every episode's link, opens the show screen with
 * those seasons, taps season one and then its second episode. When the link is a page, a progress
 * dialog shows while the page is fetched and searched for video sources; waitForDialog waits until
 * another dialog replaces it. The tests cover download permission, choosing a quality, a page with
 * no video, and copying a direct link.
 */
package apps.devpa.sofatv.TV_Shows;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import apps.devpa.sofatv.ExoPlayer.PlayerActivity;
import apps.devpa.sofatv.R;
import apps.devpa.sofatv.TestServer;

import com.squareup.picasso.PicassoProvider;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EpisodesListTest {

    /**
     * JUnit creates a new test instance for each test, so each test has its own server and its own
     * queue of responses.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Sets up Picasso's content provider under the app's authority, so Picasso has a context
        // before the rows load images.
        Robolectric.setupContentProvider(PicassoProvider.class, "apps.devpa.sofatv.com.squareup.picasso");
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Opens show 700201 with every episode linked to video, its season 1, and taps episode 2. */
    private EpisodesList tapEpisode(String video) throws Exception {
        // The seasons are parsed from the catalogue file, not fetched, so rewriting their links
        // only changes this copy.
        ArrayList<Season> seasons = TVShowListTest.catalogueShow().getSeasons();
        for (Season season : seasons) {
            for (Episodes episode : season.getEpisodes()) episode.setVideo(video);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVShowActivity.class)
                .putExtra(TVShowActivity.MOVIE_ID, 700201).putExtra(TVShowActivity.SEASONARRAY, seasons);
        TVShowActivity show = Robolectric.buildActivity(TVShowActivity.class, intent).setup().get();
        RecyclerView seasonList = show.findViewById(R.id.Rv_movies_tv);
        // The show has two seasons, so this waits until both rows are laid out.
        TestServer.idleUntil(() -> seasonList.getChildCount() == 2);
        seasonList.getChildAt(0).findViewById(R.id.linear).performClick();
        EpisodesList episodes = Robolectric.buildActivity(EpisodesList.class, shadowOf(show).getNextStartedActivity()).setup().get();
        RecyclerView rows = episodes.findViewById(R.id.episodeList);
        // Season one has two episodes; row 1 is the second one, "Low Water".
        TestServer.idleUntil(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).performClick();
        return episodes;
    }

    private static AlertDialog waitForDialog() throws Exception {
        // ProgressDialog is a subclass of AlertDialog, so the latest dialog stays the progress
        // dialog until the link has been resolved. If no dialog exists at all, the result is null
        // and the wait ends at once.
        TestServer.idleUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void resolvedLinkDownloadsOncePermitted() throws Exception {
        server.enqueue(new MockResponse().setBody("<video src=\"/media/low-water.mp4\"></video>"));
        // Two identical responses are needed because the episode is tapped twice, and each tap
        // fetches the page again.
        server.enqueue(new MockResponse().setBody("<video src=\"/media/low-water.mp4\"></video>"));
        EpisodesList episodes = tapEpisode(server.url("/watch/low-water").toString());
        AlertDialog options = waitForDialog();
        // A link that had to be resolved from a page offers five options. Item 2 is download, as
        // the request checked below shows.
        assertEquals(5, options.getListView().getCount());
        shadowOf(options).clickOnItem(2);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) episodes.getSystemService(Context.DOWNLOAD_SERVICE));
        // Without storage permission, the download item asks for it with request code 1000 and
        // queues nothing.
        assertEquals(1000, shadowOf(episodes).getLastRequestedPermission().requestCode);
        assertEquals(0, downloads.getRequestCount());

        // The second tap, now with permission, uses the second queued page response.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((RecyclerView) episodes.findViewById(R.id.episodeList)).getChildAt(1).performClick();
        shadowOf(waitForDialog()).clickOnItem(2);
        DownloadManager.Request request = downloads.getRequest(0);
        // The page's relative src is resolved against the page's server URL.
        assertEquals(server.url("/media/low-water.mp4").toString(), shadowOf(request).getUri().toString());
        // The file name is the episode title followed by "- sofatv.mp4".
        assertEquals("Low Water- sofatv.mp4", shadowOf(request).getDestination().getLastPathSegment());
        assertEquals("Starting Download : Low Water- sofatv.mp4", ShadowToast.getTextOfLatestToast());
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        // Marks the request as failed and broadcasts completion for download id 0. Idling the
        // looper lets the app's receiver run, and the test passes if that receiver does not throw.
        episodes.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void severalQualitiesAskWhichToPlay() throws Exception {
        // Two source tags with labels; each label becomes an entry in the quality dialog.
        server.enqueue(new MockResponse().setBody("<video><source src=\"/sd.mp4\" label=\"480p\">"
                + "<source src=\"/hd.mp4\" label=\"1080p\"></video>"));
        EpisodesList episodes = tapEpisode(server.url("/watch/low-water").toString());
        AlertDialog qualities = waitForDialog();
        // The labels keep the order of the page, so 1080p is at index 1.
        assertEquals("1080p", qualities.getListView().getItemAtPosition(1));
        shadowOf(qualities).clickOnItem(1);
        // Picking a quality opens another options dialog; item 0 starts playback.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent play = shadowOf(episodes).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the chosen source's relative URL, resolved against the server.
        assertEquals(server.url("/hd.mp4").toString(), play.getStringExtra("path"));
        assertEquals("Low Water", play.getStringExtra("titlemovie"));
    }

    @Test
    public void pageWithoutVideoOffersNothing() throws Exception {
        server.enqueue(new MockResponse().setBody("<p>Removed</p>"));
        tapEpisode(server.url("/watch/low-water").toString());
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        // The progress dialog closes and no later dialog replaces it, so nothing is offered.
        TestServer.idleUntil(() -> !progress.isShowing());
        assertSame(progress, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void directLinkCopies() throws Exception {
        // A .mkv link opens the options dialog straight away, without a fetch. That is why no
        // response is queued and no wait is needed.
        EpisodesList episodes = tapEpisode("https://sample-data.example/media/low-water.mkv");
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(options).clickOnItem(3);
        ClipboardManager clipboard = (ClipboardManager) episodes.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://sample-data.example/media/low-water.mkv", clipboard.getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }
}
