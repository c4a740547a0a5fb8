/*
 * Shows a list of Season items as poster cards with their names, using the same item layout as
 * RecyclerAdapterTV. Glide loads each poster from the image prefix plus the season's poster path,
 * and a tap on the frame hands the season to the callback given at construction. Each card is
 * sized when its holder is created: its width is a third of the screen width, and
 * MainActivity.getMeasuredPosterHeight gives the matching height. A null list yields zero items.
 */
package apps.devpa.sofatv.TV_Shows;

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

import java.util.ArrayList;

public class SeasonAdapter extends RecyclerView.Adapter<SeasonAdapter.ViewHolder> {

  /**
   * Poster paths are appended here without a separator.
   */
  public static final String MOVIE_BASE_URL = "https://image.tmdb.org/t/p/original";
  Context context;
  private ArrayList<Season> seasons;
  private OnGetSeasonClickCallBack callback;

  public SeasonAdapter(ArrayList<Season> seasons, Context context, OnGetSeasonClickCallBack callback) {
    this.seasons = seasons;
    this.context = context;
    this.callback = callback;
  }

  @Override
  public SeasonAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View tvshowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.moviesitem_activity, parent, false);
    return new SeasonAdapter.ViewHolder(tvshowView);
  }

  @Override
  public void onBindViewHolder(SeasonAdapter.ViewHolder holder, int position) {

    // Captured as final for the click listener below, so each recycled holder reports the season
    // it was last bound to.
    final Season season = seasons.get(position);
    holder.title.setText(season.getName());
    Glide.with(context).load(MOVIE_BASE_URL + season.getPoster_path()).into(holder.poster);
    holder.linear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        callback.onClick(season);
      }
    });

  }

  @Override
  public int getItemCount() {
    // The null check lets the adapter be built before any seasons exist and show nothing.
    return seasons == null ? 0 : seasons.size();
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
      linear = (FrameLayout) itemView.findViewById(R.id.linear);
      cardView = (CardView) itemView.findViewById(R.id.cardview_id);
      // The size is set once per holder, not per bind. For example, a screen 1080 pixels wide
      // gives cards 360 pixels wide, with the height taken from getMeasuredPosterHeight(360).
      cardView.setLayoutParams(new ViewGroup.LayoutParams(MainActivity.getScreenWidth() / 3, MainActivity.getMeasuredPosterHeight(MainActivity.getScreenWidth() / 3)));
    }
  }
}
