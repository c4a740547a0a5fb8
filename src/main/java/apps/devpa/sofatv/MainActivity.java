/*
 * Home screen that wires five buttons to the screens they open and puts SettingsFragment into the
 * settings container. It also offers static helpers that size poster cards from the width of the
 * screen.
 */
package apps.devpa.sofatv;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import apps.devpa.sofatv.Bollywood.LatestMovies_B;
import apps.devpa.sofatv.Hollywood.AddMovie_2;
import apps.devpa.sofatv.Hollywood.Discover_Hollywood;
import apps.devpa.sofatv.TV_Shows.AddTVShow;
import apps.devpa.sofatv.TV_Shows.TVShowList;

/**
 * Home screen: a button for each top-level screen, with the settings shown below them.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        open(R.id.hollywood_button, Discover_Hollywood.class);
        open(R.id.bollywood_button, LatestMovies_B.class);
        open(R.id.tvshows_button, TVShowList.class);
        open(R.id.add_movie_button, AddMovie_2.class);
        open(R.id.add_tvshow_button, AddTVShow.class);
        // The fragment is added only on first creation; after a rotation the framework restores
        // the existing fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.settings_container, new SettingsFragment()).commit();
        }
    }

    /**
     * Each button starts its screen with a plain explicit intent that carries no extras.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    /**
     * Width of the device display in pixels, taken from the system resources rather than from any
     * activity or window.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Poster images are 2:3, so a card of the given width is one and a half times as high.
     */
    public static int getMeasuredPosterHeight(int width) {
        // Integer arithmetic drops the fraction: a width of 301 gives 903 / 2 = 451.
        return width * 3 / 2;
    }
}
