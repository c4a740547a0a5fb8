/*
 * Binds paged Firestore query results, delivered as Movie objects, into a grid of poster cards.
 * Each poster is loaded with Glide, and each tap goes to a callback supplied by the caller. The
 * host LatestMovies_B must set its static orientation before view holders are created, and its
 * static progressBar before loading starts, because this adapter reads both fields directly.
 */
package apps.devpa.sofatv.Bollywood;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import apps.devpa.sofatv.MainActivity;
import apps.devpa.sofatv.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.firebase.ui.firestore.paging.LoadingState;

import java.util.List;

public class FirestoreAdapter extends FirestorePagingAdapter<Movie, FirestoreAdapter.MovieViewHolder> {

    /**
     * The movie db base url for image setting.
     */
    public static final String MOVIE_BASE_URL = "https://image.tmdb.org/t/p/original";
    /**
     * The intent key for loading user selected movie details.
     */
    public static final String MOVIE_ID = "movie_id";
    List<Movie> movieList;
    List<Movie> MainImageUploadInfoList;
    Context context;
    RequestOptions option;
    ProgressDialog dialog;
    private OnMoviesClickCallback_B callback;
    /**
     * Context is kept for Glide loads. A null callback would make every card tap throw.
     */
    public FirestoreAdapter(@NonNull FirestorePagingOptions<Movie> options, Context context, OnMoviesClickCallback_B callback) {
        super(options);
        dialog = new ProgressDialog(context);
        this.callback = callback;
        this.context=context;
    }

    @Override
    protected void onBindViewHolder(@NonNull MovieViewHolder holder, int position, @NonNull final Movie movie) {

        holder.MovieTitle.setText(movie.getTitle());
        // The poster URL is the base URL with the stored path appended, so a path of "/abc.jpg"
        // becomes ".../t/p/original/abc.jpg"; stored paths therefore need their leading slash.
        Glide.with(context)
                .load(MOVIE_BASE_URL + movie.getPoster_path())
                .into(holder.ImageMovie);
        // The listener captures this bind's final movie, so a recycled holder gets a new listener
        // on each bind and reports the movie it currently shows.
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClick(movie);
            }
        });

    }

    @NonNull
    @Override
    public MovieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.moviesitem_activity, parent, false);
        return new MovieViewHolder(v);
    }


    @Override
    protected void onLoadingStateChanged(@NonNull LoadingState state) {
        // super runs first so FirebaseUI still does its own state handling; the subclass in
        // LatestMovies_B also calls super, so the bar keeps updating there.
        super.onLoadingStateChanged(state);

        // The bar shows only while a page is being fetched, initial or more, and hides once data
        // is loaded, finished or has failed. It relies on the host's static progressBar being
        // non-null whenever a state arrives.
        switch (state){
            case LOADING_INITIAL:
                LatestMovies_B.progressBar.setVisibility(View.VISIBLE);
                break;
            case LOADING_MORE:
                LatestMovies_B.progressBar.setVisibility(View.VISIBLE);
                break;
            case FINISHED:
                LatestMovies_B.progressBar.setVisibility(View.INVISIBLE);
                break;
            case ERROR:
                LatestMovies_B.progressBar.setVisibility(View.INVISIBLE);
                break;
            case LOADED:
                LatestMovies_B.progressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * The adapter's type parameter uses this inner holder, not the package-level MovieViewHolder,
     * and this holder expects linear to be a FrameLayout.
     */
    class MovieViewHolder extends RecyclerView.ViewHolder {
        /**
         * The movie poster, title and video url views.
         */
        TextView VideoUrl;
        TextView MovieTitle;
        ImageView ImageMovie;
        OnGetMovieCallback_B callback_b;
        CardView cardView;
        FrameLayout linear;

        public MovieViewHolder(View view) {
            super(view);
            VideoUrl=view.findViewById(R.id.video_url);
            MovieTitle =(TextView) view.findViewById(R.id.movie_title_id);
            ImageMovie =(ImageView) view.findViewById(R.id.movie_img_id);
            cardView=view.findViewById(R.id.cardview_id);
            linear=view.findViewById(R.id.linear);
            // The width is one fifth of the screen in landscape and one third in portrait,
            // matching the 5- and 3-column grids. For example, a 1080 px portrait width gives 360
            // px cards, with the height derived from that width by getMeasuredPosterHeight.
            if (LatestMovies_B.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                cardView.setLayoutParams(new ViewGroup.LayoutParams(MainActivity.getScreenWidth() / 5,
                        MainActivity.getMeasuredPosterHeight(MainActivity.getScreenWidth() / 5)));
            } else {
                cardView.setLayoutParams(new ViewGroup.LayoutParams(MainActivity.getScreenWidth() / 3,
                        MainActivity.getMeasuredPosterHeight(MainActivity.getScreenWidth() / 3)));
            }

        }
    }
}
