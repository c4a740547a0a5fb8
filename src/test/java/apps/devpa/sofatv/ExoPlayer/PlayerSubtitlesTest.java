/*
 * Robolectric tests for the player's subtitles: showing an .srt found beside a local video,
 * ignoring a malformed one, and searching by name, language, season and episode, then downloading
 * and applying a result. They reuse PlayerActivityTest's helpers and add openSearch, pick, find
 * and name, which walk the subtitle menu, the search dialog and the results list in that order.
 * TestServer is started before each test, and the file names and cue text expected from a search
 * come from its replies.
 */
package apps.devpa.sofatv.ExoPlayer;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import apps.devpa.sofatv.ExoPlayer.subtitles.FatalParsingException;
import apps.devpa.sofatv.ExoPlayer.utils.TinyDB;
import apps.devpa.sofatv.R;
import apps.devpa.sofatv.TestServer;

import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static apps.devpa.sofatv.ExoPlayer.PlayerActivityTest.click;
import static apps.devpa.sofatv.ExoPlayer.PlayerActivityTest.intent;
import static apps.devpa.sofatv.ExoPlayer.PlayerActivityTest.player;
import static apps.devpa.sofatv.ExoPlayer.PlayerActivityTest.start;
import static apps.devpa.sofatv.ExoPlayer.PlayerActivityTest.until;
import static apps.devpa.sofatv.ExoPlayer.PlayerActivityTest.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerSubtitlesTest {

    /**
     * Two cues, 1 s to 4 s "Hello there" and 5 s to 8 s "Second"; the gap at 4.5 s checks that the
     * text hides between cues.
     */
    static final String SRT = "1\n00:00:01,000 --> 00:00:04,000\nHello there\n\n2\n00:00:05,000 --> 00:00:08,000\nSecond\n";

    @Before
    public void startServer() {
        TestServer.start();
    }

    /** Subtitles button, then "Search by name": the search dialog. */
    private static Dialog openSearch(PlayerActivity activity) {
        click(activity, R.id.imgSubtitle);
        // Item 0 of the subtitle menu opens the name search, which then becomes the latest dialog.
        pick(ShadowDialog.getLatestDialog(), 0);
        return ShadowDialog.getLatestDialog();
    }

    private static void pick(Dialog dialog, int position) {
        // The subtitle menu and the language dialog both keep their items in rcList.
        pick((ListView) dialog.findViewById(R.id.rcList), position);
    }

    private static void pick(ListView list, int position) {
        // performItemClick goes through the list's item listener, and the idle runs what that
        // click posted.
        shadowOf(list).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Finds with the search dialog's name; the list of found subtitles once filled. */
    private static ListView find(Dialog search) throws Exception {
        search.findViewById(R.id.tvFind).performClick();
        // Results appear in a new AlertDialog; the wait ends once the adapter has a row or
        // tvSubError is visible, so an empty search still returns instead of timing out.
        Dialog found = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = found.findViewById(R.id.rcList);
        until(() -> list.getAdapter().getCount() > 0 || found.findViewById(R.id.tvSubError).getVisibility() == View.VISIBLE);
        return list;
    }

    private static String name(ListView list, int position) {
        // The row is built straight from the adapter, so no layout pass is needed; the row view is
        // assumed to be a TextView.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void showsTheSrtBesideALocalVideoInTimeUntilTurnedOff() throws Exception {
        PlayerActivity activity = start(intent(video(SRT), "Film", null)).get();
        SimpleExoPlayer player = player(activity);
        // Playback starts on, so this press pauses it; the seeks below then place the position
        // exactly.
        click(activity, R.id.vPlay);
        player.seekTo(1500);
        until(() -> "Hello there".equals(activity.tvSubtitle.getText().toString()));
        assertEquals(View.VISIBLE, activity.tvSubtitle.getVisibility());
        assertTrue(activity.tvSubtitle.getTextSize() > 0);
        // Alpha 255 means the text is drawn fully opaque.
        assertEquals(255, Color.alpha(activity.tvSubtitle.getCurrentTextColor()));
        // 4.5 s lies between the cues, so the view hides; 6 s falls inside the second cue.
        player.seekTo(4500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, activity.tvSubtitle.getVisibility());
        player.seekTo(6000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("Second", activity.tvSubtitle.getText().toString());

        click(activity, R.id.imgSubtitle);
        // Item 2 of the subtitle menu turns subtitles off; after that, even 1.5 s, inside the
        // first cue, shows nothing.
        pick(ShadowDialog.getLatestDialog(), 2);
        player.seekTo(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, activity.tvSubtitle.getVisibility());
    }

    @Test
    public void malformedSrtBesideTheVideoShowsNothing() throws Exception {
        // The timing line uses "->" and has no milliseconds, so parsing fails.
        PlayerActivity activity = start(intent(video("1\n00:00:01 -> 00:00:04\nHello\n"), "Film", null)).get();
        player(activity).seekTo(1500);
        // SubtitleAsyncTask logs under its class name as tag; the first entry must carry a
        // FatalParsingException.
        until(() -> !ShadowLog.getLogsForTag(PlayerActivity.SubtitleAsyncTask.class.getName()).isEmpty());
        assertTrue(ShadowLog.getLogsForTag(PlayerActivity.SubtitleAsyncTask.class.getName()).get(0).throwable
                instanceof FatalParsingException);
        // Extra looper time confirms that no text appears later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, activity.tvSubtitle.getVisibility());
    }

    @Test
    public void searchByNameDownloadsUnzipsAndShowsThePick() throws Exception {
        PlayerActivity activity = start(intent(video(null), "Lanternkeeper of Skellow Rock", null)).get();
        Dialog search = openSearch(activity);
        // The search field starts filled with the movie title.
        assertEquals("Lanternkeeper of Skellow Rock", ((EditText) search.findViewById(R.id.tvNameSearchSub)).getText().toString());
        ListView list = find(search);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Lanternkeeper.of.Skellow.Rock.2016.eng.srt", name(list, 0));

        // Picking the result downloads and unzips it, then shows its cues and a success toast.
        pick(list, 0);
        click(activity, R.id.vPlay);
        player(activity).seekTo(1500);
        until(() -> "The lamp has to be lit by six.".equals(activity.tvSubtitle.getText().toString()));
        assertEquals("Download sub success!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageDialogStoresTheChoiceAndSearchesInIt() throws Exception {
        PlayerActivity activity = start(intent(video(null), "Lanternkeeper of Skellow Rock", null)).get();
        Dialog search = openSearch(activity);
        TextView language = search.findViewById(R.id.country_code);
        assertEquals("english", language.getText().toString());
        language.performClick();
        // Item 5 of the language list is French; it is stored in TinyDB as country_code with "fre"
        // as country_code_alpha3, and the next search uses it.
        pick(ShadowDialog.getLatestDialog(), 5);
        assertEquals("French", language.getText().toString());
        TinyDB tinyDB = new TinyDB(RuntimeEnvironment.getApplication());
        assertEquals("French", tinyDB.getString("country_code"));
        assertEquals("fre", tinyDB.getString("country_code_alpha3"));
        assertEquals("Lanternkeeper.of.Skellow.Rock.2016.fre.srt", name(find(search), 0));
    }

    @Test
    public void emptySearchNameShowsTheMessage() throws Exception {
        PlayerActivity activity = start(intent(video(null), "Lanternkeeper of Skellow Rock", null)).get();
        Dialog search = openSearch(activity);
        // Clearing the name and finding shows only the toast, with no results dialog.
        search.findViewById(R.id.imgClear).performClick();
        search.findViewById(R.id.tvFind).performClick();
        assertEquals("Please input data to search.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutATitleTheSearchAsksForAName() throws Exception {
        // A null title leaves the search field empty, which gives the same toast.
        PlayerActivity activity = start(intent(video(null), null, null)).get();
        openSearch(activity).findViewById(R.id.tvFind).performClick();
        assertEquals("Please input data to search.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void episodeOfAShowWithEpInItsNameIsSearchedAndNothingFoundShowsTheError() throws Exception {
        // "- ss1ep2" in the name makes this an episode search; nothing comes back, so the error
        // text shows.
        PlayerActivity activity = start(intent(video(null), "Sleepy Hollow- ss1ep2", null)).get();
        ListView list = find(openSearch(activity));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.tvSubError).getVisibility());
    }

    @Test
    public void movieTitleWithDashSsAndEpIsSearchedAsAMovie() throws Exception {
        // The title has a dash, "ss" inside Glass and "ep" inside Deepwater, yet it must still be
        // searched as a movie; nothing is found and the error shows.
        PlayerActivity activity = start(intent(video(null), "Deepwater Glass - Part Two", null)).get();
        ListView list = find(openSearch(activity));
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.tvSubError).getVisibility());
    }

    @Test
    public void teatvEpisodeSearchesThatEpisode() throws Exception {
        File video = video(null);
        File data = new File(Environment.getExternalStorageDirectory(), "Teatv/data.txt");
        data.getParentFile().mkdirs();
        // type 1 with seasonPos 1 and episodePos 2 makes the search name "Breakwater Night Shift-
        // ss1ep2", which finds the S01E02 file.
        Files.write(data.toPath(), ("{\"url\":\"" + video.getAbsolutePath() + "\",\"title\":\"Breakwater Night Shift\","
                + "\"type\":1,\"seasonPos\":1,\"episodePos\":2}").getBytes(StandardCharsets.UTF_8));
        PlayerActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra(Intent.EXTRA_TEXT, "teatv")).get();
        Dialog search = openSearch(activity);
        assertEquals("Breakwater Night Shift- ss1ep2", ((EditText) search.findViewById(R.id.tvNameSearchSub)).getText().toString());
        ListView list = find(search);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Breakwater.Night.Shift.S01E02.eng.srt", name(list, 0));
    }
}
