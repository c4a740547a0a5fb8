package apps.devpa.sofatv.Hollywood;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

import apps.devpa.sofatv.Bollywood.Movie;
import apps.devpa.sofatv.R;
import apps.devpa.sofatv.SearchComplement.ProductNamesAdapter;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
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

public class LatestMovies_H extends AppCompatActivity {
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private AdView facebookBannerView;
    private InterstitialAd FacebookinterstitialAd;
    private MaxInterstitialAd interstitialAd;
    private int retryAttempt;
    private MaxAdView adView;
    LinearLayout adContainer;


    private com.google.android.gms.ads.AdView mAdView;

    private com.google.android.gms.ads.AdView publisherAdView;
    private boolean enable_admob;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;


    RecyclerViewAdapter_2 adapter;
    protected PagedList.Config config;
    protected FirestorePagingAdapter<?, ?> madapter;
    FirestorePagingOptions options;
    public static ProgressBar progressBar;
    protected ProgressDialog progressDialog;
    DatabaseReference databaseReference;
    protected RecyclerView recyclerView;
    SwipeRefreshLayout refresh;
    ProductNamesAdapter productNamesAdapter;
    List<Movie_2> list = new ArrayList<>();
    FirebaseFirestore db = FirebaseFirestore.getInstance();
    List<String> movieNameList;

