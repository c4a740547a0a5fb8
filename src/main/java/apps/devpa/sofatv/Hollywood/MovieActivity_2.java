/*
 * Shows the details of one movie and lets the user favorite, play, download or copy its video
 * link. onCreate reads the id, video link, title and second poster from the launching intent, then
 * asks MoviesRepository_C for details, genres and trailers through callbacks that fill the views.
 * getMovie's success callback stores details in static fields, which the favorite listeners later
 * copy into a Movie_2 row written through FavoriteDbHelperH; Exists checks the same SQLite store
 * by title to set the button's first state. The Watch button sends direct file links straight to
 * an options dialog, while other links go through LowCostVideo, whose finish callback (registered
 * once by xgetterfinish before any find) opens a quality picker or the options dialog.
 */
package apps.devpa.sofatv.Hollywood;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apk.tool.patcher.hifi2007RemoveAdsjava;

import apps.devpa.sofatv.Bollywood.Movie;
import apps.devpa.sofatv.CheckInternet;
import apps.devpa.sofatv.ExoPlayer.PlayerActivity;
import apps.devpa.sofatv.Hollywood.dataH.FavoriteDbHelperH;
import apps.devpa.sofatv.R;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.htetznaing.lowcostvideo.LowCostVideo;
import com.htetznaing.lowcostvideo.Model.XModel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MovieActivity_2 extends AppCompatActivity {

    /**
     * Intent extra key for the movie id; onCreate reads the other extras by their literal names
     * ("Video", "Title", "Poster2") rather than through these constants.
     */
    public static final String MOVIE_ID = "movie_id";
    public static final String TITLE = "Title";
    public static final String POSTER = "Poster";
    public static final String RELEASED = "Release";
    public static final String DESCRIPTION = "Description";
    public static final String RATING = "Rating";
    public static final String RUNTIME = "Runtime";
    public static final String BACKDROP = "Backdrop";
    public static final String VIDEO_URL = "Video";
    public static final String POSTER2 = "Poster2";

    private Button favorite;
    private FavoriteDbHelperH favoriteDbHelper;

    /**
     * Loaded from the "Player" preferences; only when this is true and the player package is
     * installed does "Play" hand the link to that app instead of PlayerActivity.
     */
    private boolean externalPlayer;
    private boolean isSofaPlayerInstalled =false;
    private Context context = this;

    SharedPreferences playerPref;
    SharedPreferences.Editor playerEditor;

    private boolean loading=false, finished=false;
    ProgressDialog progressDialogmov;

    private TextView movieTitle, movieRuntime ,movieReleaseDate,movieOverview,movieRating, movieGenres,
            movieyear, imdbRating;

    /**
     * Prefix for the poster and backdrop paths returned by the repository, so a path such as
     * "/p.jpg" becomes IMAGE_BASE_URL + "/p.jpg".
     */
    public static final String IMAGE_BASE_URL="https://image.tmdb.org/t/p/original";
    public static final String YOUTUBE_VIDEO_URL = "http://www.youtube.com/watch?v=%s";
    public static final String YOUTUBE_THUMBNAIL_URL = "http://img.youtube.com/vi/%s/0.jpg";

    private ImageView moviePoster;
    /**
     * Static, so the values are shared by every instance of this screen; videos, titles and
     * poster2 come from the intent, the rest are set when getMovie succeeds and are read by the
     * favorite listeners.
     */
    public static String poster,backdrops,descriptions,runtimes,titles,videos, released, poster2;

    private float rating;
    /**
     * Static and used as its own default in onCreate, so a launch without the movie_id extra keeps
     * the id from the previous launch.
     */
    public static int movieId;
    private SQLiteDatabase mDb;
    private ImageView movieBackdrop;
    private RecyclerView MoviesRV;
    private RecyclerView TrailerRecycler;
    private Handler handler = new Handler();

    private Movie_2 favorites;
    LinearLayout adContainer;

    private MoviesRepository_C moviesRepository;

    RecyclerViewAdapter_2 adapter;
    TrailerAdapter_H trailerAdapter_h;
    TrailerAdapter_H trailerAdapter;
    List<Movie_2> lstMovies;
    private Movie mMovie;

    private Button watch;
    DownloaderHollywood Downloader;

    /**
     * Resolves a page link into playable XModel entries; results arrive only through the listener
     * set in xgetterfinish.
     */
    LowCostVideo XGetter;
    int index = 1;
    /**
     * Last link passed to letGo.
     */
    String org;
    private final AppCompatActivity activity = MovieActivity_2.this;

    /**
     * Item chosen for download, kept so it is still set after downloadFile asks for the storage
     * permission.
     */
    XModel current_Xmodel = null;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    FirebaseDatabase firebaseDatabase ;
    /* Firebase dataref */
    DatabaseReference databaseReference ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_description_2);

        // getIntExtra falls back to the current static value when the extra is absent.
        movieId = getIntent().getIntExtra(MOVIE_ID, movieId);
        videos= getIntent().getStringExtra("Video");
        titles= getIntent().getStringExtra("Title");
        poster2= getIntent().getStringExtra("Poster2");

        adContainer=findViewById(R.id.banner_container);
        moviesRepository = MoviesRepository_C.getInstance();

        movieTitle = findViewById(R.id.movie_title_2);
        // Not cancelable, so it must be dismissed by code; letGo shows it and both the success and
        // error callbacks of xgetterfinish dismiss it.
        progressDialogmov = new ProgressDialog(MovieActivity_2.this, R.style.ProgressDialog);
        progressDialogmov.setTitle("Please Wait");
        progressDialogmov.setMessage("Loading");
        progressDialogmov.setCancelable(false);

        XGetter = new LowCostVideo(this);
        // Registered before any call to letGo so that XGetter.find always has a listener to report
        // to.
        xgetterfinish();


        movieReleaseDate = findViewById(R.id.released_date_2);
        moviePoster = findViewById(R.id.bookthumbnail_2);
        watch=findViewById(R.id.watch_button_2);


        movieRating = findViewById(R.id.imdbrating_2);
        movieGenres = findViewById(R.id.genre_2);
        movieRuntime = findViewById(R.id.runtime_2);

        FavoriteDbHelperH dbHelper;
        dbHelper = new FavoriteDbHelperH(this);
        // Writable handle used by Exists below and closed in onDestroy; Exists must run after this
        // line.
        mDb = dbHelper.getWritableDatabase();

        MaterialFavoriteButton materialFavoriteButton = findViewById(R.id.favorite_button_2);
        movieBackdrop = findViewById(R.id.background_2);

        MoviesRV = findViewById(R.id.Rv_movies_2);
        TrailerRecycler = findViewById(R.id.Rv_Trailer);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        movieOverview = findViewById(R.id.txtDesc_2);
        watch=findViewById(R.id.watch_button_2);

        Downloader = new DownloaderHollywood(MovieActivity_2.this);
        // The completion callback is empty, so a finished download triggers nothing on this
        // screen.
        Downloader.OnDownloadFinishedListerner(new DownloaderHollywood.OnDownloadFinished() {
            @Override
            public void onCompleted(String title) {
            }
        });

        playerPref = getSharedPreferences("Player", MODE_PRIVATE);
        externalPlayer = playerPref.getBoolean("externalplayer", false);
        // Checked once here; installing the player while this screen is open has no effect until
        // it is recreated.
        isSofaPlayerInstalled = appInstalledOrNot("apps.devpa.sofaplayer");

        // Needs adContainer, which is looked up earlier in onCreate.
        callBannerAds();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setTitle(titles);

        // The lookup is by title, not id, so two movies with the same title share favorite state;
        // a match only presets the button, and both branches attach nearly the same listener.
        if (Exists(titles)) {
            materialFavoriteButton.setFavorite(true);
            materialFavoriteButton.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                @Override
                public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                    if (favorite) {
                        favoriteDbHelper = new FavoriteDbHelperH(MovieActivity_2.this.activity);
                        favorites = new Movie_2();
                        // Every field below is copied from the static fields, so values not yet
                        // set by getMovie are stored as they are at tap time.
                        favorites.setId(movieId);
                        favorites.setTitle(titles);
                        favorites.setPoster_path(poster);
                        favorites.setVote_average(rating);
                        favorites.setOverview(descriptions);
                        favorites.setRuntime(runtimes);
                        favorites.setRelease_date(released);
                        // Second call to setPoster_path, so the stored poster path is poster2, not
                        // the TMDB poster.
                        favorites.setPoster_path(poster2);
                        favorites.setVideo(videos);
                        favorites.setBackdrop_path(backdrops);
                        favoriteDbHelper.addFavorite(favorites);
                        Snackbar.make(buttonView, "Added to Favorite",
                                Snackbar.LENGTH_SHORT).show();

                    } else {
                        favoriteDbHelper = new FavoriteDbHelperH(MovieActivity_2.this);
                        // Deletes by the static movieId, whereas the other branch reads the id
                        // from the intent extras.
                        favoriteDbHelper.deleteFavorite(movieId);
                        Snackbar.make(buttonView, "Removed from Favorite",
                                Snackbar.LENGTH_SHORT).show();

                    }
                }
            });

        } else {

            materialFavoriteButton.setOnFavoriteChangeListener(
                    new MaterialFavoriteButton.OnFavoriteChangeListener() {
                        @Override
                        public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                            if (favorite) {
                                favoriteDbHelper = new FavoriteDbHelperH(MovieActivity_2.this.activity);
                                favorites = new Movie_2();
                                favorites.setId(movieId);
                                favorites.setTitle(titles);
                                favorites.setPoster_path(poster);
                                favorites.setVote_average(rating);
                                favorites.setOverview(descriptions);
                                favorites.setRuntime(runtimes);
                                favorites.setRelease_date(released);
                                favorites.setPoster_path(poster2);
                                favorites.setVideo(videos);
                                favorites.setBackdrop_path(backdrops);
                                favoriteDbHelper.addFavorite(favorites);
                                Snackbar.make(buttonView, "Added to Favorite",
                                        Snackbar.LENGTH_SHORT).show();

                            } else {
                                // getExtras().getInt returns 0 when the extra is missing, and that
                                // 0 is then passed to deleteFavorite.
                                int id = getIntent().getExtras().getInt(MOVIE_ID);
                                favoriteDbHelper = new FavoriteDbHelperH(MovieActivity_2.this);
                                favoriteDbHelper.deleteFavorite(id);
                                Snackbar.make(buttonView, "Removed from Favorite",
                                        Snackbar.LENGTH_SHORT).show();

                            }
                        }
                    });
        }

        watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videos = getIntent().getStringExtra("Video");
                if (videos.contains(".mkv") || videos.contains(".mp4") || videos.contains(".m3u"))
                    alertdialogdirectlink(videos, titles);
                else {
                    letGo(videos);

                }
            }
        });
        // Runs last so every view the callbacks write to has already been looked up.
        getMovie();


    }

    /**
     * Builds one label per XModel from getQuality in list order, so the index passed to the click
     * handler maps straight back into list.
     */
    private void multipleQualityDialog(final ArrayList<XModel> list) {
        CharSequence[] mArray = new CharSequence[list.size()];
        for (int i=0; i<list.size();i++){
            mArray[i] = list.get(i).getQuality();
        }

        AlertDialog dialog = new AlertDialog.Builder(this, R.style.Dialog_Dark)
                .setTitle("Select Quality!")
                .setItems(mArray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking an entry moves on to the options dialog for that quality.
                        done(list.get(which));
                    }
                })
                .setPositiveButton("OK",null)
                .create();
        dialog.show();
        // Styled after show() because the dialog's button and list views exist only once it is
        // shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundResource(R.drawable.search_focus);
        dialog.getListView().setSelector(R.drawable.search_focus);
    }

    /**
     * A null model or a model without a URL ends the flow silently; the user sees no message.
     */
    private void done(XModel xModel) {
        String url = xModel!=null ? xModel.getUrl() : null;
        if (url!=null) {
            alertdialog2(xModel);
        }
    }
    private AdView publisherAdView ;
    private MaxAdView adView;

    /**
     * Creates a standard-size banner, centres it horizontally and makes it the only child of
     * adContainer; if it fails to load, the listener replaces it with the MAX banner.
     */
    public void callBannerAds() {
        publisherAdView = new AdView(this);
        publisherAdView.setAdUnitId("fuck");
        publisherAdView.setAdSize(AdSize.BANNER);
        new AdRequest.Builder().build();
        hifi2007RemoveAdsjava.Zero();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        publisherAdView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                ApplovinBanner();
                super.onAdFailedToLoad(i);
            }
        });
        publisherAdView.setLayoutParams(layoutParams);
        adContainer.removeAllViews();
        adContainer.addView(publisherAdView);
    }

    /**
     * Fallback banner; it clears adContainer before adding itself, so it never sits beside the
     * first banner. Every listener callback is empty.
     */
    private void ApplovinBanner() {
        adView = new MaxAdView("YOUR_MAX_AD_UNIT_ID",  this );
        MaxAdViewAdListener maxAdViewAdListener = new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(final MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(final MaxAd ad) {
            }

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
            public void onAdClicked(final MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final int errorCode) {
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final int errorCode) {
            }
        };
        adView.setListener( maxAdViewAdListener );
        // Height comes from the banner_height dimension rather than WRAP_CONTENT as in the first
        // banner.
        int heightPx = getResources().getDimensionPixelSize( R.dimen.banner_height );
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heightPx);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        adView.setLayoutParams(layoutParams);
        adContainer.removeAllViews();
        adContainer.addView(adView);
        hifi2007RemoveAdsjava.Zero();
    }

    private void xgetterfinish(){
        XGetter.onFinish(new LowCostVideo.OnTaskCompleted() {
            @Override
            public void onTaskCompleted(ArrayList<XModel> list, boolean multiple_quality) {
                // Dismissed first in every path so the non-cancelable dialog never stays on
                // screen.
                progressDialogmov.dismiss();
                // With several qualities the user chooses one; a null list falls through to
                // done(null), which shows nothing.
                if (multiple_quality) {
                    if (list != null){
                        for (XModel xModel : list) {
                        }
                        multipleQualityDialog(list);
                    }else {
                        done(null);
                    }
                } else {
                    list.get(0).getUrl();
                    // Single-quality result: the first entry goes straight to the options dialog.
                    done(list.get(0));}
            }

            @Override
            public void onError() {
                progressDialogmov.dismiss();
                // Resolving failed; done(null) does nothing, so the only visible effect is the
                // dialog closing.
                done(null);
            }
        });
    }

    /**
     * Stores the link, then shows the progress dialog and starts resolving only when the device is
     * online; offline, checkInternet shows a toast and nothing else happens.
     */
    private void letGo(String org){
        this.org = org;
        if (checkInternet()){
            progressDialogmov.show();
            XGetter.find(org);
        }
    }

    /**
     * Returns true when CheckInternet reports a connection; otherwise shows a toast and returns
     * false.
     */
    public boolean checkInternet(){
        boolean internet = false;
        if (new CheckInternet(this).isInternetOn()){
            internet =true;
        } else{
            Toast.makeText(this, "No internet connection!", Toast.LENGTH_SHORT).show();
        }
        return internet;
    }

    /**
     * Returns true only when write-external-storage is already granted; otherwise it requests it
     * with request code 1000 and returns false at once, so the current tap does not download.
     */
    private boolean checkPermissions () {
        int result;
        List <String> listPermissionsNeeded = new ArrayList<>();
        result = ContextCompat.checkSelfPermission ( this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE );
        if (result != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add ( Manifest.permission.WRITE_EXTERNAL_STORAGE );
        }
        if (!listPermissionsNeeded.isEmpty ()) {
            ActivityCompat.requestPermissions ( this, listPermissionsNeeded.toArray
                    ( new String[listPermissionsNeeded.size ()] ), 1000 );
            return false;
        }
        return true;
    }

    /**
     * Download starts only if the permission is already held; current_Xmodel keeps the item either
     * way.
     */
    private void downloadFile(XModel xModel) {
        current_Xmodel = xModel;
        if (checkPermissions()) {
            Downloader.download(current_Xmodel);
        }
    }
    /**
     * Five options for a resolved XModel; the item index in the switch must match the order of
     * this array.
     */
    private void alertdialog2(XModel xModel){
        String[] items = {"Play", "Play With...", "Download", "Download with ADM","Copy to Clipboard"};

        AlertDialog dialog = new AlertDialog.Builder(this, R.style.Dialog_Dark)
                .setTitle("Select Options")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0:
                                // Play: goes to the external player only when the preference is on
                                // and the package is installed, otherwise to the built-in
                                // PlayerActivity with the "path" and "titlemovie" extras.
                                if (externalPlayer && isSofaPlayerInstalled) {
                                    if (externalPlayer && isSofaPlayerInstalled)
                                        callPackageName(MovieActivity_2.this, "apps.devpa.sofaplayer", "video/mp4", xModel.getUrl(), titles);
                                }
                                else {
                                    Intent intent = new Intent( getApplicationContext(), PlayerActivity.class );
                                    intent.putExtra( "path", xModel.getUrl());
                                    intent.putExtra( "titlemovie", titles);
                                    startActivity( intent );
                                }
                                dialog.dismiss();
                                break;

                            case 1:
                                // "Play With..." leaves the choice of app to the system; if
                                // nothing handles video/mp4 the user gets a toast instead of a
                                // crash.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.parse(xModel.getUrl()), "video/mp4");
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(MovieActivity_2.this,"No app can play this video",Toast.LENGTH_SHORT).show();
                                }
                                dialog.dismiss();
                                break;

                            case 2:
                                downloadFile(xModel);
                                dialog.dismiss();
                                break;

                            case 3:
                                // Hands the URL and any cookie to the ADM download manager, or
                                // opens its store page if none of its packages is installed.
                                downloadWithADM(xModel);
                                dialog.dismiss();
                                break;
                            case 4:
                                // Uses the older setText clipboard API; the toast only appears if
                                // the clipboard reports text afterwards.
                                ClipboardManager clipboard = (ClipboardManager) getSystemService( Context.CLIPBOARD_SERVICE );
                                clipboard.setText(xModel.getUrl());
                                if (clipboard.hasText())
                                    Toast.makeText(MovieActivity_2.this,"Copied",Toast.LENGTH_SHORT).show();
                                break;

                        }

                    }
                })
                .create();
        dialog.show();
        dialog.getListView().setSelector(R.drawable.search_focus);
    }

    /**
     * Options for a direct file link; it has no ADM entry, so here index 2 is Download and 3 is
     * Copy, unlike alertdialog2.
     */
    private void alertdialogdirectlink(String link, String title){
        String[] items = {"Play", "Play With...", "Download","Copy to Clipboard"};
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.Dialog_Dark);
        alertDialogBuilder.setTitle("Select Options");
        alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener(){
            @Override
            public void onClick (DialogInterface dialog, int item){
                switch (item) {
                    case 0:
                        if (externalPlayer && isSofaPlayerInstalled) {
                            if (externalPlayer && isSofaPlayerInstalled)
                                callPackageName(MovieActivity_2.this, "apps.devpa.sofaplayer", "video/mp4", link, title);
                        }
                        else {
                            Intent intent = new Intent( getApplicationContext(), PlayerActivity.class );
                            intent.putExtra( "path", link);
                            intent.putExtra( "titlemovie", title);
                            startActivity( intent );
                        }
                        dialog.dismiss();
                        break;
                    case 1:
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(link), "video/mp4");
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(MovieActivity_2.this,"No app can play this video",Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                        break;
                    case 2:
                        // Download opens the raw link with ACTION_VIEW and no MIME type, so
                        // whichever app takes the URL handles the download.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(link));
                        startActivity(i);
                        break;
                    case 3:
                        ClipboardManager clipboard = (ClipboardManager) getSystemService( Context.CLIPBOARD_SERVICE );
                        clipboard.setText(link);
                        if (clipboard.hasText())
                            Toast.makeText(MovieActivity_2.this,"Copied",Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
        dialog.getListView().setSelector(R.drawable.search_focus);
    }


    /**
     * Opens the link in one named package only, passing the title as the "name" extra; if that
     * package has no matching activity the exception is swallowed and nothing happens.
     */
    public static void callPackageName(Context context, String pkg,String type, String path, String titlemovie) {
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(path), type);
            intent.setPackage(pkg);
            intent.putExtra("name", titlemovie);
            context.startActivity(intent);
        } catch (ActivityNotFoundException a) {
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the action bar's up arrow behave exactly like the back button.
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the handle opened in onCreate; Exists cannot be used after this.
        mDb.close();
    }

    /**
     * Returns true when at least one row in favoritosofaho has exactly this title; the title is
     * bound through selectionArgs, and limit "1" stops after the first match since only existence
     * matters.
     */
    public boolean Exists(String searchItem){
        String[] projection={
                "_id",
                "id",
                "title"
        };
        String selection = "title =?";
        String[] selectionArgs={searchItem};
        String limit="1";

        Cursor cursor = mDb.query("favoritosofaho",projection,
                selection,selectionArgs,null,null,null,limit );
        boolean exists = (cursor.getCount() > 0 );
        cursor.close();
        return exists;
    }

    /**
     * Fetches details for the static movieId; on success it fills the static fields and views,
     * then starts the genre, trailer and image loads. Errors are ignored, leaving the views as
     * laid out.
     */
    private void getMovie() {
        moviesRepository.getMovie(movieId, new OnGetMovieCallback_C() {
            @Override
            public void onSuccess(Movie_2 movie ) {
                released =  movie.getRelease_date();
                descriptions = movie.getOverview();
                // The number is joined straight to the suffix, so a runtime of 120 shows as
                // "120mins".
                runtimes = movie.getRuntime() + "mins";
                poster = movie.getPoster_path();
                backdrops = movie.getBackdrop_path();
                rating = movie.getVote_average();


                movieTitle.setText( movie.getTitle() );
                movieOverview.setText(descriptions);
                // Float.toString, so 7.5 shows as "7.5".
                movieRating.setText(Float.toString(rating));
                movieRuntime.setText(runtimes);
                getGenres(movie);

                getTrailers(movie);

                // Poster loads asynchronously; only after it arrives can Palette read its bitmap
                // to tint the bars.
                Picasso.get().load(IMAGE_BASE_URL+poster).into(moviePoster, new Callback() {
                    @Override
                    public void onSuccess() {
                        // getColor(int, Theme) needs API 23, so older devices keep the default bar
                        // colors.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Palette palette = Palette.from(((BitmapDrawable) moviePoster.getDrawable()).getBitmap()).generate();
                            // Light muted swatch tints the action bar and dominant swatch the
                            // status bar; each falls back to the theme color when the palette has
                            // no such swatch.
                            int vibrantThemePrimaryDark = palette.getLightMutedColor(getResources().getColor(R.color.colorPrimaryDark,null));
                            int vibrant = palette.getDominantColor(getResources().getColor(R.color.colorAccent,null));
                            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(vibrantThemePrimaryDark));
                            getWindow().setStatusBarColor(vibrant);
                        }
                    }
                    @Override
                    public void onError(Exception e) {
                    }
                });

                movieReleaseDate.setText(released);

                // Avoids starting an image load into a view whose activity is already finishing.
                if (!isFinishing()) {
                    Picasso.get().load(IMAGE_BASE_URL + movie.getBackdrop_path()).fit().into(movieBackdrop);
                }

            }
            @Override
            public void onError() {
            }
        });
    }

    /**
     * The genre list fetched from the repository is not read; the text comes from the movie's own
     * genres, joined so that Action and Drama become "Action, Drama".
     */
    private void getGenres(Movie_2 movie) {
        moviesRepository.getGenres(new OnGetGenresCallback_C() {
            @Override
            public void onSuccess( List<Genre_C> genres) {
                if (movie.getGenres() != null) { // Skip movies without genres
                    List<String> movieGenresList = new ArrayList<>();
                    for (Genre_C genre : movie.getGenres()) {
                        movieGenresList.add(genre.getName());
                    }
                    movieGenres.setText( TextUtils.join(", ", movieGenresList) );
                }
            }
            @Override
            public void onError() {
                // Only a failed genre fetch shows the connection toast; failures in details and
                // trailers stay silent.
                showError();
            }
        });
    }

    private void showError() {
        Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads trailers for the movie returned by getMovie and shows them in a horizontal list;
     * tapping one opens its YouTube URL.
     */
    private void getTrailers(Movie_2 movie) {
        moviesRepository.getTrailers(movie.getId(), new OnGetTrailersCallback_H() {
            @Override
            public void onSuccess(List<Trailer_H> trailers) {
                trailerAdapter_h = new  TrailerAdapter_H(MovieActivity_2.this, trailers, new OnGetTrailersClickCallback_H() {
                    @Override
                    public void onMovieTrailerClick(Trailer_H trailer) {
                        String trailerUrl = String.format( YOUTUBE_VIDEO_URL, trailer.getKey() );
                        showTrailer(trailerUrl);
                    }
                });

                TrailerRecycler.setLayoutManager( new LinearLayoutManager( MovieActivity_2.this, LinearLayoutManager.HORIZONTAL, false ) );
                // Tells the RecyclerView its size does not depend on adapter contents, letting it
                // skip relayout when items change.
                TrailerRecycler.setHasFixedSize( true );
                TrailerRecycler.setAdapter(trailerAdapter_h);

            }
            @Override
            public void onError() {
            }
        });
    }

    private void showTrailer(String trailerUrl) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(trailerUrl)));
    }

    /**
     * Checks three ADM package names; with none installed it opens the store page for the base
     * package, trying the market scheme first and the web URL if no app handles market links.
     */
    public void downloadWithADM(XModel xModel) {
        String packageName = "com.dv.adm";
        boolean isADMinstalled = appInstalledOrNot("com.dv.adm");
        boolean isADMPROinstalled = appInstalledOrNot("com.dv.adm.pay");
        boolean isADMOldinstalled = appInstalledOrNot("com.dv.adm.old");
        if (!isADMinstalled && !isADMPROinstalled && !isADMOldinstalled){
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }else {
            // Picks the paid package first, then the base package, then the old one; for example,
            // with base and old both installed the base package is used.
            if (isADMPROinstalled)
                packageName = "com.dv.adm.pay";
            else if (!isADMinstalled)
                packageName = "com.dv.adm.old";
            try {
                Intent newInent = new Intent(Intent.ACTION_VIEW);
                // Sends the URL typed as an HLS playlist and repeats any cookie under four key
                // spellings, so the target app finds it whichever name it reads.
                newInent.setDataAndType(Uri.parse(xModel.getUrl()), "application/x-mpegURL");
                newInent.setPackage(packageName);
                if (xModel.getCookie()!=null){
                    newInent.putExtra("Cookie",xModel.getCookie());
                    newInent.putExtra("Cookies",xModel.getCookie());
                    newInent.putExtra("cookie",xModel.getCookie());
                    newInent.putExtra("cookies",xModel.getCookie());
                }
                startActivity(newInent);

            } catch (Exception e) {
                Toast.makeText(this, "Could not start ADM", Toast.LENGTH_SHORT).show();
            }
        }

    }
    /**
     * Treats a package as installed when getPackageInfo finds it; NameNotFoundException means not
     * installed and yields false.
     */
    public boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }
}
