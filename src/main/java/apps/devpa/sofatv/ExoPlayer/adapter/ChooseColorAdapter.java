/*
 * Shows a list of color strings in an AdapterView, one row per string, painting each row's swatch
 * with that color. A check mark appears only on the row whose index matches the selected position.
 * Rows are reused through a view holder stored as the view's tag. setPosSelected only stores the
 * index and notifies no observers, so the caller must trigger a redraw after changing it.
 */
package apps.devpa.sofatv.ExoPlayer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import apps.devpa.sofatv.R;

import java.util.ArrayList;

public class ChooseColorAdapter extends BaseAdapter {
    private ArrayList<String> arrayList;
    /**
     * Index of the checked row. It starts at 0, so the first color is checked until changed, and
     * an index outside the list leaves no row checked.
     */
    private int posSelected = 0;
    private Context context;

    public ChooseColorAdapter(ArrayList<String> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    public void setPosSelected(int posSelected) {
        this.posSelected = posSelected;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty rather than failing.
        if (arrayList != null) {
            return arrayList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChooseColorViewHolder chooseColorViewHolder;
        View view = convertView;
        // Only a fresh row is inflated and given a holder; a recycled row already carries its
        // holder as its tag.
        if (view == null) {
            LayoutInflater layoutInflaterAndroid =

                    LayoutInflater.from(context);
            view = layoutInflaterAndroid.inflate(R.layout.item_color, parent, false);
            chooseColorViewHolder = new ChooseColorViewHolder(view);
            view.setTag(chooseColorViewHolder);
        } else {
            chooseColorViewHolder = (ChooseColorViewHolder) view.getTag();
        }
        // Color.parseColor accepts forms such as "#FF0000" but throws IllegalArgumentException for
        // text it cannot parse.
        chooseColorViewHolder.imgColor.setBackgroundColor(Color.parseColor(arrayList.get(position)));
        if (position == posSelected) {
            chooseColorViewHolder.imgCheck.setVisibility(View.VISIBLE);
        } else {
            chooseColorViewHolder.imgCheck.setVisibility(View.GONE);
        }
        return view;
    }

    static
    class ChooseColorViewHolder {
        public ImageView imgColor;
        public ImageView imgCheck;
        private ImageView imgFocus;


        public ChooseColorViewHolder(View view) {
            imgColor = view.findViewById(R.id.imgColor);
            imgCheck = view.findViewById(R.id.imgCheck);

        }
    }
}
