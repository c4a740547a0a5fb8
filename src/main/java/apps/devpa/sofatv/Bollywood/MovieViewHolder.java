/*
 * Holds one movie row's views, looked up by id in the inflated item view. Unlike the adapter's
 * inner holder, it leaves card size to the layout and expects linear to be a LinearLayout.
 */
package apps.devpa.sofatv.Bollywood;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import apps.devpa.sofatv.R;

public class MovieViewHolder extends RecyclerView.ViewHolder {
    /**
     * The movie poster, title and video url views.
     */
    public TextView VideoUrl;
    public TextView MovieTitle;
    ImageView ImageMovie;
    OnGetMovieCallback_B callback_b;
    CardView cardView;
    LinearLayout linear;

    public MovieViewHolder(View view) {
        super(view);
        VideoUrl=view.findViewById(R.id.video_url);
        MovieTitle =(TextView) view.findViewById(R.id.movie_title_id);
        ImageMovie =(ImageView) view.findViewById(R.id.movie_img_id);
        cardView=view.findViewById(R.id.cardview_id);
        linear=view.findViewById(R.id.linear);
    }
    /**
     * bind is private, so only this class can call it. It sends a row tap to callback_b.onSuccess
     * with the bound movie, so callback_b must be set before the first tap.
     */
    private void bind(final Movie movie){
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback_b.onSuccess(movie);
            }
        });
    }
}
