/*
 * Lists device songs and forwards the chosen one to the activity whose class name arrives in the
 * "tool" extra. The list comes from SongLoader each time loadSongs runs, which happens in onCreate
 * and after every sort change. The adapter reports taps back through addSong, and a file picked
 * with the browse button comes back through onActivityResult. Both paths pass the song as the
 * "songmodel" extra and then close this screen.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

import app.editor.adapters.SongAdapter;
import app.editor.listeners.SongSelectListener;
import app.editor.listeners.SongSelectorPickListener;
import app.editor.listeners.SortDialogClickListener;
import app.paths.AppUtils;
import app.paths.PrefsHelper;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.loader.SongLoader;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * Song list for a one-song tool: a tapped or browsed song opens the tool named by the "tool" extra.
 */
public class SongSelector extends AppCompatActivity implements SongSelectListener {
    public PrefsHelper sortPref;
    public RecyclerView songRecycler;
    public SongAdapter adapter;
    public ArrayList<SongModel> songs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mp3EditorApplication.prepareActivity(this);
        setContentView(R.layout.activity_song_selector);
        sortPref = PrefsHelper.getInstance(this);
        ((TextView) findViewById(R.id.ActivityTitleTextview)).setText(R.string.select_song_title);
        findViewById(R.id.ToolbarBackImageView).setOnClickListener(v -> finish());
        findViewById(R.id.SortByImageView).setOnClickListener(new SortDialogClickListener(this));
        findViewById(R.id.BrowseTextView).setOnClickListener(new SongSelectorPickListener(this));
        songRecycler = findViewById(R.id.SongRecyclerView);
        songRecycler.setLayoutManager(new LinearLayoutManager(this));
        loadSongs();
    }

    /**
     * Each reload builds a new adapter instead of updating the old one, and registers this
     * activity as its tap listener.
     */
    public final void loadSongs() {
        songs = SongLoader.loadSongs(this);
        adapter = new SongAdapter(this, songs);
        adapter.listener = this;
        songRecycler.setAdapter(adapter);
    }

    // Ticks the chosen option, saves the order and reloads the list (as Mp3Mixer.applySortOrder).
    public final void sortSongs(TextView selected, LinearLayout layout, String orderBy) {
        // Every TextView option in the layout is unticked first, and children of other types are
        // skipped.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof TextView)
                ((TextView) child).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_radio_unchecked, 0, 0, 0);
        }
        selected.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_radio_checked, 0, 0, 0);
        // The order is saved with apply, which returns without waiting for the disk write, and the
        // list is reloaded right after.
        SharedPreferences.Editor editor = PrefsHelper.prefs.edit();
        editor.putString("_song_sort_order", orderBy);
        editor.apply();
        loadSongs();
    }

    @Override
    public void addSong(SongModel song, int timeToAdd) {
        // The "tool" extra must hold a full activity class name, because the target is resolved
        // from that string.
        startActivity(new Intent().setClassName(this, getIntent().getStringExtra("tool")).putExtra("songmodel", (Serializable) song));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled pick, is ignored.
        if (requestCode != 978 || resultCode != RESULT_OK) return;
        SongModel song = SongLoader.loadSong(data.getStringExtra("result_file_path"), this);
        // An empty path from SongLoader means the picked file could not be loaded. In that case a
        // warning is shown instead of opening the tool.
        if (!song.getPath().isEmpty()) addSong(song, 0);
        else AppUtils.showToast(this, getResources().getString(R.string.wrong_warning));
    }
}
