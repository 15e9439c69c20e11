// Stand-in for AppCompat's AlertDialog.Builder under its real name; builds the same dialog as c.b.c.g_2.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

import c.b.c.g_2;

public class AlertDialog {
    public static class Builder extends g_2.a {
        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }

        public Builder setTitle(CharSequence title) {
            a.d = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            a.f = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            a.k = cancelable;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            b(text, listener);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            c(text, listener);
            return this;
        }

        public g_2 show() {
            return d();
        }
    }
}
