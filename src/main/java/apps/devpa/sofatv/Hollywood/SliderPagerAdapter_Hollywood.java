package apps.devpa.sofatv.Hollywood;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import apps.devpa.sofatv.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Slider pages: a movie's backdrop with its title; a tap reports the movie through the callback.
 */
public class SliderPagerAdapter_Hollywood extends PagerAdapter {

    public static final String MOVIE_BASE_URL = "https://image.tmdb.org/t/p/original";
    private Context context;
    private List<Movie_2> movies;
    private OnMoviesClickCallback_C callback;

    public SliderPagerAdapter_Hollywood(Context context, List<Movie_2> movies, OnMoviesClickCallback_C callback) {
        this.context = context;
        this.movies = movies;
        this.callback = callback;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Movie_2 movie = movies.get(position);
        View slide = LayoutInflater.from(context).inflate(R.layout.slide_item_hollywood, container, false);
        ImageView image = slide.findViewById(R.id.slide_img);
        TextView title = slide.findViewById(R.id.slide_title);
        title.setText(movie.getTitle());
        Glide.with(context).load(MOVIE_BASE_URL + movie.getBackdrop_path()).into(image);
        slide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(movie);
            }
        });
        container.addView(slide);
        return slide;
    }

    @Override
    public int getCount() {
        return movies.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
