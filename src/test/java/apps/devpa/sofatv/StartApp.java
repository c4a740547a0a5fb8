package apps.devpa.sofatv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README: mvn -q test -Dtest=StartApp): starts the stub TMDb/OpenSubtitles server on
 * the sample catalogue, launches the app in Robolectric and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // The stub must be running before the activity is built, because it sets the base-URL
        // properties that the repositories read when they are first created.
        System.out.println("Stub server on port " + TestServer.start());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Home screen of " + home.getTitle() + ":");
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Invisible and gone views are skipped along with their children, so only what the screen
        // really shows is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty text views are left out to keep the output to visible labels.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