    private CollectionReference mPostsCollection = db.collection("Hollywood");
    protected Query mQuery = mPostsCollection.orderBy("release_date", Query.Direction.DESCENDING);
    public static int orientation;
    private SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.trending_hollywood_layout);
        setTitle("Hollywood");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        initviews();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        adContainer = (LinearLayout) findViewById(R.id.banner_container);


        pref = getSharedPreferences("EnableAdmob", MODE_PRIVATE);
        enable_admob = pref.getBoolean("Enabled", true);
        Log.d("ENABLEADMOB", String.valueOf(enable_admob));

        callBannerAds();
        GoogleInterstitialAds();


    }

    public void initviews() {


        refresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_trending_hollywood);
        refresh.setColorSchemeResources(R.color.colorselector, R.color.colorselector, R.color.colorselector);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_trending_hollywood);


        orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            final GridLayoutManager manager = new GridLayoutManager(this, 5);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            recyclerView.setLayoutManager(manager);
        } else {
            final GridLayoutManager manager = new GridLayoutManager(this, 3);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            recyclerView.setLayoutManager(manager);
        }

        recyclerView.setHasFixedSize(true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Movies");
        progressDialog.show();


        config = new PagedList.Config.Builder()
                .setInitialLoadSizeHint(10)
                .setEnablePlaceholders(false)
                .setPrefetchDistance(2)
                .setPageSize(10).build();
        options = new FirestorePagingOptions.Builder<Movie_2>()
                .setLifecycleOwner(this)
                .setQuery(mQuery, config, Movie_2.class)
                .build();

        loadingmovies();

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initviews();
                madapter.refresh();
                refresh.setRefreshing(false);
            }
        });
    }

    public void loadingmovies() {

        madapter = new FirestoreAdapter_H(options, this, new OnMoviesClickCallback_C() {
            @Override
            public void onClick(Movie_2 movie) {


                Intent intent = new Intent(LatestMovies_H.this, MovieActivity_2.class);
                intent.putExtra(FirestoreAdapter_H.MOVIE_ID, movie.getId());
                intent.putExtra("Video", movie.getVideo());
                intent.putExtra("Title", movie.getTitle());

                intent.putExtra("Poster2", movie.getPoster_path());

                startActivity(intent);
                if (enable_admob) {
                    if (mInterstitialAd != null) {
                        if (mInterstitialAd.isLoaded()) {
                            hifi2007RemoveAdsjava.Zero();
                        }
                    }

                }

            }
        }) {
            @Override
            protected void onLoadingStateChanged(@NonNull LoadingState state) {
                super.onLoadingStateChanged(state);
                if (state != LoadingState.LOADING_INITIAL) progressDialog.dismiss();
            }
        };

        recyclerView.setAdapter(madapter);
        madapter.notifyDataSetChanged();
    }

    private void GoogleInterstitialAds() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(LatestMovies_H.this);
        mInterstitialAd.setAdUnitId("fuck");

        new AdRequest.Builder().build();
        hifi2007RemoveAdsjava.Zero();

        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new AdRequest.Builder().build();
                        hifi2007RemoveAdsjava.Zero();
                    }
                }, 35000);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    public void callBannerAds() {
        publisherAdView = new com.google.android.gms.ads.AdView(this);
        publisherAdView.setAdUnitId("fuck");
        publisherAdView.setAdSize(AdSize.BANNER);
        new AdRequest.Builder().build();
        hifi2007RemoveAdsjava.Zero();
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout. TRUE);
        publisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
               ApplovinBanner();
                super.onAdFailedToLoad(i);
            }
        });
        publisherAdView.setLayoutParams(relativeParams);
        adContainer.removeAllViews();
        adContainer.addView(publisherAdView);
    }
    private void ApplovinBanner() {
        adView = new MaxAdView("YOUR_MAX_BANNER_AD_UNIT_ID", this);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {

            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {

            }

            @Override
            public void onAdHidden(final MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(final MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final int errorCode) {

            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final int errorCode) {

            }

            @Override
            public void onAdClicked(final MaxAd ad) {

            }

            @Override
            public void onAdExpanded(final MaxAd ad) {

            }
        });

        int height = getResources().getDimensionPixelSize(R.dimen.banner_height);

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout. TRUE);
        adView.setLayoutParams(relativeParams);
        adContainer.removeAllViews();
        adContainer.addView(adView);
        hifi2007RemoveAdsjava.Zero();

    }
    private void Applovinads() {
        interstitialAd = new MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", this);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                // Reset retry attempt
                retryAttempt = 0;
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final int errorCode) {
                // Retry with exponentially growing delays, capped at 64 seconds

                retryAttempt++;
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        hifi2007RemoveAdsjava.Zero();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final int errorCode) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        hifi2007RemoveAdsjava.Zero();
                    }
                }, 25000);
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {}

            @Override
            public void onAdClicked(final MaxAd ad) {}

            @Override
            public void onAdHidden(final MaxAd ad) {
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
        madapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        madapter.stopListening();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem item = menu.findItem(R.id.action_favorites);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {
                hideKeyboard();
                return false;
            }
        });

        final SearchView.SearchAutoComplete autoComplete = searchView.findViewById(R.id.search_src_text);
        autoComplete.setThreshold(1);
        db.collection("data").document("90fdced0-8326-11ea-b149-81bd8512bf8f")
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            if (document.exists()) {

                                movieNameList = (List<String>) document.get("HollywoodTitle");
                                productNamesAdapter = new ProductNamesAdapter(LatestMovies_H.this, movieNameList);
                                autoComplete.setAdapter(productNamesAdapter);
                            }

                        }

                    }


                });

        autoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String search = (String) adapterView.getItemAtPosition(i);

                autoComplete.setText(search);

                db.collection("Hollywood")
                        .whereEqualTo("title", search)
                        .get()
                        .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                            @Override
                            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                                if (task.isSuccessful()) {
                                    for (QueryDocumentSnapshot document : task.getResult()) {

                                        Movie movie = document.toObject(Movie.class);


                                        Intent intent = new Intent(LatestMovies_H.this, MovieActivity_2.class);
                                        intent.putExtra(FirestoreAdapter_H.MOVIE_ID, movie.getId());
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
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(getApplicationContext(), favorites_movies_Hollywood.class);
                startActivity(intent);

                if (mInterstitialAd.isLoaded()) {
                    hifi2007RemoveAdsjava.Zero();

                }
                return false;
            }
        });

        return true;
    }

    private void hideKeyboard() {
        // Check if no view has focus:
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == R.id.action_search) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (publisherAdView != null) {
            publisherAdView.destroy();
        }
        if (progressBar == findViewById(R.id.progressBar)) {
            progressBar = null;
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }



}
