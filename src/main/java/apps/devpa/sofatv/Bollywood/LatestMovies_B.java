/*
 * Shows the Bollywood Firestore collection as a paged poster grid, newest release date first.
 * Tapping a poster opens MovieActivity_2 with that movie's id, video, title and poster path.
 * onCreate builds the grid, the paging options and the FirestoreAdapter, then sets up banner and
 * interstitial ad objects; the adapter listens only between onStart and onStop. The two static
 * fields, orientation and progressBar, are shared with FirestoreAdapter and its holders, so they
 * must be set before binding or loading starts. The options menu adds a title autocomplete, backed
 * by a title list stored in Firestore, and a link to favorites.
 */
package apps.devpa.sofatv.Bollywood;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import apk.tool.patcher.hifi2007RemoveAdsjava;

import apps.devpa.sofatv.Hollywood.MovieActivity_2;
import apps.devpa.sofatv.Hollywood.RecyclerViewAdapter_2;
import apps.devpa.sofatv.Hollywood.favorites_movies_Hollywood;
import apps.devpa.sofatv.R;
import apps.devpa.sofatv.SearchComplement.ProductNamesAdapter;

import com.algolia.search.saas.Client;
import com.algolia.search.saas.Index;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.firebase.ui.firestore.paging.LoadingState;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LatestMovies_B extends AppCompatActivity {
    /**
     * Static so FirestoreAdapter can toggle it. It holds the most recent instance's bar, and
     * onDestroy clears it only if it still belongs to the instance being destroyed.
     */
    public static ProgressBar progressBar;
    private InterstitialAd FacebookinterstitialAd;
    private AdView facebookBannerView;
    RecyclerViewAdapter_2 adapter;
    /**
     * Set in initviews before any holder exists; FirestoreAdapter's holders read it to size cards
     * for 5 or 3 columns.
     */
    public static int orientation;
    LinearLayout adContainer;
    private MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive interstitial load failures to pick the retry delay, and returns to 0 on a
     * successful load.
     */
    private int retryAttempt;
    /**
     * RecyclerView for movie list item.
     */
    RecyclerView recyclerView;

    GridLayoutManager layoutManager;
    SwipeRefreshLayout refresh;
    ProgressDialog progressDialog;

    FirestorePagingOptions options;
    FirestoreAdapter madapter;
    PagedList.Config config;
    RecyclerView.OnScrollListener onScrollListener;
    private boolean isScrolling = false;
    private boolean isLastItemReached = false;
    private DocumentSnapshot lastVisible;

    // Also initializes db, which the search menu uses.
    private CollectionReference mPostsCollection =
            (db = FirebaseFirestore.getInstance()).collection("Bollywood");
    /**
     * Declared after mPostsCollection because field initializers run in textual order, so that
     * collection is ready here. Firestore orderBy leaves out documents that lack release_date, so
     * such movies never appear in the grid.
     */
    private Query mQuery =
            mPostsCollection.orderBy("release_date", Query.Direction.DESCENDING);
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private com.google.android.gms.ads.AdView mAdView,publisherAdView;
    private MaxAdView adView;
    DatabaseReference databaseReference;
    /**
     * Firestore database, storing movies information.
     */
    FirebaseFirestore db;
    Index index;
    Client client;
    ProductNamesAdapter productNamesAdapter;
    List<Movie> list =new ArrayList<>();
    List<String> movieNameList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trending_layout);

        setTitle("Bollywood");
        // Assumes the activity theme provides an action bar; getSupportActionBar returns null
        // otherwise and this line would throw.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // initviews creates the adapter before progressBar is assigned. That is fine because the
        // adapter only reports loading states after it starts listening in onStart, by which time
        // progressBar is set.
        initviews();
        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        adContainer = findViewById(R.id.banner_container);
        callBannerAds();
        // Creates interstitialAd here in onCreate, so it exists before any card can be tapped and
        // read by the click handler.
        Applovinads();

    }

    public void initviews() {
        refresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_trending);
        refresh.setColorSchemeResources(R.color.colorselector, R.color.colorselector, R.color.colorselector);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_trending);
        // Stored before the adapter is created, because holder constructors read it.
        orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
            // Every item spans one column, so each row holds exactly 5 posters in landscape or 3
            // in portrait.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    return 1;
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    return 1;
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);

        }

        // Declares that item changes never resize the RecyclerView itself, which lets it skip full
        // relayouts.
        recyclerView.setHasFixedSize(true);





        // The dialog stays up until the adapter reports a state other than LOADING_INITIAL, as
        // handled in loadingmovies.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Movies");
        progressDialog.show();

        // The first load and each later page both fetch 10 documents. A prefetch distance of 2
        // requests the next page once the user scrolls within 2 items of the end. Placeholders are
        // off, so the item count grows as pages arrive.
        config = new PagedList.Config.Builder()
                .setInitialLoadSizeHint(10)
                .setEnablePlaceholders(false)
                .setPrefetchDistance(2)
                .setPageSize(10)
                .build();

        // setLifecycleOwner lets FirebaseUI tie listening to this activity's lifecycle, alongside
        // the explicit start and stop calls.
        options = new FirestorePagingOptions.Builder<Movie>()
                .setLifecycleOwner(this)
                .setQuery(mQuery, config, Movie.class)
                .build();

        loadingmovies();
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Calling initviews again rebuilds the layout manager, options and madapter, shows
                // a new loading dialog and re-registers this listener, so the refresh below acts
                // on the newly created adapter.
                initviews();
                madapter.refresh();

                // The swipe spinner is hidden at once, leaving the progress bar and dialog to show
                // loading.
                refresh.setRefreshing(false);

            }
        });

    }

    public void loadingmovies() {
        // The extra keys "movie_id", "Video", "Title" and "Poster2" are also used by the search
        // handler in onCreateOptionsMenu. Keep both sets identical so both paths open the detail
        // screen the same way.
        madapter = new FirestoreAdapter(options,this,new OnMoviesClickCallback_B() {
            @Override
            public void onClick(Movie movie) {
                Intent intent = new Intent(LatestMovies_B.this, MovieActivity_2.class);
                intent.putExtra("movie_id", movie.getId());
                intent.putExtra("Video", movie.getVideo());
                intent.putExtra("Title", movie.getTitle());
                intent.putExtra("Poster2", movie.getPoster_path());
                startActivity(intent);
                // This check runs after startActivity, so the detail screen opens whether or not
                // an interstitial is ready.
                if (interstitialAd.isReady()){
                    hifi2007RemoveAdsjava.Zero();
                }
            }
        }) {
            @Override
            protected void onLoadingStateChanged(@NonNull LoadingState state) {
                super.onLoadingStateChanged(state);
                // super runs first so the progress bar updates. The dialog then closes on the
                // first state past LOADING_INITIAL, including ERROR, so a failed first load does
                // not leave it showing.
                if (state != LoadingState.LOADING_INITIAL) progressDialog.dismiss();
            }
        };

        recyclerView.setAdapter(madapter);
        madapter.notifyDataSetChanged();
    }
    /**
     * Places a full-width, wrap-content Google banner centered in adContainer. If that banner
     * fails to load, ApplovinBanner replaces it.
     */
    public void  callBannerAds(){
        publisherAdView = new com.google.android.gms.ads.AdView(this);
        publisherAdView.setAdUnitId("fuck");
        publisherAdView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        hifi2007RemoveAdsjava.Zero();
        RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, // Width.
                ViewGroup.LayoutParams.WRAP_CONTENT   // Height.
        );
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        publisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                ApplovinBanner();
                super.onAdFailedToLoad(i);
            }
        });

        publisherAdView.setLayoutParams(layoutParams);
        // Clearing the container first keeps at most one banner in it; ApplovinBanner clears it
        // the same way.
        adContainer.removeAllViews();
        adContainer.addView(publisherAdView);
    }

    /**
     * Every listener callback on this AppLovin banner is empty, so its load failures are neither
     * retried nor reported.
     */
    private void ApplovinBanner() {
        adView=new MaxAdView("YOUR_APPLOVIN_BANNER_AD_UNIT_ID",this);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, int errorCode) {

            }
        });
        // The height comes from the banner_height dimension resource in pixels, unlike the Google
        // banner's wrap-content height.
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        adView.setLayoutParams(layoutParams);
        adContainer.removeAllViews();
        adContainer.addView(adView);
        hifi2007RemoveAdsjava.Zero();

    }

    /**
     * Creates a Google interstitial whose close handler posts a task to run 25 seconds (25000 ms)
     * later. Its load and failure callbacks only defer to the base class.
     */
    private void GoogleAds() {
        mInterstitialAd =new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId("fuck");
        AdRequest adRequest = new AdRequest.Builder().build();
        hifi2007RemoveAdsjava.Zero();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        hifi2007RemoveAdsjava.Zero();
                    }
                },25000);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }

    /**
     * Creates the AppLovin interstitial that the card click handler checks. It also registers
     * delayed follow-ups for load failures, display failures and dismissal.
     */
    private void Applovinads() {
        interstitialAd = new MaxInterstitialAd("YOUR_APPLOVIN_INTERSTITIAL_AD_UNIT_ID", this);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Reset retry attempt
                retryAttempt = 0;
            }

            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {
                // Retry with exponentially higher delays, up to 64 seconds.
                retryAttempt++;
                // The delay is 2^min(6, retryAttempt) seconds: attempt 1 waits 2 s, attempt 3
                // waits 8 s, and attempt 6 and every later attempt wait 64 s (64000 ms).
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hifi2007RemoveAdsjava.Zero();
                    }
                }, delayMillis);
            }

            // Display failures and dismissals use a fixed 25-second delay instead of the growing
            // backoff.
            @Override
            public void onAdDisplayFailed(MaxAd ad, int errorCode) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hifi2007RemoveAdsjava.Zero();
                    }
                }, 25000);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {}

            @Override
            public void onAdClicked(MaxAd ad) {}

            @Override
            public void onAdHidden(MaxAd ad) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hifi2007RemoveAdsjava.Zero();
                    }
                }, 25000);

            }
        });

        hifi2007RemoveAdsjava.Zero();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // madapter is created in onCreate, so it is non-null here. Starting here and stopping in
        // onStop keeps Firestore listeners active only while the screen is visible.
        madapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        madapter.stopListening();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    /**
     * Called before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (publisherAdView != null){
            publisherAdView.destroy();
        }
        // This compares against this instance's own bar, so a newer instance that already replaced
        // the static field keeps its reference. Clearing the field also stops it holding a view of
        // the destroyed activity.
        if (progressBar == findViewById(R.id.progressBar)){
            progressBar = null;
        }
    }


    /**
     * Inflate the options menu, using the menu resources.
     *
     * @param menu main menu.
     * @return true always.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem item = menu.findItem(R.id.action_favorites);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The cast requires action_search to use the androidx SearchView as its action view.
        SearchView searchView = (SearchView) searchItem.getActionView();
        // IME_ACTION_DONE shows a done key on the keyboard instead of a search key.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                hideKeyboard();
                return false;
            }
        });
        SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        // Threshold 1 shows suggestions after the first typed character.
        searchAutoComplete.setThreshold(1);
        // Titles come from one fixed document in the data collection, from its movieTitle field,
        // read as a list of strings. Suggestions appear only after this asynchronous read succeeds
        // and the document exists; otherwise the box never gets an adapter.
        db.collection("data").document("ceb26a80-8199-11ea-ba70-3d03f9acc1de")
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()){
                            DocumentSnapshot document=task.getResult();
                            if (document.exists()){
                                movieNameList = (List<String>) document.get("movieTitle");
                                productNamesAdapter=new ProductNamesAdapter(LatestMovies_B.this,movieNameList);
                                searchAutoComplete.setAdapter(productNamesAdapter);
                            }
                        }
                    }
                });
        searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen suggestion is written back into the box, then looked up by exact
                // title match in the Bollywood collection.
                String productName = (String)adapterView.getItemAtPosition(i);
                searchAutoComplete.setText(productName);
                db.collection("Bollywood").whereEqualTo("title",productName).get()
                        .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                            @Override
                            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                                if (task.isSuccessful()){
                                    // Each matching document starts its own MovieActivity_2, so
                                    // two movies sharing a title open two screens and no match
                                    // opens nothing. A failed query does nothing.
                                    for (QueryDocumentSnapshot document : task.getResult()) {
                                        Movie movie= document.toObject(Movie.class);
                                        Intent intent = new Intent(LatestMovies_B.this, MovieActivity_2.class);
                                        intent.putExtra("movie_id", movie.getId());
                                        intent.putExtra("Video", movie.getVideo());
                                        intent.putExtra("Title", movie.getTitle());
                                        intent.putExtra("Poster2", movie.getPoster_path());
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
            }
        });



        // Opens the favorites activity when action_favorites is clicked.
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // Opens favorites_movies_Hollywood from the Hollywood package, even from this
                // Bollywood screen.
                Intent intent = new Intent(getApplicationContext(), favorites_movies_Hollywood.class);
                startActivity(intent);
                // Returning false leaves the click unconsumed, so onOptionsItemSelected still
                // receives it and passes it to the superclass.
                return false;
            }


        });

        return true;
    }
    private void hideKeyboard(){
        InputMethodManager inputManager  = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = this.getCurrentFocus();
        // With no focused view, a new unattached View stands in, so getWindowToken can be called
        // without a null check.
        if (v == null){
            v = new View(this);
        }
        if (inputManager != null){
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Search taps are consumed here so the superclass does nothing further with them.
        if (id == R.id.action_search) {
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Called before the user navigates up to the previous activity.
     *
     * @return true always.
     * @see #onBackPressed()
     */
    @Override
    public boolean onSupportNavigateUp() {
        // Up simply performs back, which finishes this activity rather than navigating to a
        // declared parent.
        onBackPressed();
        return true;
    }
}
