// Stand-in for AppCompat's AppCompatActivity (obfuscated name as the code uses it).
package c.b.c;

import android.app.Activity;

public class h extends Activity {
    public final BackDispatcher f = new BackDispatcher();
    private c.l.a.i fragmentManager;

    public c.l.a.i n() {
        if (fragmentManager == null) fragmentManager = new c.l.a.i(this);
        return fragmentManager;
    }

    public class BackDispatcher {
        public void a() {
            finish();
        }
    }
}
