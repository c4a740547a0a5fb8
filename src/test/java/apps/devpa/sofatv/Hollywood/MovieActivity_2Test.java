/*
 * Robolectric tests for the movie details screen, which is opened by an intent carrying the id,
 * video link, title and poster. Each test waits until trailers and genres are loaded, then checks
 * the shown details, trailer links, the favourite toggle against FavoriteDbHelperH, and what the
 * watch button does. A direct .mp4 link opens the options dialog at once, where item 0 plays and
 * item 2 downloads. A page link is first fetched from a MockWebServer and parsed for video
 * sources; several sources lead to a quality list, and a single source goes straight to the
 * options. The offline and failed-fetch tests check which dialogs remain.
 */
package apps.devpa.sofatv.Hollywood;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apps.devpa.sofatv.ExoPlayer.PlayerActivity;
import apps.devpa.sofatv.R;
import apps.devpa.sofatv.TestServer;
import apps.devpa.sofatv.Hollywood.dataH.FavoriteDbHelperH;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MovieActivity_2Test {

    /**
     * Serves the watch pages. It is started only by the tests that need a page URL, after their
     * responses are enqueued.
     */
    private final MockWebServer pages = new MockWebServer();

    @Before
    public void start() {
        TestServer.start();
        Movies.clear();
    }

    @After
    public void stop() throws Exception {
        pages.shutdown();
    }

    /**
     * Opens the screen for movie 900101 with the given video link. The awaited trailer adapter and
     * non-empty genre text mark the end of the asynchronous loads, so callers can assert right
     * away.
     */
    private static MovieActivity_2 open(String video) throws Exception {
        Intent intent = new Intent()
                .putExtra("movie_id", 900101)
                .putExtra("Video", video)
                .putExtra("Title", "Lanternkeeper of Skellow Rock")
                .putExtra("Poster2", "/poster2.jpg");
        final MovieActivity_2 screen = Robolectric.buildActivity(MovieActivity_2.class, intent).setup().get();
        final RecyclerView trailers = screen.findViewById(R.id.Rv_Trailer);
        // Both conditions are needed because trailers and details are loaded separately and may
        // finish in either order.
        TestServer.idleUntil(() -> trailers.getAdapter() != null && text(screen, R.id.genre_2).length() > 0);
        return screen;
    }

    private static String text(MovieActivity_2 screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks an item of the dialog now shown, and returns the screen started from the app context. */
    private static Intent pick(int item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        // Player and download screens are started from the application context, so the activity's
        // own shadow would not see them.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTmdbDetailsTrailersAndPlaysADirectLink() throws Exception {
        MovieActivity_2 screen = open("http://files.example/lantern.mp4");
        assertEquals("Lanternkeeper of Skellow Rock", text(screen, R.id.movie_title_2));
        assertTrue(text(screen, R.id.txtDesc_2).startsWith("A lighthouse keeper"));
        // Rating, runtime, genres and release date are not in the intent, so these show what the
        // screen loaded for id 900101. The runtime is shown with a "mins" suffix.
        assertEquals("7.2", text(screen, R.id.imdbrating_2));
        assertEquals("104mins", text(screen, R.id.runtime_2));
        assertEquals("Drama, Thriller", text(screen, R.id.genre_2));
        assertEquals("2016-03-11", text(screen, R.id.released_date_2));
        RecyclerView trailers = screen.findViewById(R.id.Rv_Trailer);
        assertEquals(2, trailers.getAdapter().getItemCount());
        // Tapping the second trailer (position 1) starts a view intent whose data is a watch URL
        // for that trailer.
        Movies.tap(trailers, 1, R.id.linear_4);
        assertEquals("http://www.youtube.com/watch?v=smplLantern2", shadowOf(screen).getNextStartedActivity().getDataString());

        screen.findViewById(R.id.watch_button_2).performClick();
        // A direct .mp4 link needs no page fetch, so the options dialog is already showing. Item 0
        // starts PlayerActivity with the link and the title.
        Intent play = pick(0);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://files.example/lantern.mp4", play.getStringExtra("path"));
        assertEquals("Lanternkeeper of Skellow Rock", play.getStringExtra("titlemovie"));
    }

    @Test
    public void favouriteButtonAddsAndRemovesTheRow() throws Exception {
        MovieActivity_2 screen = open("http://files.example/lantern.mp4");
        FavoriteDbHelperH favourites = new FavoriteDbHelperH(screen);
        // A single click stores one row that mirrors the intent extras: id, title, video link and
        // poster.
        screen.findViewById(R.id.favorite_button_2).performClick();
        List<Movie_2> rows = favourites.getAllFavorite();
        assertEquals(1, rows.size());
        assertEquals(900101, rows.get(0).getId());
        assertEquals("Lanternkeeper of Skellow Rock", rows.get(0).getTitle());
        assertEquals("http://files.example/lantern.mp4", rows.get(0).getVideo());
        assertEquals("/poster2.jpg", rows.get(0).getPoster_path());

        // opened again, the screen knows the favourite and unticking removes it
        screen = open("http://files.example/lantern.mp4");
        // A new screen for the same id finds the stored row, so the same button now removes it and
        // leaves no rows.
        screen.findViewById(R.id.favorite_button_2).performClick();
        assertEquals(0, favourites.getAllFavorite().size());
    }

    @Test
    public void pageLinkIsResolvedAndAQualityPicked() throws Exception {
        // Two labelled sources make the screen offer a quality list, with labels in page order:
        // 360p at 0 and 720p at 1.
        pages.enqueue(new MockResponse().setBody("<html><video><source src='/low.mp4' label='360p'>"
                + "<source src='/high.mp4' label='720p'></video></html>"));
        // The response is enqueued before start, and start must run before url() can build the
        // page link.
        pages.start();
        MovieActivity_2 screen = open(pages.url("/watch/lantern").toString());
        screen.findViewById(R.id.watch_button_2).performClick();
        // A progress dialog shows while the page is fetched. Once the latest dialog is no longer
        // that one, the quality list has replaced it.
        TestServer.idleUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog quality = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("720p", quality.getListView().getAdapter().getItem(1).toString());
        shadowOf(quality).clickOnItem(1);
        Intent play = pick(0);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // The page gave the relative src "/high.mp4", and the player receives it resolved against
        // the page server's host.
        assertEquals(pages.url("/high.mp4").toString(), play.getStringExtra("path"));
    }

    @Test
    public void aSingleSourceGoesStraightToTheOptionsAndDownloadsUnderTheTitle() throws Exception {
        // A single src with no label skips the quality list and goes straight to the options.
        pages.enqueue(new MockResponse().setBody("<video src='/only.mp4'></video>"));
        pages.start();
        // Storage permission is granted up front, so choosing download can proceed without a
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MovieActivity_2 screen = open(pages.url("/watch/lantern").toString());
        screen.findViewById(R.id.watch_button_2).performClick();
        TestServer.idleUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        pick(2);
        // The toast joins the title with "- sofatv.mp4", giving the file name used for the
        // download.
        assertEquals("Starting Download : Lanternkeeper of Skellow Rock- sofatv.mp4", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        // The queued download is found by the id kept in the Downloader's mDownloadedFileID field,
        // and its URI must be the absolute source URL.
        assertEquals(pages.url("/only.mp4").toString(), shadowOf(shadowOf(downloads).getRequest(ReflectionHelpers.<Long>getField(screen.Downloader, "mDownloadedFileID"))).getUri().toString());
    }

    @Test
    public void offlineAPageLinkIsNotFetched() throws Exception {
        // The server runs only so that url() works; nothing is enqueued, because no request is
        // expected.
        pages.start();
        MovieActivity_2 screen = open(pages.url("/watch/lantern").toString());
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        screen.findViewById(R.id.watch_button_2).performClick();
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        // Zero requests shows that the page was never fetched.
        assertEquals(0, pages.getRequestCount());
    }

    @Test
    public void anUnreadablePageEndsTheWaitWithoutOptions() throws Exception {
        // A 404 gives the screen no page to parse.
        pages.enqueue(new MockResponse().setResponseCode(404));
        pages.start();
        MovieActivity_2 screen = open(pages.url("/gone").toString());
        screen.findViewById(R.id.watch_button_2).performClick();
        final AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(wait instanceof ProgressDialog && wait.isShowing());
        TestServer.idleUntil(() -> !wait.isShowing());
        // The latest dialog is still the dismissed wait dialog, so no quality or options dialog
        // was created after the failure.
        assertEquals(wait, ShadowAlertDialog.getLatestAlertDialog());
    }
}
