/*
 * Shows a list of strings as text rows and tracks one selected index, set through setPosSelect.
 * Inflated rows are reused through a view holder kept in each view's tag. Text and color are
 * rebound on every getView call, so a recycled row never shows stale content.
 */
package apps.devpa.sofatv.ExoPlayer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import apps.devpa.sofatv.R;

import java.util.ArrayList;

public class StringAdapter extends BaseAdapter {


    private Context context;
    private ArrayList<String> listItems;
    /**
     * Selected index, protected so subclasses can read or change it; it defaults to the first row.
     */
    protected int pos = 0;

    public StringAdapter(ArrayList<String> arrayList, Context context) {
        this.listItems = arrayList;
        this.context = context;
    }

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
        StringViewHolder stringViewHolder;
        View myView = convertView;
        // A recycled row already holds its StringViewHolder as its tag, so only a fresh row is
        // inflated.
        if (myView == null) {
            LayoutInflater layoutInflaterAndroid =
                    LayoutInflater.from(context);
            myView = layoutInflaterAndroid.inflate(R.layout.item_link, parent, false);
            stringViewHolder = new StringViewHolder(myView);
            myView.setTag(stringViewHolder);
        } else {
            stringViewHolder = (StringViewHolder) myView.getTag();
        }
        stringViewHolder.tvHost.setText(listItems.get(position));
        // The selected row takes its color from the R.color.white resource and the other rows use
        // Color.WHITE. Both branches set a color, so a recycled row never keeps its previous one.
        if (position == pos) {
            stringViewHolder.tvHost.setTextColor(stringViewHolder.tvHost.getResources().getColor(R.color.white));
        } else {
            stringViewHolder.tvHost.setTextColor(Color.WHITE);
        }
        return myView;
    }

    static class StringViewHolder {
        public TextView tvHost;

        public StringViewHolder(View view) {
            tvHost = view.findViewById(R.id.host);
        }
    }
}
