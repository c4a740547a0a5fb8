/*
 * Binds a list of episodes to rows showing name, still image, overview and air date, and reports a
 * tap on a row's layout to the callback with that row's episode. The list is kept by reference
 * from the constructor, so later changes to it appear only after the adapter is notified.
 */
package apps.devpa.sofatv.TV_Shows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import apps.devpa.sofatv.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class EpisodesRecyclerAdapter  extends RecyclerView.Adapter<EpisodesRecyclerAdapter.ViewHolder> {
    public static final String MOVIE_BASE_URL = "https://image.tmdb.org/t/p/original";
    ArrayList<Episodes> episodes;
    Context mContext;
    private OnGetEpisodesClickCallBack callback;

    public EpisodesRecyclerAdapter(ArrayList<Episodes> episodes, Context mContext , OnGetEpisodesClickCallBack callback) {
        this.episodes = episodes;
        this.mContext = mContext;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.episodes_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  ViewHolder holder, final int position) {
        // Captured as final so the click listener reports the episode bound at this point, not
        // whatever the holder shows later.
        final Episodes episode = episodes.get(position);
        holder.EpisodeName.setText(episode.getName());
        // Image URL is the fixed prefix plus the still path, e.g. "/abc.jpg" gives
        // ".../t/p/original/abc.jpg".
        Glide.with(mContext).load("https://image.tmdb.org/t/p/original"+episode.getStill_path()).into(holder.Poster);
        holder.TVOverview.setText(episode.getOverview());
        holder.ReleaseDate.setText(episode.getAir_date());
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClick(episode);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return episodes == null ? 0 : episodes.size();
    }
    /**
     * Looks up the row's views once per inflated layout so binding only sets values.
     */
    public  class  ViewHolder extends RecyclerView.ViewHolder  {
        private ImageView Poster;
        private TextView EpisodeName,TVOverview,ReleaseDate;
        private LinearLayout linear;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            EpisodeName = itemView.findViewById(R.id.episode_name);
            ReleaseDate = itemView.findViewById(R.id.release_date_tv);
            TVOverview = itemView.findViewById(R.id.tv_overview);
            Poster = itemView.findViewById(R.id.episodePoster);
            linear = itemView.findViewById(R.id.episode_linear);
        }
    }

    }
