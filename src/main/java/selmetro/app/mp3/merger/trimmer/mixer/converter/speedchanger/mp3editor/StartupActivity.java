/*
 * Shows a splash screen with an animated logo, makes sure storage read and write permissions are
 * held, and then moves on after a fixed delay. Both the direct check in onCreate and the
 * permission callback end in proceedToMain, which hands off to DelayedStartRunnable. An app-info
 * POST request is sent alongside it, whatever the permission outcome.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.volley.toolbox.Volley;

import app.editor.listeners.DelayedStartRunnable;
import app.editor.listeners.GrantPermissionClickListener;
import app.editor.listeners.AppInfoErrorListener;
import app.editor.listeners.AppInfoListener;
import app.editor.listeners.AppInfoRequest;
import app.paths.AppUtils;

public class StartupActivity extends AppCompatActivity{
    public ImageView logoImageView;
    public static final int MODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       Mp3EditorApplication.prepareActivity(this);

       setContentView(R.layout.activity_startup);

        logoImageView = (ImageView)findViewById(R.id.AppLogoImageView);
        logoImageView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.splash_animation));

        // Runtime permissions exist only from API 23 (M); earlier versions grant them at install,
        // so those devices go straight on. Both permissions must already be held to skip the
        // prompt. The code 101 ties the request to onRequestPermissionsResult.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if( checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED )
                proceedToMain();
            else
                ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE ,Manifest.permission.READ_EXTERNAL_STORAGE }, 101);
        }
        else
            proceedToMain();

        // Any exception while building or queuing the request is swallowed, so the splash still
        // proceeds. The reply goes to AppInfoListener and failures go to AppInfoErrorListener.
        if(AppUtils.isNetworkAvailable(this)) {
            // request method 1 = POST
            try { Volley.newRequestQueue(this).add(new AppInfoRequest(this, 1,"https://app-service.example/api/api/app", new AppInfoListener(this), AppInfoErrorListener.INSTANCE));
                }
            catch (Exception ignored){}
        }
    }

    @SuppressLint("Override")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101: {
                // Only the first result, the write permission, decides. An empty array, as when
                // the request is interrupted, falls through to the dialog. Request codes other
                // than 101 are ignored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("Granted","hurray");
                    proceedToMain();

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MyAlertDialogStyle);

                    builder.setTitle(this.getResources().getString(R.string.permission_text));
                    builder.setMessage("\n"+this.getResources().getString(R.string.permission_message_text)+"\n");
                    // Because the dialog cannot be cancelled, its button is the only way out, and
                    // that button's listener takes over from here.
                    builder.setCancelable(false);
                    builder.setPositiveButton("Let's Grant", new GrantPermissionClickListener(this));

                    builder.show();
                }
                return;
            }
        }
    }

    public final void proceedToMain() {

        // A Handler created here is bound to the calling thread's looper, which is the main thread
        // in both callers, so the runnable runs there 2700 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new DelayedStartRunnable(this), 2700);

    }
}
