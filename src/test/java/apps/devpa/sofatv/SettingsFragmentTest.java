/*
 * Robolectric tests for the settings list shown by MainActivity. Each test clicks a preference by
 * key, then checks the dialog it opens, the values saved in the Subtitle, Player and default
 * shared preferences, and the summary shown. The player tests vary the installed packages and
 * whether storage permission is granted. They also replace the AsyncTask executor to control when
 * the player download runs. The update test points the update check at a MockWebServer through a
 * system property.
 */
package apps.devpa.sofatv;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Rebuilt in some tests after packages are installed, so the settings see them from creation.
     */
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks the preference with the given key and idles the main looper so its dialog is showing
     * on return. A missing key fails the test.
     */
    private Preference click(String key) {
        ListView list = activity.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Preference preference = (Preference) list.getAdapter().getItem(i);
            if (key.equals(preference.getKey())) {
                list.performItemClick(null, i, i);
                shadowOf(getMainLooper()).idle();
                return preference;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    private SharedPreferences subtitle() {
        return activity.getSharedPreferences("Subtitle", Context.MODE_PRIVATE);
    }

    private SharedPreferences tinyDB() {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Test
    public void languageChoiceIsSavedAndShown() {
        Preference language = click("language");
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.rcList);
        // Position 5 is French. Both the name and the three-letter code "fre" are saved, in
        // different stores.
        list.performItemClick(null, 5, 5);
        assertEquals("French", subtitle().getString("Language", null));
        assertEquals("fre", tinyDB().getString("country_code_alpha3", null));
        assertEquals("French", language.getSummary());
        // Choosing a language also dismisses the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sizeChoiceIsSavedAndShown() {
        Preference size = click("subsize");
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.rcOption);
        // Before any choice, row 7 shows 21 in the accent colour, marking it as the current size.
        TextView marked = (TextView) list.getAdapter().getView(7, null, list);
        assertEquals("21", marked.getText().toString());
        assertEquals(activity.getColor(R.color.colorAccent), marked.getCurrentTextColor());
        // Row 4 saves size 18 and index 4. The fallback 7 in getInt only matters if nothing were
        // saved.
        list.performItemClick(null, 4, 4);
        assertEquals(18, subtitle().getInt("Size", 0));
        assertEquals(4, tinyDB().getInt("index_sub_size", 7));
        assertEquals("18sp", size.getSummary());
    }

    @Test
    public void colourChoiceIsSaved() {
        click("subcolor");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ColorPickerView picker = (ColorPickerView) shadowOf(dialog).getView();
        // Picks the colour of the picker's second child, and the positive button then saves it.
        picker.getChildAt(1).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The same colour is saved under "Color" and under "color_sub".
        assertEquals(0xFFFF0000, subtitle().getInt("Color", 0));
        assertEquals(0xFFFF0000, tinyDB().getInt("color_sub", 0));
    }

    @Test
    public void dialogsOpen() {
        click("faq");
        ViewGroup faq = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The FAQ title is the first child of the content view's first child.
        TextView title = (TextView) ((ViewGroup) faq.getChildAt(0)).getChildAt(0);
        assertEquals("FAQ", title.getText().toString());
        click("about");
        TextView info = ShadowDialog.getLatestDialog().findViewById(R.id.tvInfo);
        assertTrue(info.getText().toString().startsWith("SofaTV\nVersion 1.0"));
        click("changelog");
        AlertDialog log = ShadowAlertDialog.getLatestAlertDialog();
        WebView web = (WebView) shadowOf(log).getView();
        // The changelog is loaded into a WebView as data, so its text is checked through the last
        // loaded data.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Built-in player"));
    }

    @Test
    public void linksStartViewIntents() {
        click("website");
        // Each link preference starts an intent with its link as data.
        assertEquals("https://website.example/sofatv", shadowOf(activity).getNextStartedActivity().getDataString());
        click("donate");
        Intent donate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, donate.getAction());
        assertEquals("https://www.paypal.me/exampledonations", donate.getDataString());
        click("telegram");
        assertEquals("https://t.me/example_channel", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void playerFlipsWhenSofaPlayerInstalled() {
        PackageInfo info = new PackageInfo();
        info.packageName = "apps.devpa.sofaplayer";
        // The activity is built again after the install, so the settings see the installed player.
        shadowOf(activity.getPackageManager()).installPackage(info);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Preference player = click("player");
        assertEquals("Built in", player.getSummary());
        // With the player installed, item 1 switches to it: the summary flips and externalplayer
        // becomes true.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Sofa Player", player.getSummary());
        SharedPreferences prefs = activity.getSharedPreferences("Player", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("externalplayer", false));
        click("player");
        // Item 0 switches back and stores false.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("Built in", player.getSummary());
        assertFalse(prefs.getBoolean("externalplayer", true));
    }

    @Test
    public void sofaPlayerMissingOpensStore() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Only the store app is installed, so the player is absent.
        shadowOf(activity.getPackageManager()).installPackage(store);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Preference player = click("player");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Choosing the external player opens the store entry for its package instead.
        assertEquals("market://details?id=apps.devpa.sofaplayer", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("Built in", player.getSummary());
        // The summary stays "Built in" while externalplayer is already saved as true.
        assertTrue(activity.getSharedPreferences("Player", Context.MODE_PRIVATE).getBoolean("externalplayer", false));
    }

    @Test
    public void sofaPlayerDownloadWaitsForStoragePermission() {
        // With neither app installed and no permission, choosing item 1 asks for storage
        // permission and shows no toast.
        click("player");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void failedSofaPlayerDownloadIsNotInstalled() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Running tasks inline makes the download finish during the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        click("player");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(getMainLooper()).idle();
        assertEquals("Error in Updating...Please try Later", ShadowToast.getTextOfLatestToast());
        // After the failed download, nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sofaPlayerDownloadEndingAfterSettingsClosedIsQuiet() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<Runnable> tasks = new ArrayList<>();
        // Tasks are queued so they can run after the activity is gone.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        click("player");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Settings are destroyed before the queued download task runs.
        controller.pause().stop().destroy();
        tasks.get(0).run();
        shadowOf(getMainLooper()).idle();
        // The click and the late task together show only one toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void updateCheckOffersNewerVersion() throws Exception {
        MockWebServer server = new MockWebServer();
        // The answer is latestVersionCode 2, which the check treats as newer and offers.
        server.enqueue(new MockResponse().setBody("{\"latestVersionCode\": 2, \"latestVersion\": \"1.1\", \"url\": \"https://downloads.example/new.apk\"}"));
        // The update check reads its URL from this property.
        System.setProperty("sofatv.update.url", server.url("/update.json").toString());
        click("update");
        TestServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update available", shadowOf(dialog).getTitle().toString());
        // The positive button opens the url from the JSON answer.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("https://downloads.example/new.apk", shadowOf(activity).getNextStartedActivity().getDataString());
        // Cleared so later tests use the default update address.
        System.clearProperty("sofatv.update.url");
        server.shutdown();
    }
}
