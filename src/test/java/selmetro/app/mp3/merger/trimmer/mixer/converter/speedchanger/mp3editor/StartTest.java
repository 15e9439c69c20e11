/*
 * Tests the launcher screen's permission flow and splash timing. launch() swaps in a ProxySelector
 * that records the URI and thread of the first connection attempt, then throws, so the app-info
 * request is observed without any network; restore() puts the default back after each test. When
 * storage is granted up front, the splash waits 2.7 s and then hands off to the dashboard. A
 * denial shows a dialog whose button asks again; the grant then starts the same timed hand-off.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.*;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Captured when the test instance is built, before launch() replaces it.
     */
    final ProxySelector old = ProxySelector.getDefault();
    /**
     * Written on the connection's thread; read only after runUntil and join.
     */
    URI sent;
    Thread sender;

    @After
    public void restore() {
        ProxySelector.setDefault(old);
    }

    // The launcher screen, its app-info request seen where the connection asks for a route (then fails offline).
    StartupActivity launch() {
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI uri) {
                sent = uri;
                sender = Thread.currentThread();
                // Throwing here fails the connection before any socket opens.
                throw new IllegalStateException("offline");
            }

            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher intent, so this exercises whichever screen is declared as
        // the entry point.
        return TestSupport.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    // Granted at uptime t0: the splash stays 2.7 s, then the dashboard opens and the splash closes.
    void opensDashboardAfterSplash(StartupActivity a, long t0) throws Exception {
        // Runs the looper to 2650 ms after t0, 50 ms short of the splash delay, so nothing may
        // have started yet.
        ShadowLooper.idleMainLooper(t0 + 2650 - SystemClock.uptimeMillis(), MILLISECONDS);
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).peekNextStartedActivity());
        // Another 100 ms crosses the 2700 ms mark.
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertTrue(a.isFinishing());
        assertTrue(TestSupport.next(a) instanceof DashboardActivity);
        // The request may run on another thread. Wait for select() to be called, join that thread,
        // then idle to run whatever it posted back.
        TestSupport.runUntil(() -> sent != null);
        sender.join();
        ShadowLooper.idleMainLooper();
        assertEquals("https://app-service.example/api/api/app", sent.toString());
    }

    // The user's answer to the permission request, delivered as the system delivers it.
    static void answer(Activity a, int result) {
        // Pairs the requested names with one result each; the two entries match the two
        // permissions requested.
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, shadowOf(a).getLastRequestedPermission().requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result, result});
        // Delivers the result through Activity's own dispatch with request code 101, as the
        // platform would.
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "dispatchRequestPermissionsResult", from(int.class, 101), from(Intent.class, data));
    }

    static void asked(Activity a) {
        // A permission request shows up as a started ACTION_REQUEST_PERMISSIONS intent.
        // getNextStartedActivity consumes it, so a later call sees only a new request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
        assertEquals(101, shadowOf(a).getLastRequestedPermission().requestCode);
    }

    @Test
    public void grantedOpensDashboard() throws Exception {
        // Granting before launch means no request is made and the splash timer starts during
        // setup.
        TestSupport.device();
        long t0 = SystemClock.uptimeMillis();
        opensDashboardAfterSplash(launch(), t0);
    }

    @Test
    public void deniedAsksAgain() throws Exception {
        StartupActivity a = launch();
        asked(a);
        assertEquals(List.of("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"),
                List.of(shadowOf(a).getLastRequestedPermission().requestedPermissions));
        answer(a, PackageManager.PERMISSION_DENIED);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.permission_text), ((TextView) d.findViewById(R.id.alertTitle)).getText().toString());
        // Idling 3 s, longer than the splash, shows that nothing starts while storage is denied.
        ShadowLooper.idleMainLooper(3000, MILLISECONDS);
        assertNull(shadowOf(a).peekNextStartedActivity());
        // button1 is the dialog's positive button; it re-requests and closes the dialog.
        d.findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        asked(a);
        assertFalse(d.isShowing());
        TestSupport.device();
        // t0 is taken before the grant is delivered, because the splash timing is checked from
        // that answer.
        long t0 = SystemClock.uptimeMillis();
        answer(a, PackageManager.PERMISSION_GRANTED);
        opensDashboardAfterSplash(a, t0);
    }
}
