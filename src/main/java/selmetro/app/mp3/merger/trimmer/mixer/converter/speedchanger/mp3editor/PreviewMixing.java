/*
 * Takes a two-song list from the intent, shows both titles, and on save builds an ffmpeg command
 * that mixes the two songs into one MP3 file. The command, output path, save type and expected
 * duration are passed to PerformCommand through its static fields. Those fields are set before
 * PerformCommand is started, and then this screen finishes.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.files.FileNameBuilder;
import app.paths.StoragePaths;
import app.util.StringHelper;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import java.util.ArrayList;

/** Shows the two songs Mp3Mixer chose ("MixerList") and saves them mixed into one (ffmpeg amix). */
public class PreviewMixing extends AppCompatActivity {
    public ArrayList<SongModel> songs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mp3EditorApplication.prepareActivity(this);
        setContentView(R.layout.activity_preview_mixing);
        // The list must hold at least two songs, because the next lines read entries 0 and 1 with
        // no size check.
        songs = getIntent().getParcelableArrayListExtra("MixerList");
        ((TextView) findViewById(R.id.ActivityTitleTextview)).setText(R.string.mix_text);
        ((TextView) findViewById(R.id.MixFirstTextView)).setText(songs.get(0).getTitle());
        ((TextView) findViewById(R.id.MixSecondTextView)).setText(songs.get(1).getTitle());
        findViewById(R.id.ToolbarBackImageView).setOnClickListener(v -> finish());
        // The suggested name is the mix label plus the first song's title. The dialog then calls
        // mix with whatever name and save type the user confirms.
        findViewById(R.id.MixSaveButton).setOnClickListener(v -> MergeMp3.showSaveDialog(this,
                getString(R.string.mix_text) + " " + songs.get(0).getTitle(), this::mix));
    }

    /** Both inputs mixed for the length of the longer one into MixedSong. */
    public void mix(String name, int type) {
        String output = FileNameBuilder.build(StoragePaths.mixedSongDir, name, ".mp3");
        CmdModel.CommandBuilder builder = StringHelper.newCommand("-y");
        builder.addOption("-i", songs.get(0).getPath());
        builder.addOption("-i", songs.get(1).getPath());
        builder.addOption("-filter_complex", "amix=inputs=2:duration=longest");
        builder.addOption("-c:a", "libmp3lame");
        // The option name comes from StringHelper.withTag, and its value sets the output's title
        // tag to the chosen name.
        builder.addOption(StringHelper.withTag("metadata_tag", new StringBuilder("-")), "title=" + name);
        builder.addOutput(output);
        PerformCommand.cmdModel = builder.build();
        PerformCommand.outputPath = output;
        PerformCommand.saveAsType = type;
        // The progress length is the longer input, which matches duration=longest in the filter.
        // For example, 180000 ms and 240000 ms give 240000.
        PerformCommand.durationMs = Math.max(songs.get(0).duration, songs.get(1).duration);
        startActivity(new Intent(this, PerformCommand.class));
        // Finishing removes this screen from the back stack, so back from PerformCommand does not
        // return here.
        finish();
    }
}
