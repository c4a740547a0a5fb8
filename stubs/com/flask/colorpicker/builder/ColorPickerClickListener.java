// Stand-in for QuadFlask colorpicker's ColorPickerClickListener, which no registry serves: the
// positive button's listener, given the chosen colour and all the colours offered.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {

    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
