/*
 * Robolectric tests that drive PlayerActivity through intents, buttons, touch swipes, remote keys,
 * the back dialog and pausing, then check the ExoPlayer state and the views that result.
 * PlayerSubtitlesTest also uses the static helpers here. video writes a one-byte file, an optional
 * .srt beside it, and a 600000 ms duration for the shadow metadata retriever. intent packs the
 * path, titlemovie and id extras, and start builds the activity and idles it. The main looper only
 * runs when a helper or a test idles it, so positions and text change only at those points.
 */
package apps.devpa.sofatv.ExoPlayer;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import apps.devpa.sofatv.ExoPlayer.database.DatabaseHelper;
import apps.devpa.sofatv.ExoPlayer.service.SynRecentService;
import apps.devpa.sofatv.R;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /** A 10-minute local video in Movies/ on external storage, with the given .srt beside it. */
    static File video(String srt) throws Exception {
        // Both storage permissions are granted on the shadow application before any file is
        // written under external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(Environment.getExternalStorageDirectory(), "Movies");
        dir.mkdirs();
        File video = new File(dir, "film.mp4");
        // The content is one byte; the only duration the tests rely on is the one registered with
        // the metadata retriever below.
        Files.write(video.toPath(), new byte[]{0});
        // The .srt takes the video's base name so that it sits beside film.mp4; a null argument
        // writes no subtitle file.
        if (srt != null) Files.write(new File(dir, "film.srt").toPath(), srt.getBytes(StandardCharsets.UTF_8));
        // 600000 ms is ten minutes, so the tests expect 10:00 as the end time and a seek to the
        // bar's middle to land at 300 s.
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "600000");
        return video;
    }

    static Intent intent(File video, String title, String id) {
        // A null title or id is put as a null extra; the test without a title relies on this.
        return new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("path", video.getAbsolutePath()).putExtra("titlemovie", title).putExtra("id", id);
    }

    static ActivityController<PlayerActivity> start(Intent intent) {
        // setup runs create, start, postCreate, resume and visible; the idle then runs work the
        // activity posted to the main looper during startup.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static SimpleExoPlayer player(PlayerActivity activity) {
        // The player is read back from the PlayerView, so tests see the instance the activity
        // attached; the cast fails if it is not a SimpleExoPlayer.
        return (SimpleExoPlayer) ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer();
    }

    /** Runs the main looper, its clock moving on, until the condition holds; fails after 10 s. */
    static void until(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each step, so a condition that already holds returns at
        // once; 1000 steps of 10 ms give the 10 s limit.
        for (int i = 0; !condition.call(); i++) {
            assertTrue("timed out", i < 1000);
            // The real sleep lets other threads make progress, and idleFor moves the looper clock
            // so delayed posts fire.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    static void click(PlayerActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click makes whatever the click posted run before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheTitleAndControlsActOnThePlayer() throws Exception {
        PlayerActivity activity = start(intent(video(null), "Lanternkeeper", null)).get();
        SimpleExoPlayer player = player(activity);
        assertEquals("Lanternkeeper", ((TextView) activity.findViewById(R.id.tvTitleMovie)).getText().toString());
        assertEquals("10:00", ((TextView) activity.findViewById(R.id.tvEnd)).getText().toString());
        assertTrue(player.getPlayWhenReady());

        // Each forward press adds 10 s: 0 to 10 to 20, and one rewind brings the position back to
        // 10.
        click(activity, R.id.ic_foward_10);
        click(activity, R.id.ic_foward_10);
        assertEquals(20, player.getCurrentPosition() / 1000);
        click(activity, R.id.ic_rewind_10);
        assertEquals(10, player.getCurrentPosition() / 1000);
        // vPlay toggles playWhenReady, so two presses return it to true.
        click(activity, R.id.vPlay);
        assertFalse(player.getPlayWhenReady());
        click(activity, R.id.vPlay);
        assertTrue(player.getPlayWhenReady());

        SeekBar bar = activity.findViewById(R.id.skProgress);
        // setProgress alone does not fire the touch callbacks, so onStopTrackingTouch is called
        // directly; 50 is expected to map to 300 s, half of 600 s.
        bar.setProgress(50);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(300, player.getCurrentPosition() / 1000);
        // One second of looper time lets the position text refresh; the "05:0" prefix leaves room
        // for the clock to run a few seconds past 05:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((TextView) activity.findViewById(R.id.tvStart)).getText().toString().startsWith("05:0"));

        PlayerView view = activity.findViewById(R.id.player_view);
        // From the starting mode, two presses reach FILL and a third reaches FIXED_WIDTH, which
        // pins the order the resize button cycles through.
        click(activity, R.id.screen_resize);
        click(activity, R.id.screen_resize);
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, view.getResizeMode());
        click(activity, R.id.screen_resize);
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, view.getResizeMode());
    }

    private static void swipe(View view, float fromX, float fromY, float toX, float toY) {
        // Sends a down, two moves and an up 50 ms apart with one shared down time, the middle move
        // making the drag gradual, then idles.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipesSeekSetVolumeAndBrightnessUnlessLocked() throws Exception {
        PlayerActivity activity = start(intent(video(null), "Film", null)).get();
        SimpleExoPlayer player = player(activity);
        View touch = activity.findViewById(R.id.touch_view);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at 2, so a change in either direction shows.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);

        // While the lock is on, both the horizontal and the vertical swipe must leave the position
        // at 0 and the volume at 2.
        click(activity, R.id.imgLock);
        assertTrue(activity.findViewById(R.id.imgLock).isActivated());
        swipe(touch, 100, 300, 300, 300);
        swipe(touch, 300, 400, 300, 100);
        assertEquals(0, player.getCurrentPosition() / 1000);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        click(activity, R.id.imgLock);
        // With the lock off, a 200 px rightward drag seeks 10 s.
        swipe(touch, 100, 300, 300, 300);
        assertEquals(10, player.getCurrentPosition() / 1000);
        // A 60 px upward drag at x 300 raises the volume from 2 to 4.
        swipe(touch, 300, 400, 300, 340);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A drag near the left edge at x 20 sets the window brightness instead; 300 px upward
        // gives 0.5.
        swipe(touch, 20, 400, 20, 100);
        assertEquals(0.5f, activity.getWindow().getAttributes().screenBrightness, 0.01f);
    }

    @Test
    public void eachRemoteRightPressSeeksTenSeconds() throws Exception {
        PlayerActivity activity = start(intent(video(null), "Film", null)).get();
        // The player is paused and back is pressed once, which hides the controls, as the
        // exit-dialog test checks through imgLock, before the keys are sent.
        click(activity, R.id.vPlay);
        activity.onBackPressed();
        for (int i = 0; i < 2; i++) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
            // Three seconds of looper time between presses keep each press separate, so two
            // presses give 20 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        assertEquals(20, player(activity).getCurrentPosition() / 1000);
        // A right press and then a left press with no idle between them leave the position at 20 s
        // when it is checked.
        for (int key : new int[]{KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT}) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals(20, player(activity).getCurrentPosition() / 1000);
    }

    @Test
    public void exitDialogFromBackPausesCancelResumesYesFinishes() throws Exception {
        PlayerActivity activity = start(intent(video(null), "Film", null)).get();
        click(activity, R.id.imgBack);
        // The back button opens a dialog and pauses playback; NEGATIVE closes it and resumes.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(player(activity).getPlayWhenReady());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player(activity).getPlayWhenReady());

        // The first back press only hides the controls; the second opens the dialog, and POSITIVE
        // finishes the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.imgLock).getVisibility());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingSavesThePositionAndTheSameIdResumesThere() throws Exception {
        File video = video(null);
        // Id 42 is the key the position is saved under.
        ActivityController<PlayerActivity> first = start(intent(video, "Film", "42"));
        click(first.get(), R.id.ic_foward_10);
        first.pause();
        // Robolectric records started services without running them, so the test builds
        // SynRecentService from the recorded intent and runs one command.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SynRecentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(SynRecentService.class, service).create().startCommand(0, 1);
        // After that command, DatabaseHelper holds 10000 ms for id 42.
        assertEquals(10, new DatabaseHelper(RuntimeEnvironment.getApplication()).getPlayPos("42") / 1000);
        first.stop().destroy();

        // A new activity with id 42 resumes at 10 s, while id 43 has nothing saved and starts at
        // 0.
        PlayerActivity again = start(intent(video, "Film", "42")).get();
        assertEquals(10, player(again).getCurrentPosition() / 1000);
        PlayerActivity other = start(intent(video, "Film", "43")).get();
        assertEquals(0, player(other).getCurrentPosition() / 1000);
    }

    @Test
    public void viewIntentPlaysItsUriWithItsTitle() throws Exception {
        File video = video(null);
        // An ACTION_VIEW intent with a file Uri and EXTRA_TITLE, without the path or titlemovie
        // extras.
        PlayerActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(video))
                .setClass(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra(Intent.EXTRA_TITLE, "Shared clip")).get();
        assertEquals("Shared clip", ((TextView) activity.findViewById(R.id.tvTitleMovie)).getText().toString());
        assertEquals(600000, player(activity).getDuration());
    }

    @Test
    public void teatvPlaysItsDataFileAndWritesThePositionBack() throws Exception {
        File video = video(null);
        File data = new File(Environment.getExternalStorageDirectory(), "Teatv/data.txt");
        data.getParentFile().mkdirs();
        // data.txt holds the JSON read when EXTRA_TEXT is teatv: the url, the title, a start
        // position of 30000 ms, the type and the movie id.
        Files.write(data.toPath(), ("{\"url\":\"" + video.getAbsolutePath() + "\",\"title\":\"Tea film\","
                + "\"currentPosPlay\":30000,\"type\":0,\"mMovieID\":7}").getBytes(StandardCharsets.UTF_8));
        ActivityController<PlayerActivity> controller = start(new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra(Intent.EXTRA_TEXT, "teatv"));
        assertEquals("Tea film", ((TextView) controller.get().findViewById(R.id.tvTitleMovie)).getText().toString());
        assertEquals(30, player(controller.get()).getCurrentPosition() / 1000);
        click(controller.get(), R.id.ic_foward_10);
        controller.pause();
        File recent = new File(Environment.getExternalStorageDirectory(), "Teatv/recent.txt");
        // until sleeps for real between steps, so the refresh broadcast can arrive before
        // recent.txt is read.
        until(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        assertEquals("teatv.refresh.recent", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        // With the player at 40 s, 30 s plus one forward press, the value written back under
        // playPos is 400.
        assertTrue(new String(Files.readAllBytes(recent.toPath())).contains("\"playPos\":400"));
    }
}
