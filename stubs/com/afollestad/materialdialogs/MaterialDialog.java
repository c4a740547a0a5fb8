// Stand-in for material-dialogs' MaterialDialog (its jar needs support library 27, which no
// registry serves): a small working replacement. The dialog shows the builder's title, in its
// colour and typeface, above the custom view, on the background colour.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MaterialDialog extends Dialog {

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        boolean dark = builder.theme == Theme.DARK;
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        if (builder.title != null) {
            TextView title = new TextView(getContext());
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title.setTextColor(builder.titleColor != null ? builder.titleColor : dark ? Color.WHITE : Color.BLACK);
            if (builder.mediumFont != null) {
                title.setTypeface(builder.mediumFont);
            }
            title.setPadding(padding, padding, padding, padding / 2);
            content.addView(title);
        }
        if (builder.customView != null) {
            if (builder.wrapInScrollView) {
                ScrollView scrollView = new ScrollView(getContext());
                scrollView.addView(builder.customView);
                content.addView(scrollView);
            } else {
                content.addView(builder.customView);
            }
        }
        setContentView(content);
        getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundColor != null
                ? builder.backgroundColor : dark ? Color.parseColor("#424242") : Color.WHITE));
    }

    public static class Builder {

        protected final Context context;
        protected CharSequence title;
        protected View customView;
        protected boolean wrapInScrollView;
        protected Integer backgroundColor;
        protected Integer titleColor;
        protected Typeface mediumFont;
        /**
         * The theme stays LIGHT until theme() is called. The library's Builder instead takes its
         * starting theme from the context's theme attributes.
         */
        protected Theme theme = Theme.LIGHT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder titleColor(int color) {
            titleColor = color;
            return this;
        }

        /**
         * The medium typeface is the title's; this dialog has no text in the regular one.
         */
        public Builder typeface(Typeface medium, Typeface regular) {
            mediumFont = medium;
            return this;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
