/*
 * Binds a list of TV show Result items to RecyclerView cards that use the shared movie item
 * layout. Each bound card shows the show's name, and Glide loads its poster from the image prefix
 * plus the item's poster path. A tap on the card's frame passes that card's Result to the callback
 * given to the constructor. The list is read on every bind and count, so it must not be null.
 */
package apps.devpa.sofatv.TV_Shows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apps.devpa.sofatv.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class RecyclerAdapterTV extends RecyclerView.Adapter<RecyclerAdapterTV.ViewHolder> {

    /**
     * Each poster path is appended directly to this prefix with no separator, so the path has to
     * carry its own leading slash.
     */
    public static final String MOVIE_BASE_URL = "https://image.tmdb.org/t/p/original";
    Context context;
    private List<Result> tvshow;
    private OnGetTVClickCallBack callback;
    public RecyclerAdapterTV(List<Result> tvshow, Context c, OnGetTVClickCallBack callback){
        this.tvshow = tvshow;
        this.context = c;
        this.callback = callback;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View movieView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.moviesitem_activity,parent, false);
        return new ViewHolder(movieView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Kept final so the click listener made below refers to this row's item; rebinding a
        // recycled holder replaces both text and listener.
        final Result result = tvshow.get(position);
        holder.title.setText(result.getName());
        Glide.with(context)
                .load(MOVIE_BASE_URL+result.getPoster_path())
                .into(holder.poster);
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClick(result);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list throws here, unlike SeasonAdapter, which counts null as empty.
        return tvshow.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView poster;
        FrameLayout linear;
        public ViewHolder(View itemView){
            super(itemView);
            title = itemView.findViewById(R.id.movie_title_id);
            poster = itemView.findViewById(R.id.movie_img_id);
            // This frame is the click target set in onBindViewHolder; the cast requires the view
            // with this id to be a FrameLayout.
            linear = (FrameLayout) itemView.findViewById(R.id.linear);

        }
    }
}
