// Stand-in for AppCompat's AlertDialog and its Builder (obfuscated names as the code uses them).
package c.b.c;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

public class g_2 extends Dialog {

    public g_2(Context context, int themeResId, AlertController.b_2 p) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.addView(text(context, R.id.alertTitle, p.d, 20));
        root.addView(text(context, android.R.id.message, p.f, 16));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(android.view.Gravity.END);
        buttons.addView(button(context, android.R.id.button2, p.i, p.j, BUTTON_NEGATIVE));
        buttons.addView(button(context, android.R.id.button1, p.g, p.h, BUTTON_POSITIVE));
        root.addView(buttons);
        setContentView(root);
        setCancelable(p.k);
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

    public static class a {
        public final AlertController.b_2 a = new AlertController.b_2();
        public final Context context;
        public final int theme;

        public a(Context context, int themeResId) {
            this.context = context;
            this.theme = themeResId;
        }

        public a b(CharSequence text, DialogInterface.OnClickListener listener) {
            a.i = text;
            a.j = listener;
            return this;
        }

        public a c(CharSequence text, DialogInterface.OnClickListener listener) {
            a.g = text;
            a.h = listener;
            return this;
        }

        public g_2 d() {
            g_2 dialog = new g_2(context, theme, a);
            dialog.show();
            return dialog;
        }
    }
}
