// Stand-in for material-dialogs' Theme (its jar needs support library 27, which no registry
// serves): the light or dark default colours of a MaterialDialog.
package com.afollestad.materialdialogs;

public enum Theme {
    LIGHT, DARK
}
