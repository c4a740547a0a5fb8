/*
 * Turns a list of integers into decimal strings and lets StringAdapter draw them. It then
 * recolours, in the accent colour, the row whose index equals the inherited pos field.
 */
package apps.devpa.sofatv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.devpa.sofatv.ExoPlayer.adapter.StringAdapter;

import java.util.ArrayList;

/**
 * StringAdapter for a list of integers (the subtitle sizes), with the item at pos drawn in the
 * accent colour.
 */
public class IntegerAdapter extends StringAdapter {

    public IntegerAdapter(ArrayList<Integer> arrayList, Context context) {
        super(asText(arrayList), context);
    }

    /**
     * Keeps the order, so adapter position i matches index i of the integer list; for example,
     * [12, 16] becomes ["12", "16"].
     */
    private static ArrayList<String> asText(ArrayList<Integer> integers) {
        ArrayList<String> texts = new ArrayList<>();
        for (Integer integer : integers) {
            texts.add(String.valueOf(integer));
        }
        return texts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View myView = super.getView(position, convertView, parent);
        // pos comes from StringAdapter; the row's host TextView, from StringAdapter's layout, is
        // what takes the accent colour.
        if (position == pos) {
            TextView tvHost = myView.findViewById(R.id.host);
            tvHost.setTextColor(tvHost.getResources().getColor(R.color.colorAccent));
        }
        return myView;
    }
}
