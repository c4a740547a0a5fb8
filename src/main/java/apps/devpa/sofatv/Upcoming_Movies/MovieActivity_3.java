package apps.devpa.sofatv.Upcoming_Movies;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apps.devpa.sofatv.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for one upcoming movie. It reads an int under MOVIE_ID and a string under TITLE
 * from the launching intent.
 */
public class MovieActivity_3 extends AppCompatActivity {

    public static final String MOVIE_ID = "movie_id";
    public static final String TITLE = "Title";
    public static final String IMAGE_BASE_URL = "https://image.tmdb.org/t/p/original";
    public static final String YOUTUBE_VIDEO_URL = "http://www.youtube.com/watch?v=%s";


    public static final String YOUTUBE_THUMBNAIL_URL = "http://img.youtube.com/vi/%s/1.jpg";
    String titles;
    private TrailerAdapter adapter;
    private RecyclerView recyclerView;
    private ImageView movieBackdrop;
    private int movieId;
    private TextView movieTitle;
    private TextView movieGenres;
    private TextView movieOverviewLabel;
    private TextView movieOverview;
    private TextView movieReleaseDate;
    private RatingBar movieRating;
    private Button trailerb;
    private TextView trailersLabel;
    private ImageView moviePoster;
    private TextView movieRuntime;
    private LinearLayout movieTrailers;
    int movie_id;
    private MoviesRepository moviesRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitys);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // If the extra is absent, the default is the field's current value, which is 0 on a fresh
        // instance, so the request is sent for id 0.
        movieId = getIntent().getIntExtra(MOVIE_ID, movieId);
        titles = getIntent().getStringExtra(TITLE);

        moviesRepository = MoviesRepository.getInstance();
        movieBackdrop = (ImageView) findViewById(R.id.movieDetailsBackdrop);
        movieTitle = (TextView) findViewById(R.id.movie_title_upcoming);
        movieGenres = (TextView) findViewById(R.id.genre_upcoming);
        movieOverviewLabel = (TextView) findViewById(R.id.summaryLabel);
        movieOverview = (TextView) findViewById(R.id.txtDesc_upcoming);
        movieReleaseDate = (TextView) findViewById(R.id.released_date_upcoming);
        movieRating = (RatingBar) findViewById(R.id.movieDetailsRating);
        trailersLabel = (TextView) findViewById(R.id.trailersLabel);
        recyclerView = (RecyclerView) findViewById(R.id.Rv_trailer);


        // The bar title comes from the intent extra, not the fetched movie, so it shows before any
        // reply arrives. It is null if the extra is missing.
        setTitle(titles);



        getMovie();
    }

    /**
     * Genres and trailers are requested only after the movie loads. If the movie request fails,
     * nothing is shown and no error message appears.
     */
    private void getMovie() {
        moviesRepository.getMovie(movieId, new OnGetMovieCallback() {
            @Override
            public void onSuccess(MovieUpcoming movie) {
                movieTitle.setText(movie.getTitle());
                movieOverviewLabel.setVisibility(View.VISIBLE);
                movieOverview.setText(movie.getOverview());
                movieRating.setVisibility(View.VISIBLE);
                // The rating is halved to fit the bar, e.g. a score of 7.4 shows as 3.7 stars.
                movieRating.setRating(movie.getRating() / 2);
                getGenres(movie);
                getTrailers(movie);
                movieReleaseDate.setText(movie.getReleaseDate());


                // Skips the image load once the activity is finishing, because the reply can
                // arrive after the user has left.
                if (!isFinishing()) {
                    Picasso.get().load(IMAGE_BASE_URL + movie.getBackdrop()).fit().into(movieBackdrop);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * The list passed to onSuccess is ignored; names come from the movie's own genres. If those
     * are null, the text stays unchanged; if empty, the text is set to an empty string.
     */
    private void getGenres(final MovieUpcoming movie) {
        moviesRepository.getGenres(new OnGetGenresCallback() {
            @Override
            public void onSuccess(List<Genre> genres) {
                if (movie.getGenres() != null) {
                    List<String> genresNames = new ArrayList<>();
                    for (Genre genre : movie.getGenres()) {
                        genresNames.add(genre.getName());
                    }
                    movieGenres.setText(TextUtils.join(", ", genresNames));
                }
            }

            @Override
            public void onError() {
                showError();
            }
        });
    }

    private void showError() {
        Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the id from the fetched movie rather than the id from the intent.
     */
    private void getTrailers(MovieUpcoming movie) {
        moviesRepository.getTrailers(movie.getId(), new OnGetTrailersCallback() {
            @Override
            public void onSuccess(List<Trailer> trailers) {
                // The label is shown even when the trailer list is empty.
                trailersLabel.setVisibility(View.VISIBLE);
                adapter = new TrailerAdapter(MovieActivity_3.this, trailers, new OnGetTrailersClickCallback() {
                    @Override
                    public void onMovieTrailerClick(Trailer trailer) {
                        showTrailer(String.format(YOUTUBE_VIDEO_URL, trailer.getKey()));
                    }
                });

                recyclerView.setLayoutManager(new LinearLayoutManager(MovieActivity_3.this, RecyclerView.HORIZONTAL, false));
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onError() {
                trailersLabel.setVisibility(View.GONE);
            }
        });
    }

    private void showTrailer(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // If no installed app can view the URL, startActivity throws.
        startActivity(intent);
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up acts as Back and returns to the screen that opened this one.
        onBackPressed();
        return true;
    }
}
