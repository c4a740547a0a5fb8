/*
 * Builds a discovery screen of Hollywood titles. Five buttons open category screens, and an
 * auto-advancing slider plus four horizontal rows are filled by live Firestore snapshot listeners
 * on the "Hollywood" collection. An upcoming row comes from MoviesRepository through a callback.
 * Every listener rebuilds its own adapter on each snapshot and writes it into the shared list and
 * adapter fields. onCreate keeps the slider Timer and every ListenerRegistration so that onDestroy
 * can stop them once the activity is gone.
 */
package apps.devpa.sofatv.Hollywood;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apk.tool.patcher.hifi2007RemoveAdsjava;

import apps.devpa.sofatv.R;
import apps.devpa.sofatv.Upcoming_Movies.MovieActivity_3;
import apps.devpa.sofatv.Upcoming_Movies.MovieUpcoming;
import apps.devpa.sofatv.Upcoming_Movies.MoviesAdapter;
import apps.devpa.sofatv.Upcoming_Movies.MoviesRepository;
import apps.devpa.sofatv.Upcoming_Movies.OnGetMoviesCallback;
import apps.devpa.sofatv.Upcoming_Movies.OnMoviesClickCallback;
import apps.devpa.sofatv.Upcoming_Movies.upcoming_movies;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.Nullable;

