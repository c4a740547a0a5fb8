package apps.devpa.sofatv.Hollywood;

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

import apps.devpa.sofatv.Bollywood.OnGetMovieCallback_B;
import apps.devpa.sofatv.MainActivity;
import apps.devpa.sofatv.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.firebase.ui.firestore.paging.LoadingState;

import java.util.List;

public class FirestoreAdapter_H extends FirestorePagingAdapter<Movie_2, FirestoreAdapter_H.MovieViewHolder> {


    List<Movie_2> MainImageUploadInfoList;
    RequestOptions option;
    List<Movie_2>  movieList;
    public static final String MOVIE_ID = "movie_id";
    private OnMoviesClickCallback_C callback;
    Context context;
    public static final String MOVIE_BASE_URL = "https://image.tmdb.org/t/p/original";

    ProgressDialog dialog;

    public FirestoreAdapter_H(FirestorePagingOptions<Movie_2> options, Context context, OnMoviesClickCallback_C callback) {

        super(options);
        dialog = new ProgressDialog(context);
        this.callback = callback;
        this.context = context;


    }

    @Override
    protected void onBindViewHolder(@NonNull MovieViewHolder holder, int position, final Movie_2 movie) {

        holder.MovieTitle.setText(movie.getTitle());
        Glide.with(context)
                .load(MOVIE_BASE_URL + movie.getPoster_path())

                .into(holder.ImageMovie);


        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(movie);

            }
        });

    }

    @NonNull
    @Override
    public MovieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moviesitem_activity, parent, false);

        return new MovieViewHolder(view);
    }

    @Override
    protected void onLoadingStateChanged(@NonNull LoadingState state) {
        super.onLoadingStateChanged(state);

        switch (state) {

            case LOADING_INITIAL:
                // The initial load has begun
                LatestMovies_H.progressBar.setVisibility(View.VISIBLE);
                break;

            case LOADING_MORE:
                // The adapter has started to load an additional page
                LatestMovies_H.progressBar.setVisibility(View.VISIBLE);
                break;

            case FINISHED:
                // The adapter has finished loading all of the data set
                LatestMovies_H.progressBar.setVisibility(View.INVISIBLE);
                break;

            case ERROR:
                // The previous load (either initial or additional) failed
                LatestMovies_H.progressBar.setVisibility(View.INVISIBLE);
                break;

            case LOADED:
                // Data has been loaded

                LatestMovies_H.progressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }


    class MovieViewHolder extends RecyclerView.ViewHolder {
        OnGetMovieCallback_B callback_b;
        ImageView ImageMovie;
        public TextView VideoUrl, MovieTitle;
        FrameLayout linear;
        CardView cardView;


        public MovieViewHolder(@NonNull View itemView) {
            super(itemView);
            VideoUrl = (TextView) itemView.findViewById(R.id.video_url);
            MovieTitle = (TextView) itemView.findViewById(R.id.movie_title_id);
            ImageMovie = (ImageView) itemView.findViewById(R.id.movie_img_id);
            cardView = (CardView) itemView.findViewById(R.id.cardview_id);
            linear = (FrameLayout) itemView.findViewById(R.id.linear);

            if (LatestMovies_H.orientation == Configuration.ORIENTATION_LANDSCAPE) {

                cardView.setLayoutParams(new ViewGroup.LayoutParams(MainActivity.getScreenWidth() / 5, MainActivity.getMeasuredPosterHeight(MainActivity.getScreenWidth() / 5)));

            } else {

                cardView.setLayoutParams(new ViewGroup.LayoutParams(MainActivity.getScreenWidth() / 3, MainActivity.getMeasuredPosterHeight(MainActivity.getScreenWidth() / 3)));

            }

        }


    }
}
