/*
 * Home screen that routes each tile to a tool. One-song tools open SongSelector with the tool's
 * class name in the tool extra; mix, merge and collection start directly, and the video tile runs
 * a pick-then-result flow that measures the chosen video and passes it to VideoToAudioActivity. A
 * billing client is connected in onCreate, and handlePurchase later acknowledges purchases through
 * that same client.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import editor.app.audio.mp3.studio.core.base.main.common.model.VideoModel;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.regex.Pattern;

import app.editor.listeners.DashboardHelpListener;
import app.editor.listeners.DashboardPurchaseListener;
import app.editor.listeners.OpenSettingsListener;
import app.editor.listeners.PremiumStatusChecker;
import app.editor.listeners.PurchaseRestoreListener;
import app.editor.listeners.ShareAppListener;
import app.paths.AppUtils;
import app.picker.filter.VisibleFileFilter;
import app.picker.filter.FileFilterList;
import app.picker.filter.PatternFileFilter;

/**
 * Home screen: a tile per tool, help, share, settings and purchase/restore.
 */
public class DashboardActivity extends AppCompatActivity {
    public static int REQUEST_CODE = 1001;
    // request code of the video pick
    public static final int PICK_VIDEO = 979;
    public d.b.a.a.b_2 billingClient;
    public SkuDetails skuDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mp3EditorApplication.prepareActivity(this);
        setContentView(R.layout.activity_dashboard);

        findViewById(R.id.CutTile).setOnClickListener(v -> openTool(Mp3Trimmer.class));
        findViewById(R.id.MixTile).setOnClickListener(v -> startActivity(new Intent(this, Mp3Mixer.class)));
        findViewById(R.id.MergeTile).setOnClickListener(v -> startActivity(new Intent(this, MergeMp3.class)));
        findViewById(R.id.SplitTile).setOnClickListener(v -> openTool(AudioSplitActivity.class));
        findViewById(R.id.MuteTile).setOnClickListener(v -> openTool(AudioMuteActivity.class));
        findViewById(R.id.VolumeTile).setOnClickListener(v -> openTool(AudioVolumeActivity.class));
        findViewById(R.id.BitrateTile).setOnClickListener(v -> openTool(AudioBitrateActivity.class));
        findViewById(R.id.SpeedTile).setOnClickListener(v -> openTool(SpeedChangerActivity.class));
        findViewById(R.id.VideoTile).setOnClickListener(v -> pickVideo());
        findViewById(R.id.CollectionTile).setOnClickListener(v -> startActivity(new Intent(this, MyCollectionActivity.class)));
        findViewById(R.id.HelpTextView).setOnClickListener(new DashboardHelpListener(this));
        findViewById(R.id.ShareTextView).setOnClickListener(new ShareAppListener(this));
        findViewById(R.id.SettingsTextView).setOnClickListener(new OpenSettingsListener(this));
        findViewById(R.id.PurchaseTextView).setOnClickListener(new DashboardPurchaseListener(this));

        billingClient = new d.b.a.a.c_2(this);
        billingClient.startConnection(new PurchaseRestoreListener(this));
    }

    // A one-song tool: the song selector opens it with the picked song.
    public final void openTool(Class<?> tool) {
        // Only the class name string is passed, not the Class object.
        startActivity(new Intent(this, SongSelector.class).putExtra("tool", tool.getName()));
    }

    public final void pickVideo() {
        ArrayList<FileFilter> filters = new ArrayList<>();
        filters.add(new VisibleFileFilter());
        // Visible files whose names end in one of these video extensions, case-insensitive from
        // (?i) on; directories pass too (filterDirectories false) so the user can browse into
        // folders, e.g. Clip.MP4 matches.
        filters.add(new PatternFileFilter(Pattern.compile(".*\\.(?i)(mp4|3gp|mkv|webm|avi|mov|flv)$"), false));
        Intent intent = new Intent(this, SoundPickerActivity.class);
        // FileFilterList and both filters are Serializable, which putExtra needs to carry them.
        intent.putExtra("arg_filter", new FileFilterList(filters));
        intent.putExtra("arg_closeable", Boolean.TRUE);
        // The cast selects the CharSequence overload of putExtra.
        intent.putExtra("arg_title", (CharSequence) getString(R.string.video_audio));
        startActivityForResult(intent, PICK_VIDEO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled pick, is ignored.
        if (requestCode != PICK_VIDEO || resultCode != RESULT_OK) return;
        String path = data.getStringExtra("result_file_path");
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            // METADATA_KEY_DURATION is a ms string; a bad path throws in setDataSource and a null
            // or non-numeric value throws in parseLong, and both end in the toast.
            long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            retriever.release();
            // The model's name is the file name without folders, e.g. a path ending in
            // /movies/clip.mp4 gives clip.mp4.
            startActivity(new Intent(this, VideoToAudioActivity.class).putExtra("_video_model", new VideoModel(new File(path).getName(), path, duration)));
        } catch (Exception e) {
            // Any failure reading the video shows a generic warning and opens nothing.
            AppUtils.showToast(this, getString(R.string.wrong_warning));
        }
    }

    // Acknowledges the purchase; PremiumStatusChecker stores the premium flag when it succeeds.
    public void handlePurchase(Purchase purchase) {
        billingClient.acknowledge(purchase, new PremiumStatusChecker(this)::handleBillingResult);
    }
}
