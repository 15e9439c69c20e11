// Stand-in for AppCompat's AlertDialog and its Builder: a title, a message and up to two buttons.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

public class AlertDialog extends Dialog {

    AlertDialog(Context context, int themeResId, Builder p) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The padding, text colour and sizes are fixed here, where AppCompat takes them from its
        // layouts and the dialog theme.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.addView(text(context, R.id.alertTitle, p.title, 20));
        root.addView(text(context, android.R.id.message, p.message, 16));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(android.view.Gravity.END);
        // Only negative and positive buttons are built; AppCompat also has a neutral button.
        buttons.addView(button(context, android.R.id.button2, p.negativeText, p.negativeListener, BUTTON_NEGATIVE));
        buttons.addView(button(context, android.R.id.button1, p.positiveText, p.positiveListener, BUTTON_POSITIVE));
        root.addView(buttons);
        setContentView(root);
        setCancelable(p.cancelable);
    }

    private static TextView text(Context context, int id, CharSequence s, int sp) {
        TextView v = new TextView(context);
        v.setId(id);
        v.setText(s);
        v.setTextSize(sp);
        v.setTextColor(0xFF212121);
        if (sp > 16) v.setTypeface(Typeface.DEFAULT_BOLD);
        v.setVisibility(s == null ? View.GONE : View.VISIBLE);
        return v;
    }

    private Button button(Context context, int id, CharSequence s, DialogInterface.OnClickListener l, int which) {
        Button b = new Button(context);
        b.setId(id);
        b.setText(s);
        b.setVisibility(s == null ? View.GONE : View.VISIBLE);
        b.setOnClickListener(v -> {
            if (l != null) l.onClick(this, which);
            dismiss();
        });
        return b;
    }

    public static class Builder {
        private final Context context;
        private final int theme;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private boolean cancelable = true;

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.theme = themeResId;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /**
         * Builds and shows in one step; AppCompat's Builder also has create() to build without
         * showing.
         */
        public AlertDialog show() {
            AlertDialog dialog = new AlertDialog(context, theme, this);
            dialog.show();
            return dialog;
        }
    }
}
