package apps.devpa.sofatv.SearchComplement;

import android.content.Context;
import android.widget.ArrayAdapter;

import apps.devpa.sofatv.R;

import java.util.List;

/**
 * Suggestions for the search box: the titles whose words start with the typed text.
 */
public class ProductNamesAdapter extends ArrayAdapter<String> {

    public ProductNamesAdapter(Context context, List<String> names) {
        // No text view id is given, so movie_search_item's root must itself be a TextView.
        super(context, R.layout.movie_search_item, names);
    }
}
