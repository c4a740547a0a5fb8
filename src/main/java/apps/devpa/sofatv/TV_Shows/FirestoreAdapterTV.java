/*
 * Pages TV show Result documents through the FirebaseUI Firestore paging adapter and shows each as
 * a poster card with its name; tapping the card hands that Result to the callback. Loading states
 * show or hide the static progress bar of TVShowList, and card sizes come from
 * TVShowList.orientation and MainActivity's screen width, so those static members must be ready
 * before rows are created. Query and page size come entirely from the options passed in.
 */
package apps.devpa.sofatv.TV_Shows;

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

public class FirestoreAdapterTV extends FirestorePagingAdapter<Result, FirestoreAdapterTV.MovieViewHolder> {

    RequestOptions option;
    Context context;
    ProgressDialog dialog;
    private OnGetTVClickCallBack callback;
    List<Result> MainImageUploadInfoList;
    List<Result> movieList;

    public static final String MOVIE_BASE_URL = "https://image.tmdb.org/t/p/original";
    public static final String MOVIE_ID = "movie_id";

    /**
     * The context is used for Glide loads and for the progress dialog built here.
     */
    public FirestoreAdapterTV(@NonNull FirestorePagingOptions<Result> options,Context context, OnGetTVClickCallBack callback) {
        super(options);
        this.dialog = new ProgressDialog(context);
        this.callback = callback;
        this.context = context;
    }


    @Override
    protected void onBindViewHolder(@NonNull MovieViewHolder holder, int position, @NonNull final Result result) {
        holder.MovieTitle.setText(result.getName());
        // Poster URL is the base prefix plus the poster path, e.g. "/x.jpg" gives
        // ".../t/p/original/x.jpg".
        Glide.with(context).load(MOVIE_BASE_URL + result.getPoster_path()).into(holder.ImageMovie);
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClick(result);
            }
        });
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moviesitem_activity, parent, false);
        return new MovieViewHolder(view);

    }

    @Override
    protected void onLoadingStateChanged(@NonNull LoadingState state) {
        super.onLoadingStateChanged(state);
        switch (state) {
            case LOADING_INITIAL:
                TVShowList.progressBar.setVisibility(View.VISIBLE);
                break;

            case LOADING_MORE:

                TVShowList.progressBar.setVisibility(View.VISIBLE);

                break;

            case FINISHED:

                TVShowList.progressBar.setVisibility(View.INVISIBLE);
                break;

            case ERROR:

                TVShowList.progressBar.setVisibility(View.INVISIBLE);
                break;

            case LOADED:

                TVShowList.progressBar.setVisibility(View.INVISIBLE);

                break;

        }
    }

    class MovieViewHolder extends RecyclerView.ViewHolder {
        TextView MovieTitle;

        ImageView ImageMovie;
        CardView cardView;
        FrameLayout linear;

        public MovieViewHolder(View itemView) {
            super(itemView);
            MovieTitle = itemView.findViewById(R.id.movie_title_id);
            ImageMovie = itemView.findViewById(R.id.movie_img_id);
            cardView = itemView.findViewById(R.id.cardview_id);
            linear = itemView.findViewById(R.id.linear);

            // Five posters per row in landscape, three in portrait
            if (TVShowList.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Integer division, e.g. a 1920 px wide screen gives 384 px cards, with height
                // from MainActivity.getMeasuredPosterHeight of that width; the portrait branch on
                // 1080 px gives 360.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(MainActivity.getScreenWidth() / 5, MainActivity.getMeasuredPosterHeight(MainActivity.getScreenWidth() / 5));
                cardView.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(MainActivity.getScreenWidth() / 3, MainActivity.getMeasuredPosterHeight(MainActivity.getScreenWidth() / 3));
                cardView.setLayoutParams(params);
            }
        }
    }

}
