// Stand-in for QuadFlask colorpicker's ColorPickerView, which no registry serves: a small working
// picker. It offers `density` colours, white (the wheel's centre) and hues spread round the wheel,
// as round swatches in a grid; a tap selects one and reports it.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

public class ColorPickerView extends GridLayout {

    public enum WHEEL_TYPE {
        /**
         * This stub reads neither value and always lays out a grid. The library uses the type to
         * choose how it draws the dots of its wheel.
         */
        FLOWER, CIRCLE
    }

    private static final int COLUMNS = 4;
    private static final int SWATCH_DP = 40;
    private static final int MARGIN_DP = 8;

    private final Integer[] colors;
    private final View[] swatches;
    private int selectedColor;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context, int density, int initialColor) {
        super(context);
        setColumnCount(COLUMNS);
        float scale = getResources().getDisplayMetrics().density;
        int padding = (int) (MARGIN_DP * scale);
        setPadding(padding, padding, padding, padding);
        colors = new Integer[density];
        swatches = new View[density];
        for (int i = 0; i < density; i++) {
            colors[i] = i == 0 ? Color.WHITE : Color.HSVToColor(new float[]{360f * (i - 1) / (density - 1), 1f, 1f});
            final int index = i;
            View swatch = new View(context);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            LayoutParams params = new LayoutParams();
            params.width = (int) (SWATCH_DP * scale);
            params.height = params.width;
            params.setMargins(padding, padding, padding, padding);
            addView(swatch, params);
            swatches[i] = swatch;
        }
        selectedColor = initialColor;
        showSelection();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public Integer[] getAllColors() {
        return colors;
    }

    private void select(int index) {
        selectedColor = colors[index];
        showSelection();
        if (listener != null) {
            listener.onColorSelected(selectedColor);
        }
    }

    private void showSelection() {
        float scale = getResources().getDisplayMetrics().density;
        for (int i = 0; i < swatches.length; i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(colors[i]);
            circle.setStroke((int) ((colors[i] == selectedColor ? 4 : 1) * scale), Color.GRAY);
            swatches[i].setBackground(circle);
        }
    }
}
