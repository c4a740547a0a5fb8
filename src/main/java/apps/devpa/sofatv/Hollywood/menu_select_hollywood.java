/*
 * Shows the Hollywood menu screen and sends each tapped tile to its own activity: favorites,
 * popular, top rated, and the trending tile, which opens LatestMovies_H. Views are looked up after
 * the layout is set, and each click listener starts its activity from the application context
 * without passing extras, so the target screens load their data themselves.
 */
package apps.devpa.sofatv.Hollywood;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import apk.tool.patcher.hifi2007RemoveAdsjava;

import apps.devpa.sofatv.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class menu_select_hollywood extends AppCompatActivity {

    private LinearLayout popular;
    private LinearLayout toprated;
    private LinearLayout trending;
    private LinearLayout favorite;
    private LinearLayout search;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, since those ids are resolved against this
        // layout.
        setContentView(R.layout.menu_select_hollywood);


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        hifi2007RemoveAdsjava.Zero();

        popular = (LinearLayout)findViewById(R.id.popular_hollywood);
        toprated = (LinearLayout)findViewById(R.id.toprated_hollywood);
        trending = (LinearLayout)findViewById(R.id.trending_hollywood);
        favorite = (LinearLayout)findViewById(R.id.favorites_hollywood);

        // getSupportActionBar returns null when the activity's theme has no action bar, and this
        // call would then throw.
        getSupportActionBar().hide();


        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), favorites_movies_Hollywood.class);
                startActivity(intent);
            }
        });

        popular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PopularMovies_H.class);
                startActivity(intent);
            }
        });

        toprated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), TopRatedMovies_H.class);
                startActivity(intent);
            }
        });

        // The trending tile launches LatestMovies_H, not a class named for trending.
        trending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), LatestMovies_H.class);
                startActivity(intent);
            }
        });


    }
}
