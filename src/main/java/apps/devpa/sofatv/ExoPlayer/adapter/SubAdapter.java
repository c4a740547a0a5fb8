package apps.devpa.sofatv.ExoPlayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import apps.devpa.sofatv.ExoPlayer.model.Subtitles;
import apps.devpa.sofatv.R;

import java.util.ArrayList;

/**
 * Adapter showing the names of the subtitles found.
 */
public class SubAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Subtitles> listItems;

    public SubAdapter(ArrayList<Subtitles> arrayList, Context context) {
        this.listItems = arrayList;
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        SubViewHolder subViewHolder;
        View myView = convertView;
        if (myView == null) {
            myView = LayoutInflater.from(context).inflate(R.layout.item_link, parent, false);
            subViewHolder = new SubViewHolder(myView);
            myView.setTag(subViewHolder);
        } else {
            subViewHolder = (SubViewHolder) myView.getTag();
        }
        subViewHolder.tvHost.setText(listItems.get(position).getName());
        return myView;
    }

    static class SubViewHolder {
        public TextView tvHost;

        public SubViewHolder(View view) {
            tvHost = view.findViewById(R.id.host);
        }
    }
}
