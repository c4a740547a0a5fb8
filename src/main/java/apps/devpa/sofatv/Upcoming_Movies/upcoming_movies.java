package apps.devpa.sofatv.Upcoming_Movies;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import apk.tool.patcher.hifi2007RemoveAdsjava;

import apps.devpa.sofatv.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * Lists upcoming movies. Tapping one opens MovieActivity_3 with that movie's id and title.
 */
public class upcoming_movies extends AppCompatActivity {
    private RecyclerView moviesList;
    private SwipeRefreshLayout refresh;
    private MoviesAdapter adapter;
    private MoviesRepository moviesRepository;
    private int currentPage = 1;
    private boolean isFetchingMovies;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upcoming_movies);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        hifi2007RemoveAdsjava.Zero();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("fuck");
        AdRequest interRequest = new AdRequest.Builder()
                .build();
        hifi2007RemoveAdsjava.Zero();





        moviesRepository = MoviesRepository.getInstance();

        setTitle("Upcoming Movies");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        initviews();


    }

    /**
     * Runs from onCreate and again on every pull to refresh. Each run looks up the views again,
     * registers the listeners again and starts a new fetch.
     */
    public void  initviews()
    {

        refresh = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout_upcoming);
        refresh.setColorSchemeResources(R.color.colorRed, R.color.colorRed, R.color.colorRed);



        moviesList = (RecyclerView) findViewById(R.id.recyclerview_upcoming);
        // Declares that the list's own size does not change when its contents change.
        moviesList.setHasFixedSize(true);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                new AdRequest.Builder().build();
                                hifi2007RemoveAdsjava.Zero();
                            }
                        },
                        20000);
            }

        });


        // Each successful fetch builds a new adapter, so the whole list is replaced rather than
        // appended to.
        moviesRepository.getMovies(new OnGetMoviesCallback() {
            @Override
            public void onSuccess(List<MovieUpcoming> movie) {

                adapter = new MoviesAdapter(upcoming_movies.this, movie, new OnMoviesClickCallback() {
                    @Override
                    public void onClick(MovieUpcoming movie) {
                        Intent intent = new Intent(upcoming_movies.this, MovieActivity_3.class);
                        // These keys must match MovieActivity_3.MOVIE_ID and TITLE. The literals
                        // repeat those constants' values.
                        intent.putExtra("movie_id", movie.getId());
                        intent.putExtra("Title", movie.getTitle());
                        startActivity(intent);
                        if (mInterstitialAd.isLoaded()) {
                            hifi2007RemoveAdsjava.Zero();
                        }
                    }
                });
                moviesList.setAdapter(adapter);

            }

            @Override
            public void onError() {
                // Only the message is shown. The previous list, if any, stays on screen.
                Toast.makeText(upcoming_movies.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });




        refresh.setOnRefreshListener (new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initviews();
                // The spinner stops at once, before the new fetch completes.
                refresh.setRefreshing(false);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
