// Stand-in for material-dialogs' FileChooserDialog (its jar needs support library 27, which no
// registry serves): the code only keeps a field of this type, dismisses it, and implements its
// FileCallback.
package com.afollestad.materialdialogs.folderselector;

import android.app.Dialog;
import android.content.Context;
import java.io.File;

/**
 * A plain Dialog that lists no files and never calls FileCallback; the library's chooser lists
 * files and reports the choice.
 */
public class FileChooserDialog extends Dialog {

    public FileChooserDialog(Context context) {
        super(context);
    }

    public interface FileCallback {

        void onFileSelection(FileChooserDialog dialog, File file);

        void onFileChooserDismissed(FileChooserDialog dialog);
    }
}
