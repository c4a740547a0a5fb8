/*
 * Turns a list of Episodes into list rows, each showing the episode's name, overview and air date,
 * with its still image loaded by Glide from the TMDb image host. Rows use the episodes_item
 * layout. Each row keeps its child views in a ViewHolder stored as the row's tag, so recycled rows
 * skip the view lookups.
 */
package apps.devpa.sofatv.TV_Shows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import apps.devpa.sofatv.Bollywood.OnMoviesClickCallback_B;
import apps.devpa.sofatv.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class EpisodesAdapter extends ArrayAdapter<Episodes> {
    /**
     * A still's URL is this prefix followed directly by the episode's still_path.
     */
    public static final String MOVIE_BASE_URL =
            "https://image.tmdb.org/t/p/original";
    Context mContext;
    private ArrayList<Episodes> arrayepisodes;
    private OnMoviesClickCallback_B callback;

    public EpisodesAdapter(@NonNull Context context, ArrayList<Episodes> listarray) {
        // The layout given here is only what ArrayAdapter would use in its own getView; the
        // override below inflates episodes_item instead.
        super(context, R.layout.movie_search_item, listarray);
        this.arrayepisodes = listarray;
        this.mContext = context;

    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        ViewHolder viewHolder;
        Episodes episodes = getItem(position);


        // A row is inflated and its views found only when no recycled view is passed in; otherwise
        // the holder saved in its tag is reused.
        if (convertView == null) {
            viewHolder = new EpisodesAdapter.ViewHolder();

            convertView = LayoutInflater.from(getContext()).inflate(R.layout.episodes_item, parent,
                    false);
            viewHolder.EpisodeName = convertView.findViewById(R.id.episode_name);
            viewHolder.ReleaseDate = convertView.findViewById(R.id.release_date_tv);
            viewHolder.TVOverview = convertView.findViewById(R.id.tv_overview);
            viewHolder.Poster = convertView.findViewById(R.id.episodePoster);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EpisodesAdapter.ViewHolder) convertView.getTag();
        }

        viewHolder.EpisodeName.setText(episodes.getName());
        viewHolder.TVOverview.setText(episodes.getOverview());
        viewHolder.ReleaseDate.setText(episodes.getAir_date());
        Glide.with(mContext).load(MOVIE_BASE_URL + episodes.getStill_path()).into(viewHolder.Poster);

        return convertView;
    }

    /**
     * Holds one row's child views so findViewById runs once per inflated row, not on every bind.
     */
    private class ViewHolder {
        private TextView EpisodeName, ReleaseDate, TVOverview;
        private ImageView Poster;
    }
}
