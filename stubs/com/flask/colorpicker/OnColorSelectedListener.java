// Stand-in for QuadFlask colorpicker's OnColorSelectedListener, which no registry serves: told
// each colour the user taps in the picker.
package com.flask.colorpicker;

public interface OnColorSelectedListener {

    void onColorSelected(int selectedColor);
}