public class Discover_Hollywood extends AppCompatActivity{
    /**
     * Assigned in onCreate before any query is built. Being static, it keeps the reference beyond
     * this activity instance.
     */
    public static FirebaseFirestore db;
    private RecyclerView MoviesRV_latest;
    private RecyclerView MoviesRV_popular;
    private RecyclerView MoviesRV_toprated;
    private RecyclerView MoviesRV_Marvel;
    private RecyclerView MoviesRV_Upcoming;
    private MoviesRepository moviesRepository;
    private MoviesAdapter adapter_upcoming;
    /**
     * Shared by the latest, popular, top-rated and marvel listeners, and each one replaces it.
     * After several callbacks it holds whichever row's adapter was built most recently.
     */
    RecyclerViewAdapter_2 adapter;
    /**
     * Reassigned to a fresh ArrayList by every snapshot listener, the slider's included. It
     * therefore mirrors only the last query that delivered, and an adapter built earlier keeps the
     * list it was given.
     */
    List<Movie_2> list = new ArrayList<>();
    ProgressDialog progressDialog;
    DatabaseReference databaseReference;
    private Button latest;
    private Button popular;
    private Button toprated;
    private Button marvel;
    private Button upcoming;
    private InterstitialAd mInterstitialAd;
    private ViewPager sliderpager;
    private TabLayout indicator;
    /**
     * Created again on each slider snapshot and cancelled in onDestroy. A non-null value means a
     * SliderTimer may still be scheduled.
     */
    private Timer timer;
    /**
     * Collects the handle of every snapshot listener added in onCreate. Without removing them in
     * onDestroy, Firestore would keep calling back into a destroyed activity.
     */
    private List<ListenerRegistration> registrations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_hollywood_layout);
        MoviesRV_latest = findViewById(R.id.Rv_movies_latest_2);
        MoviesRV_popular = findViewById(R.id.Rv_movies_popular_2);
        MoviesRV_toprated = findViewById(R.id.Rv_movies_toprated_2);
        MoviesRV_Marvel=findViewById(R.id.Rv_movies_marvel);
        MoviesRV_Upcoming=findViewById(R.id.Rv_movies_upcoming);
        latest = findViewById(R.id.latest_discover_2);
        popular = findViewById(R.id.popular_discover_2);
        toprated = findViewById(R.id.toprated_discover_2);
        marvel=findViewById(R.id.marvel_discover);
        upcoming=findViewById(R.id.upcoming_discover);
        sliderpager = findViewById(R.id.slider_pager_2);
        indicator =findViewById(R.id.indicator_2);
        setTitle("Discover");

        moviesRepository=MoviesRepository.getInstance();


        mInterstitialAd = new InterstitialAd(Discover_Hollywood.this);
        mInterstitialAd.setAdUnitId("fuck");
        // Ad loading and showing are stubbed out by hifi2007RemoveAdsjava
        new AdRequest.Builder().build();
        hifi2007RemoveAdsjava.Zero();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                final Handler handler = new Handler();
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        new AdRequest.Builder().build();
                        hifi2007RemoveAdsjava.Zero();
                    }
                };
                handler.postDelayed(runnable, 20000);
            }
        });


        // Each of the five buttons starts its category activity from the application context. The
        // anonymous class's intent field is simply overwritten on every click.
        latest.setOnClickListener(new View.OnClickListener() {

            Intent intent;



            @Override
            public void onClick(View v) {

                intent = new Intent(getApplicationContext(), LatestMovies_H.class);
                startActivity(intent);


                if ( mInterstitialAd.isLoaded() ) hifi2007RemoveAdsjava.Zero();

            }


        });


        // Opens the popular-movies screen, following the same pattern as the latest button.
        popular.setOnClickListener(new View.OnClickListener() {

            Intent intent;



            @Override
            public void onClick(View v) {

                intent = new Intent(getApplicationContext(), PopularMovies_H.class);
                startActivity(intent);


                if ( mInterstitialAd.isLoaded() ) hifi2007RemoveAdsjava.Zero();

            }


        });


        // Opens the top-rated screen.
        toprated.setOnClickListener(new View.OnClickListener() {

            Intent intent;



            @Override
            public void onClick(View v) {

                intent = new Intent(getApplicationContext(), TopRatedMovies_H.class);
                startActivity(intent);


                if ( mInterstitialAd.isLoaded() ) hifi2007RemoveAdsjava.Zero();

            }


        });

        // Opens the marvel_movies screen.
        marvel.setOnClickListener(new View.OnClickListener() {

            Intent intent;



            @Override
            public void onClick(View v) {

                intent = new Intent(getApplicationContext(), marvel_movies.class);
                startActivity(intent);


                if ( mInterstitialAd.isLoaded() ) hifi2007RemoveAdsjava.Zero();

            }


        });
        // Opens upcoming_movies, an activity from the Upcoming_Movies package rather than this
        // one.
        upcoming.setOnClickListener(new View.OnClickListener() {

            Intent intent;



            @Override
            public void onClick(View v) {

                intent = new Intent(getApplicationContext(), upcoming_movies.class);
                startActivity(intent);


                if ( mInterstitialAd.isLoaded() ) hifi2007RemoveAdsjava.Zero();

            }


        });





        // Shown before any listener is attached. Only the slider and latest listeners dismiss it,
        // on success or on error, so it can close before the other rows have loaded.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Movies");
        progressDialog.show();

        db = FirebaseFirestore.getInstance();

        // Slider source: the 7 newest documents by release_date. A snapshot listener fires once
        // with the initial results and again on every later change, so this body can run many
        // times. Documents that lack release_date are left out by Firestore's orderBy.
        registrations.add(db.collection("Hollywood").orderBy("release_date", Query.Direction.DESCENDING).limit(7).addSnapshotListener(new EventListener<QuerySnapshot>() {


            @Override
            public void onEvent(@Nullable QuerySnapshot queryDocumentSnapshots, @Nullable FirebaseFirestoreException e) {

                // Firestore delivers either a snapshot or an exception. When e is null,
                // queryDocumentSnapshots is the usable result.
                if (e == null) {
                    // A new list is allocated rather than the old one cleared, so no adapter from
                    // an earlier callback sees its data change underneath it.
                    list = new ArrayList<>();
                    for (DocumentSnapshot q : queryDocumentSnapshots.getDocuments()) {
                        // toObject maps document fields onto Movie_2 properties by name. Fields
                        // with no matching property are not copied.
                        Movie_2 movie = q.toObject(Movie_2.class);
                        list.add(movie);
                    }


                    // A tap opens MovieActivity_2 with the id, video, title and poster path. The
                    // extra keys must match the ones MovieActivity_2 reads.
                    final SliderPagerAdapter_Hollywood adapter= new SliderPagerAdapter_Hollywood(Discover_Hollywood.this, list, new OnMoviesClickCallback_C() {
                        @Override
                        public void onClick(Movie_2 movie) {
                            final Intent intent = new Intent(Discover_Hollywood.this, MovieActivity_2.class);
                            intent.putExtra("movie_id", movie.getId());
                            intent.putExtra("Video", movie.getVideo());
                            intent.putExtra("Title", movie.getTitle());
                            intent.putExtra("Poster2", movie.getPoster_path());
                            startActivity(intent);
                            if ( mInterstitialAd.isLoaded() ) hifi2007RemoveAdsjava.Zero();
                        }
                    });
                    sliderpager.setAdapter(adapter);
                    // A cancelled Timer cannot be scheduled again, so a new one is made each time.
                    // Cancelling the old one first keeps repeated snapshots from leaving several
                    // timers advancing the pager together.
                    if (timer != null) timer.cancel();
                    timer = new Timer();
                    // First advance after 4000 ms, then every 6000 ms. At fixed rate, runs that
                    // were delayed are caught up rather than skipped.
                    timer.scheduleAtFixedRate(new SliderTimer(), 4000, 6000);
                    // The true argument makes the tab dots refresh whenever the pager's adapter
                    // content changes.
                    indicator.setupWithViewPager(sliderpager, true);
                    progressDialog.dismiss();



                } else {
                    // On failure the dialog still closes and the error message is shown briefly.
                    progressDialog.dismiss();
                    Toast.makeText(Discover_Hollywood.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }


        }));











        // Latest row: the same newest-first order as the slider but 12 documents, so its first 7
        // match the slider.
        registrations.add(db.collection("Hollywood").orderBy("release_date", Query.Direction.DESCENDING).limit(12).addSnapshotListener(new EventListener<QuerySnapshot>() {


            @Override
            public void onEvent(@Nullable QuerySnapshot queryDocumentSnapshots, @Nullable FirebaseFirestoreException e) {

                if ( e == null )

                {


                    list = new ArrayList<>();
                    for (DocumentSnapshot q : queryDocumentSnapshots.getDocuments()) {
                        Movie_2 movie = q.toObject(Movie_2.class);
                        list.add(movie);
                    }


                    adapter = new RecyclerViewAdapter_2(Discover_Hollywood.this, list, new OnMoviesClickCallback_C() {
                        @Override
                        public void onClick(Movie_2 movie) {
                            final Intent intent = new Intent(Discover_Hollywood.this, MovieActivity_2.class);
                            intent.putExtra("movie_id", movie.getId());
                            intent.putExtra("Video", movie.getVideo());
                            intent.putExtra("Title", movie.getTitle());
                            intent.putExtra("Poster2", movie.getPoster_path());
                            startActivity(intent);
                            if ( mInterstitialAd.isLoaded() ) hifi2007RemoveAdsjava.Zero();

                        }
                    });
                    // The adapter is attached before the layout manager is set. Each snapshot
                    // installs a new horizontal, non-reversed LinearLayoutManager.
                    MoviesRV_latest.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    MoviesRV_latest.setLayoutManager(new LinearLayoutManager(Discover_Hollywood.this, LinearLayoutManager.HORIZONTAL, false));
                    progressDialog.dismiss();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(Discover_Hollywood.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }


        }));










        // Popular row: with no orderBy, Firestore returns the first 12 documents in document-ID
        // order. That set is then shuffled on the client.
        registrations.add(db.collection("Hollywood").limit(12).addSnapshotListener(new EventListener<QuerySnapshot>() {


            @Override
            public void onEvent(@Nullable QuerySnapshot queryDocumentSnapshots, @Nullable FirebaseFirestoreException e) {
                if ( e == null ) {


                    list = new ArrayList<>();
                    for (DocumentSnapshot q : queryDocumentSnapshots.getDocuments()) {
                        Movie_2 movie = q.toObject(Movie_2.class);
                        list.add(movie);
                    }

                    // Only the order of those 12 is randomized, and it changes on every snapshot.
                    // For example, items A, B, C may display as C, A, B and later as B, C, A.
                    Collections.shuffle(list);
                    adapter = new RecyclerViewAdapter_2(Discover_Hollywood.this, list, new OnMoviesClickCallback_C() {
                        @Override
                        public void onClick(Movie_2 movie) {
                            final Intent intent = new Intent(Discover_Hollywood.this, MovieActivity_2.class);
                            intent.putExtra("movie_id", movie.getId());
                            intent.putExtra("Video", movie.getVideo());
                            intent.putExtra("Title", movie.getTitle());
                            intent.putExtra("Poster2", movie.getPoster_path());
                            startActivity(intent);
                            if ( mInterstitialAd.isLoaded() ) hifi2007RemoveAdsjava.Zero();

                        }
                    });
                    MoviesRV_popular.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    MoviesRV_popular.setLayoutManager(new LinearLayoutManager(Discover_Hollywood.this, LinearLayoutManager.HORIZONTAL, false));

                } else {
                    // This listener never dismisses the progress dialog. An error only raises a
                    // toast.
                    Toast.makeText(Discover_Hollywood.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }


        }));



        // Top-rated row: 12 documents by vote_average, highest first. Documents without a
        // vote_average field are excluded by Firestore.
        registrations.add(db.collection("Hollywood").orderBy("vote_average", Query.Direction.DESCENDING).limit(12).addSnapshotListener(new EventListener<QuerySnapshot>() {


            @Override
            public void onEvent(@Nullable QuerySnapshot queryDocumentSnapshots, @Nullable FirebaseFirestoreException e) {
                if ( e == null ) {


                    list = new ArrayList<>();
                    for (DocumentSnapshot q : queryDocumentSnapshots.getDocuments()) {
                        Movie_2 movie = q.toObject(Movie_2.class);
                        list.add(movie);
                    }

                    adapter = new RecyclerViewAdapter_2(Discover_Hollywood.this, list, new OnMoviesClickCallback_C() {
                        @Override
                        public void onClick(Movie_2 movie) {
                            final Intent intent = new Intent(Discover_Hollywood.this, MovieActivity_2.class);
                            intent.putExtra("movie_id", movie.getId());
                            intent.putExtra("Video", movie.getVideo());
                            intent.putExtra("Title", movie.getTitle());
                            intent.putExtra("Poster2", movie.getPoster_path());
                            startActivity(intent);
                            if ( mInterstitialAd.isLoaded() ) hifi2007RemoveAdsjava.Zero();

                        }
                    });
                    MoviesRV_toprated.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    MoviesRV_toprated.setLayoutManager(new LinearLayoutManager(Discover_Hollywood.this, LinearLayoutManager.HORIZONTAL, false));

                } else {
                    Toast.makeText(Discover_Hollywood.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }


        }));


        // Marvel row: an equality filter on type combined with an orderBy on a different field.
        // Firestore needs a composite index for this, and without one the listener receives an
        // error that surfaces as the toast below.
        registrations.add(db.collection("Hollywood").whereEqualTo("type","marvel").orderBy("release_date",Query.Direction.DESCENDING).limit(12).addSnapshotListener(new EventListener<QuerySnapshot>() {


            @Override
            public void onEvent(@Nullable QuerySnapshot queryDocumentSnapshots, @Nullable FirebaseFirestoreException e) {

                if ( e == null ) {


                    list = new ArrayList<>();
                    for (DocumentSnapshot q : queryDocumentSnapshots.getDocuments()) {
                        Movie_2 movie = q.toObject(Movie_2.class);
                        list.add(movie);
                    }


                    adapter = new RecyclerViewAdapter_2(Discover_Hollywood.this, list, new OnMoviesClickCallback_C() {
                        @Override
                        public void onClick(Movie_2 movie) {
                            final Intent intent = new Intent(Discover_Hollywood.this, MovieActivity_2.class);
                            intent.putExtra("movie_id", movie.getId());
                            intent.putExtra("Video", movie.getVideo());
                            intent.putExtra("Title", movie.getTitle());
                            intent.putExtra("Poster2", movie.getPoster_path());
                            startActivity(intent);
                            if ( mInterstitialAd.isLoaded() ) hifi2007RemoveAdsjava.Zero();

                        }
                    });
                    MoviesRV_Marvel.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    MoviesRV_Marvel.setLayoutManager(new LinearLayoutManager(Discover_Hollywood.this, LinearLayoutManager.HORIZONTAL, false));
                } else {
                    Toast.makeText(Discover_Hollywood.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }


        }));

        // Upcoming row: data comes through MoviesRepository's callback instead of a Firestore
        // listener. The list parameter here shadows the list field.
        moviesRepository.getMovies(new OnGetMoviesCallback() {

            @Override
            public void onSuccess(List<MovieUpcoming> list) {
                // This row uses MoviesAdapter with MovieUpcoming items. A tap opens
                // MovieActivity_3 carrying only the id and title.
                adapter_upcoming = new MoviesAdapter(Discover_Hollywood.this, list, new OnMoviesClickCallback() {
                    @Override
                    public void onClick(MovieUpcoming movie) {
                        Intent intent = new Intent(Discover_Hollywood.this, MovieActivity_3.class);
                        intent.putExtra("movie_id", movie.getId());
                        intent.putExtra("Title", movie.getTitle());
                        startActivity(intent);
                        if ( mInterstitialAd.isLoaded() ) hifi2007RemoveAdsjava.Zero();

                    }
                });

                // Unlike the Firestore rows, this adapter lives in its own field and is set up
                // once per successful callback.
                MoviesRV_Upcoming.setAdapter(adapter_upcoming);
                MoviesRV_Upcoming.setLayoutManager(new LinearLayoutManager(Discover_Hollywood.this, LinearLayoutManager.HORIZONTAL, false));
            }

            @Override
            public void onError() {
                // Every repository failure shows this fixed message, whatever its cause.
                Toast.makeText(Discover_Hollywood.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });


    }








        /**
         * Inflates menu_discover and wires the favorites item to open favorites_movies_Hollywood.
         * Returning true makes the menu visible.
         */
        @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_discover, menu);

        menu.findItem(R.id.action_favorites).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returning false below leaves the item unconsumed, so the normal menu dispatch
                // such as onOptionsItemSelected still runs after the activity starts.
                Intent intent = new Intent(getApplicationContext(), favorites_movies_Hollywood.class);
                startActivity(intent);
                return false;
            }
        });

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
        for (ListenerRegistration registration : registrations) registration.remove();
    }


    /**
     * TimerTask run on the Timer's background thread. ViewPager may only be changed on the UI
     * thread, so the step is posted through runOnUiThread.
     */
    class SliderTimer extends TimerTask
    {
        @Override
        public void run(){
            Discover_Hollywood.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The shared list is overwritten by the other queries, so use the slider's own page count
                    if ( sliderpager.getCurrentItem() < sliderpager.getAdapter().getCount() - 1 ){

                        // Advances one page while the current page is not the last one.
                        sliderpager.setCurrentItem(sliderpager.getCurrentItem() + 1 );

                    }

                    else
                    {
                        // Wraps around to the first page. With 7 pages, index 6 fails the test
                        // above (6 < 6 is false), so the slider returns to 0.
                        sliderpager.setCurrentItem(0);
                    }



                }
            });
        }
    }


}
