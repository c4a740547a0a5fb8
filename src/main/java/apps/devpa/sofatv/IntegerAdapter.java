package apps.devpa.sofatv;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for a list of integers (the subtitle sizes) where the item at pos is drawn as the
 * selected one.
 */
public class IntegerAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Integer> listItems;
    private int pos = 0;

    public IntegerAdapter(ArrayList<Integer> arrayList, Context context) {
        this.listItems = arrayList;
        this.context = context;
    }

    /**
     * Only stores the index; the list needs notifyDataSetChanged to redraw.
     */
    public void setPosSelect(int pos) {
        this.pos = pos;
    }

    @Override
    public int getCount() {
        if (listItems == null) {
            return 0;
        } else {
            return listItems.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        IntegerViewHolder integerViewHolder;
        View myView = convertView;
        if (myView == null) {
            LayoutInflater layoutInflaterAndroid =
                    LayoutInflater.from(context);
            myView = layoutInflaterAndroid.inflate(R.layout.item_link, parent, false);
            integerViewHolder = new IntegerViewHolder(myView);
            myView.setTag(integerViewHolder);
        } else {
            integerViewHolder = (IntegerViewHolder) myView.getTag();
        }
        // Recycled rows keep the text and colour of the row they last showed: set both every time.
        integerViewHolder.tvHost.setText(String.valueOf(listItems.get(position)));
        if (position == pos) {
            integerViewHolder.tvHost.setTextColor(integerViewHolder.tvHost.getResources().getColor(R.color.colorAccent));
        } else {
            integerViewHolder.tvHost.setTextColor(Color.WHITE);
        }
        return myView;
    }

    static class IntegerViewHolder {
        public TextView tvHost;

        public IntegerViewHolder(View view) {
            tvHost = view.findViewById(R.id.host);
        }
    }
}
