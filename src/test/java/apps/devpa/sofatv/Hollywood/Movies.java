package apps.devpa.sofatv.Hollywood;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import apps.devpa.sofatv.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.firestore.FirebaseFirestore;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test data in the in-memory Firestore and reading of the poster grids.
 */
public final class Movies {

    static {
        // Glide and Picasso load posters from TMDb's image host: send them to a closed local port
        for (String scheme : new String[]{"http", "https"}) {
            // Static setup runs once, when this class is first loaded.
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", "9");
        }
        // Loopback is exempt from the proxy so MockWebServer and other local servers stay
        // reachable.
        System.setProperty("http.nonProxyHosts", "localhost*|127.*|[::1]");
    }

    /** Empties Firestore and registers Picasso's provider, which Robolectric leaves out. */
    public static void clear() {
        // Called before each test so documents from an earlier test do not leak into the next.
        FirebaseFirestore.getInstance().clearPersistence();
        Robolectric.setupContentProvider(PicassoProvider.class, "apps.devpa.sofatv.com.squareup.picasso");
    }

    /** A movie document as AddMovie_2 stores it; type may be null. */
    public static void add(String collection, int id, String title, String date, double vote, String type, String video) {
        Map<String, Object> movie = new HashMap<>();
        movie.put("id", id);
        movie.put("title", title);
        movie.put("release_date", date);
        movie.put("vote_average", vote);
        // The poster path is derived from the id, for example 1001 gives "/p1001.jpg", which the
        // detail-intent assertions expect.
        movie.put("poster_path", "/p" + id + ".jpg");
        movie.put("video", video);
        // When type is null the field is left out rather than stored as null.
        if (type != null) movie.put("type", type);
        // The document id is "d" + id, so adding the same id again overwrites that document.
        FirebaseFirestore.getInstance().collection(collection).document("d" + id).set(movie);
    }

    /** The titles the list shows now, after laying it out. */
    public static List<String> titles(RecyclerView list) {
        return titles(list, R.id.movie_title_id);
    }

    public static List<String> titles(RecyclerView list, int textId) {
        // Runs pending main-thread work first so adapter updates are applied before layout.
        shadowOf(Looper.getMainLooper()).idle();
        // The height is 100000 px so every row is laid out and the child count covers the whole
        // list, not just one screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // View.NO_ID only lays the list out and collects nothing; tap uses it this way.
            if (textId != View.NO_ID) titles.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return titles;
    }

    /** The class name of the screen last started from the application context. */
    public static String startedFromApp() {
        // getNextStartedActivity removes the intent from the queue, so a second call sees the next
        // one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /** The screen's options menu as the action bar makes it. */
    public static Menu menu(Activity activity) {
        // A bare MenuBuilder lets the test fill and use the options menu without an action bar.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    /** Taps the card at the position. */
    public static void tap(RecyclerView list, int position, int cardId) {
        // Lays the list out first, otherwise findViewHolderForAdapterPosition returns null for
        // rows never bound.
        titles(list, View.NO_ID);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(cardId).performClick();
    }
}
