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
 * Trailer row. Each item shows the trailer name and a YouTube thumbnail built from the trailer
 * key.
 */
public  class TrailerAdapter extends RecyclerView.Adapter<TrailerAdapter.MovieViewHolder> {

    public static final String YOUTUBE_VIDEO_URL = "http://www.youtube.com/watch?v=%s";
    public static final String YOUTUBE_THUMBNAIL_URL = "http://img.youtube.com/vi/%s/1.jpg";

    private List<Trailer> trailer;
    private OnGetTrailersClickCallback callback;

    Context context;




    /**
     * The list is kept as given, not copied.
     */
    public TrailerAdapter(Context context, List<Trailer> trailer, OnGetTrailersClickCallback callback) {
        this.callback = callback;
        this.trailer = trailer;
        this.context = context;

    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thumbnail_trailer, parent, false);
        return new MovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, final int position) {
        final Trailer movieDetail = trailer.get(position);
        holder.title.setText(movieDetail.getName());

        Glide.with(context).load(String.format(YOUTUBE_THUMBNAIL_URL, movieDetail.getKey())).into(holder.poster);

        // The listener is reset on each bind so a recycled holder plays its current trailer.
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onMovieTrailerClick(movieDetail);
            }
        });
    }

    @Override
    public int getItemCount() {
        return trailer.size();
    }



    class MovieViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView poster;
        LinearLayout linear;

        public MovieViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.movie_title_id_4);
            poster = (ImageView) itemView.findViewById(R.id.movie_img_id_4);
            linear = (LinearLayout)itemView.findViewById(R.id.linear_4);

        }

    }
}
