package apps.devpa.sofatv;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

/**
 * The settings screen's FAQ: a fixed text (R.string.faq_text).
 */
public class FaqDialog extends Dialog {

    public FaqDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_faq);
    }
}
