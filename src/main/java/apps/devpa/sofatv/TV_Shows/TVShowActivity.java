/*
 * Displays one TV show's detail screen. onCreate reads the show id, title and a season list from
 * the launching Intent. It then asks MoviesRepository_TV for the show's description and for its
 * seasons, and both replies come back through callbacks. The description callback fills the text
 * views and loads the poster and backdrop with Picasso, and on Android M and later it tints the
 * action bar and status bar from the poster's colours. The season callback fills a one-row
 * horizontal list, and tapping a season opens EpisodesList. Most show fields are static, so their
 * values outlive a single activity instance.
 */
package apps.devpa.sofatv.TV_Shows;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apk.tool.patcher.hifi2007RemoveAdsjava;

import apps.devpa.sofatv.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TVShowActivity extends AppCompatActivity {

    private TextView TVTitle;
    private TextView TVReleaseDate;
    private TextView TVOverview;
    private ImageView TVPoster;
    private ImageView TVBackdrop;
    private TextView TVGenres;
    private TextView TVRating;
    /**
     * Prefix for both the poster and backdrop paths; each path is appended without a separator.
     */
    public static final String IMAGE_BASE_URL = "https://image.tmdb.org/t/p/original";
    private AdView mAdView;
    private MoviesRepository_TV moviesRepository;
    SeasonAdapter seasonAdapter;
    RecyclerView seasonRecycler;
    Button watch;
    /**
     * Intent extra keys: MOVIE_ID, TITLE and SEASONARRAY are read in onCreate, while SEASON and
     * EPISODES are written when EpisodesList is opened.
     */
    public static final String MOVIE_ID = "movie_id";

    ArrayList<Season> seasonArrayList = new ArrayList<>();
    public static int tvId;
    public static String titles;
    public static final String TITLE = "Title";
    public static final String POSTER = "Poster2";
    public static final String VIDEO_URL = "Video";
    public static final String SEASONARRAY = "seasons";
    public static final String SEASON = "season";
    public static final String EPISODES = "episodes";

    private float rating;

    public static String title;
    public static String released;
    public static String descriptions;
    public static String poster;
    public static String backdrops;
    public static String namespa;
    public static String videos;
    public static  String genres;
    public static String runtimes;
    public static String poster2;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tvshow_description);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        hifi2007RemoveAdsjava.Zero();
        TVTitle = (TextView) findViewById(R.id.movie_title);
        TVOverview = (TextView) findViewById(R.id.txtDesc);
        TVReleaseDate = (TextView) findViewById(R.id.released_date);
        TVPoster = (ImageView) findViewById(R.id.bookthumbnail);
        watch = (Button) findViewById(R.id.watch_button);
        TVBackdrop = (ImageView) findViewById(R.id.background);
        TVGenres = (TextView) findViewById(R.id.genre);
        TVRating = (TextView) findViewById(R.id.imdbrating);
        moviesRepository = MoviesRepository_TV.getInstance();
        seasonRecycler = (RecyclerView) findViewById(R.id.Rv_movies_tv);
        // Because tvId is static, a missing MOVIE_ID extra keeps the id of the previously opened
        // show, or 0 if none was opened.
        tvId = getIntent().getIntExtra(MOVIE_ID, tvId);
        titles = getIntent().getStringExtra(TITLE);
        // This is an unchecked cast. A missing extra gives null, which SeasonAdapter reports as
        // zero items.
        seasonArrayList = (ArrayList<Season>) getIntent().getSerializableExtra(SEASONARRAY);

        // Requires the theme to supply an action bar, since getSupportActionBar would otherwise
        // return null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(titles);
        // The description and season requests both start here, and each callback updates different
        // views, so neither depends on the other finishing first.
        getTVDesc();

        moviesRepository.season(tvId, new OnGetSeasonCallback() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(ArrayList<Season> seasons) {

              seasonAdapter = new SeasonAdapter(seasonArrayList , TVShowActivity.this, new OnGetSeasonClickCallBack(){

            @Override
            public void onClick(Season season) {
                // EpisodesList receives the season name under a literal key, the season number
                // under SEASON and the episodes under EPISODES.
                Intent i = new Intent(TVShowActivity.this, EpisodesList.class);
                i.putExtra("season_name", season.getName());
                i.putExtra( SEASON, season.getSeason_number() );
                i.putExtra(EPISODES, season.getEpisodes());

                startActivity( i );

            }
        });

        seasonRecycler.setAdapter(seasonAdapter);
        // With a span count of 1 and horizontal orientation, the grid becomes a single row that
        // scrolls sideways.
        seasonRecycler.setLayoutManager(new GridLayoutManager(TVShowActivity.this, 1, GridLayoutManager.HORIZONTAL, false));
            }
        });
    }

    /**
     * Fetches the show for the current tvId. On success it copies the fields into the static
     * members and fills the views; on error every view stays as it was inflated.
     */
    public void getTVDesc() {
        moviesRepository.gettvdesc(tvId, new OnGetTVCallBack() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(Result result) {

                title = result.getName();
                released = result.getFirst_air_date();
                descriptions = result.getOverview();
                poster = result.getPoster_path();
                backdrops = result.getBackdrop_path();
                rating = result.getVote_average();

                // fetch image to make its color the color of the theme
                Picasso.get().load(IMAGE_BASE_URL + poster).into(TVPoster, new Callback() {
                    @Override
                    public void onSuccess() {
                        // getColor with a Theme argument exists only from API 23, so older devices
                        // keep the default bar colours.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            // Relies on the drawable that Picasso placed in TVPoster being a
                            // BitmapDrawable.
                            Bitmap bitmap = ((BitmapDrawable) TVPoster.getDrawable()).getBitmap();
                            Palette palette = Palette.from(bitmap).generate();
                            // The light muted swatch tints the action bar and the dominant swatch
                            // tints the status bar, falling back to colorPrimaryDark and
                            // colorAccent when the palette lacks that swatch.
                            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(palette.getLightMutedColor(getResources().getColor(R.color.colorPrimaryDark, null))));
                            getWindow().setStatusBarColor(palette.getDominantColor(getResources().getColor(R.color.colorAccent, null)));
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });

                // fit() scales the backdrop to the view's measured size, so loading waits until
                // TVBackdrop has been laid out.
                Picasso.get().load(IMAGE_BASE_URL + backdrops).fit().into(TVBackdrop);
                TVTitle.setText(title);
                TVReleaseDate.setText(released);
                TVOverview.setText(descriptions);
                // Float.toString prints the vote average as a plain decimal, for example 7.5
                // becomes "7.5".
                TVRating.setText(Float.toString(rating));

            }
        });
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Makes the action bar's up arrow behave the same as the back button.
        onBackPressed();
        return true;
    }

}
