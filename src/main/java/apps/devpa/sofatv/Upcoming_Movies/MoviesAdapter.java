package apps.devpa.sofatv.Upcoming_Movies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apps.devpa.sofatv.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Rows for the upcoming movies list. The list passed in is kept as given, not copied.
 */
public  class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MovieViewHolder> {

    public static final String MOVIE_BASE_URL = "https://image.tmdb.org/t/p/original";

    private List<MovieUpcoming> movies;
    private OnMoviesClickCallback callback;
    private List<Genre> allGenres;

    Context context;




    public MoviesAdapter(Context context, List<MovieUpcoming> movies, OnMoviesClickCallback callback) {
        this.callback = callback;
        this.movies = movies;
        this.context = context;
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moviesitem_activity_3, parent, false);
        return new MovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, final int position) {
        final MovieUpcoming movie = movies.get(position);
        holder.title.setText(movie.getTitle());

        // Glide is bound to the adapter's context, so loads follow that screen's lifecycle.
        Glide.with(context).load(MOVIE_BASE_URL+movie.getPosterPath()).into(holder.poster);


        // The listener is set on every bind and captures this row's movie, so a recycled holder
        // opens the newly bound movie.
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(movie);
            }
        });



    }

    @Override
    public int getItemCount() {
        return movies.size();
    }



    /**
     * Adds to the same list the constructor received, so that list must be mutable.
     * notifyDataSetChanged redraws every row, not only the new ones.
     */
    public void appendMovies(List<MovieUpcoming> movies) {
        this.movies.addAll(movies);
        notifyDataSetChanged();
    }

    class MovieViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView genres;
        TextView releaseDate;
        TextView rating;
        ImageView poster;
        MovieUpcoming movie;
        LinearLayout linear;


        public MovieViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.movie_title_id_3);
            poster = (ImageView) itemView.findViewById(R.id.movie_img_id_3);
            linear = (LinearLayout)itemView.findViewById(R.id.linear_3);



        }

        public void bind(MovieUpcoming movie) {
        }
    }
}
