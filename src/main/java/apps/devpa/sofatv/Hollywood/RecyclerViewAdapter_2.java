package apps.devpa.sofatv.Hollywood;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import apps.devpa.sofatv.MainActivity;
import apps.devpa.sofatv.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A poster card per movie; a tap reports that movie through the callback.
 */
public class RecyclerViewAdapter_2 extends RecyclerView.Adapter<RecyclerViewAdapter_2.ViewHolder> {

    public static final String MOVIE_BASE_URL = "https://image.tmdb.org/t/p/original";
    Context context;
    private List<Movie_2> movies;
    private OnMoviesClickCallback_C callback;

    public RecyclerViewAdapter_2(Context context, List<Movie_2> movies, OnMoviesClickCallback_C callback) {
        this.context = context;
        this.movies = movies;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moviesitem_activity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Movie_2 movie = movies.get(position);
        holder.title.setText(movie.getTitle());
        Glide.with(context).load(MOVIE_BASE_URL + movie.getPoster_path()).into(holder.poster);
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(movie);
            }
        });
    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView poster;
        FrameLayout linear;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.movie_title_id);
            poster = itemView.findViewById(R.id.movie_img_id);
            linear = itemView.findViewById(R.id.linear);
            cardView = itemView.findViewById(R.id.cardview_id);
            cardView.setLayoutParams(new ViewGroup.LayoutParams(MainActivity.getScreenWidth() / 3, MainActivity.getMeasuredPosterHeight(MainActivity.getScreenWidth() / 3)));
        }
    }
}
