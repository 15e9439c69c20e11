/*
 * Lets the user pick two audio tracks and sends them to a mixing preview screen. On start it asks
 * for storage access and then loads the song list in the background into a tapped-to-select list.
 * Selected songs fill two slots, either from that list or from a file picker, and each slot shows
 * the chosen title. The search box and sort choice swap or reload the list's data. The mix button
 * copies both slots into a queue and launches the preview only when the queue holds two songs; all
 * slots are then reset.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.gms.ads.AdView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import app.editor.listeners.SortClickListener;
import app.editor.adapters.SongAdapter;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.ads.InterstitialLoader;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.loader.SongLoader;
import app.picker.filter.VisibleFileFilter;
import app.picker.filter.FileFilterList;
import app.picker.filter.PatternFileFilter;
import app.editor.listeners.SongSelectListener;
import app.paths.AppUtils;
import app.paths.PrefsHelper;

import java.io.FileFilter;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class Mp3Mixer extends AppCompatActivity implements SongSelectListener {

  public static final int DEFAULT_INDEX = 0;
  public RecyclerView songRecycler;
  public ArrayList<SongModel> allSongs;
  public SongAdapter adapter;
  public ImageView firstCancelImage;
  public ImageView secondCancelImage;
  public TextView titleText;
  public ImageView addSongImage;
  public TextView firstNameText;
  public TextView secondNameText;
  public ImageView mixNowImage;
  public ImageView backImage;
  /**
   * Each slot list holds at most one song, because every add clears it first; a slot counts as
   * empty when its name text is empty.
   */
  public ArrayList<SongModel> firstSelection;
  public ArrayList<SongModel> secondSelection;
  /**
   * Filled from the two slots only when mixing is requested, and emptied again after the preview
   * starts.
   */
  public ArrayList<SongModel> mixQueue;
  public ImageView sortByImage;
  public PrefsHelper sortPrefs;
  public EditText searchEdit;
  /**
   * Reused across searches: cleared and refilled in place, and the adapter is pointed at this same
   * list while a query is active.
   */
  public ArrayList<SongModel> filteredSongs;
  public LinearLayout bannerLayout;
  public AdView adView;

  @Override
  public void addSong(SongModel song, int timeToAdd) {
    // A song is accepted only if the queue holds fewer than two entries. It then goes into the
    // first slot whose shown name is empty. With both names filled, the user gets the same limit
    // toast.
    if (mixQueue == null) mixQueue = new ArrayList<>();

    if (mixQueue.size() >= 2) {
      AppUtils.showToast(this, getResources().getString(R.string.maximun_track_error_mix));
    } else {
      String firstName = firstNameText.getText().toString();
      String secondName = secondNameText.getText().toString();
      if (firstName.isEmpty()) {
        firstSelection.clear();
        firstSelection.add(song);
        firstNameText.setText(song.getTitle());
      } else if (secondName.isEmpty()) {
        secondSelection.clear();
        secondSelection.add(song);
        secondNameText.setText(song.getTitle());
      } else
        AppUtils.showToast(this, getResources().getString(R.string.maximun_track_error_mix));
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only 978, the code the add button uses to start the picker, is handled.
    if (resultCode != RESULT_OK) return;
    switch (requestCode) {
      case 978:
        String path = data.getStringExtra("result_file_path");
        SongModel song = SongLoader.loadSong(path, this);
        // An empty path from the loader is taken as a failed load, so nothing is added and a
        // warning is shown.
        if (!song.getPath().isEmpty()) {
          addSong(song, 0);
        } else
          AppUtils.showToast(this, "" + getResources().getString(R.string.wrong_warning));
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Mp3EditorApplication.prepareActivity(this);
    InterstitialLoader.setupScreen(this);
    setContentView(R.layout.activity_mp3_mixer);

    sortPrefs = PrefsHelper.getInstance(this);

    titleText = findViewById(R.id.ActivityTitleTextview);
    titleText.setText(getResources().getString(R.string.mix_text));

    songRecycler = findViewById(R.id.MixSongRecyclerView);
    firstNameText = findViewById(R.id.FirstAudioname);
    secondNameText = findViewById(R.id.SecondAudioname);
    addSongImage = findViewById(R.id.AppSettingImageView);
    firstCancelImage = findViewById(R.id.FirstCancelImageView);
    secondCancelImage = findViewById(R.id.SecondCancelImageView);
    mixNowImage = findViewById(R.id.MixNowImageView);
    sortByImage = findViewById(R.id.SortByImageView);

    firstSelection = new ArrayList<>();
    secondSelection = new ArrayList<>();

    bannerLayout = findViewById(R.id.TopBannerAdLayout);
    // The banner is attached only when ads are enabled and a view was actually returned; otherwise
    // the ad container keeps its layout default.
    if (AppUtils.shouldShowAds(this)) {
      adView = d.e.b.c.a.a(this);
      if (adView != null) {
        findViewById(R.id.AdMediaLinearLayout).setVisibility(View.VISIBLE);
        bannerLayout.addView(adView);
      }
    }

    searchEdit = findViewById(R.id.SearchEditText);
    filteredSongs = new ArrayList<>();

    mixQueue = new ArrayList<>();


    // Song loading starts from here, either at once or after the permission result arrives.
    requestStoragePermission();

    firstCancelImage.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Clearing the name text is what frees the slot, since addSong chooses slots by
            // whether that text is empty. Entries with the same id are also dropped from the
            // queue.
            if (firstSelection.size() != 0) {
              for (int i = 0; i < mixQueue.size(); i++)
                if (firstSelection.get(0).id == mixQueue.get(i).id) mixQueue.remove(i);
              if (firstSelection != null) firstSelection.clear();
              firstNameText.setText("");
            }
          }
        });
    searchEdit.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
          }

          @Override
          public void afterTextChanged(Editable s) {
            // Matching is case-insensitive: the query and the title, artist and album are all
            // lower-cased. For example, typing "Rock" becomes "rock" and matches a title
            // "Rockstar" or an album "Rock Hits". A null or empty artist matches nothing.
            String typed = s.toString().toLowerCase();
            filteredSongs.clear();
            if (!typed.isEmpty()) {
              if (filteredSongs == null) filteredSongs = new ArrayList<>();
              if (adapter != null) adapter.songs = filteredSongs;
              if (allSongs != null) {
                for (int i = 0; i < allSongs.size(); i++) {
                  SongModel song = allSongs.get(i);
                  String titleLower = song.getTitle().toLowerCase();
                  String artistLower = song.artist != null && !song.artist.isEmpty() ? song.artist : "";
                  if (titleLower.contains(typed)
                      || artistLower.toLowerCase().contains(typed)
                      || song.getAlbum().toLowerCase().contains(typed)) {
                    filteredSongs.add(song);
                    if (adapter != null) adapter.songs = filteredSongs;
                  }
                }
              }
            } else if (adapter != null) adapter.songs = allSongs;
            // Needed because the adapter's list reference was swapped or its contents changed in
            // place.
            if (adapter != null) adapter.notifyDataSetChanged();
          }
        });
    secondCancelImage.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Same as the first slot. setText(null) leaves an empty string, so addSong sees this
            // slot as free.
            if (secondSelection.size() != 0) {
              for (int i = 0; i < mixQueue.size(); i++)
                if (secondSelection.get(0).id == mixQueue.get(i).id) mixQueue.remove(i);
              if (secondSelection != null) secondSelection.clear();
              secondNameText.setText(null);
            }
          }
        });

    addSongImage.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Open the sound picker, limited to audio files
            Mp3Mixer activity = Mp3Mixer.this;
            // Accepts names ending in one of these six audio extensions, in any letter case, by
            // way of the inline (?i) flag.
            Pattern pattern = Pattern.compile(".*\\.(?i)(mp3|wav|aac|m4a|flac|ogg)$");
            int requestCode = 978;
            boolean showHidden = false;
            String title = Mp3Mixer.this.getString(R.string.app_name);
            ArrayList<FileFilter> filters = new ArrayList<>();
            // Unless hidden files are shown, a filter that hides them is added to the list passed to
            // the picker.
            if (!showHidden) filters.add(new VisibleFileFilter());
            if (pattern != null) filters.add(new PatternFileFilter(pattern, false));
            FileFilterList filter = new FileFilterList(filters);
            Intent intent = new Intent(activity, SoundPickerActivity.class);
            // The picker reads these extras by key; the result comes back to onActivityResult with
            // request code 978.
            intent.putExtra("arg_filter", filter);
            intent.putExtra("arg_closeable", Boolean.TRUE);
            if (title != null) intent.putExtra("arg_title", (CharSequence) title);
            activity.startActivityForResult(intent, requestCode);
          }
        });

    sortByImage.setOnClickListener(new SortClickListener(this));

    mixNowImage.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            if (mixQueue != null) {
              // The queue is rebuilt from scratch on each press, first slot first, so stale
              // entries never count. For example, with both slots filled the size is 2 and the
              // preview opens; with only the first filled the size is 1 and the minimum-track
              // toast is shown.
              mixQueue.clear();
              if (firstSelection != null && firstSelection.size() != 0)
                if (mixQueue != null) mixQueue.addAll(firstSelection);
              if (secondSelection != null && secondSelection.size() != 0)
                if (mixQueue != null) mixQueue.addAll(secondSelection);

              if (mixQueue.size() >= 2) {
                Intent intent = new Intent(Mp3Mixer.this, PreviewMixing.class);
                // A copy is passed, so clearing the queue right after startActivity does not empty
                // the list placed in the intent.
                intent.putParcelableArrayListExtra("MixerList", new ArrayList<>(mixQueue));
                startActivity(intent);
                // All slots are reset after launch, so returning to this screen starts a new
                // selection.
                firstNameText.setText("");
                secondNameText.setText("");
                if (mixQueue != null) mixQueue.clear();
                if (firstSelection != null) firstSelection.clear();
                if (secondSelection != null) secondSelection.clear();
              } else
                AppUtils.showToast(Mp3Mixer.this, getResources().getString(R.string.minimun_track_error_mix));
            } else
              AppUtils.showToast(Mp3Mixer.this, getResources().getString(R.string.minimun_track_error_mix));
          }
        });

    backImage = findViewById(R.id.ToolbarBackImageView);
    backImage.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            finish();
          }
        });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The banner view's lifecycle follows the activity: it is paused, resumed and destroyed along
    // with it.
    if (adView != null) adView.destroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (adView != null) adView.pause();
  }

  @SuppressLint("Override")
  @Override
  public void onRequestPermissionsResult(
      int requestCode, String permissions[], int[] grantResults) {
    switch (requestCode) {
      case 101:
        {
          // Only the first result, write access, decides the outcome. A grant loads songs. A
          // denial shows a dialog the user cannot dismiss, whose only button asks again.
          if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d("Granted", "hurray");
            new SongLoadTask().execute("");
          } else {
            AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            alertDialogBuilder.setTitle(getResources().getString(R.string.permission_text));
            String message =
                "\n"
                    + getResources().getString(R.string.permission_message_text)
                    + "\n";
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(
                getResources().getString(R.string.lets_grant),
                new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int id) {
                    requestStoragePermission();
                  }
                });
            alertDialogBuilder.show();
          }
        }

      default:
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (adView != null) adView.resume();
  }

  public final void requestStoragePermission() {
    // Runtime permission checks exist only from API 23 (M). Below that, or when both permissions
    // are already held, songs load at once. Otherwise the request uses code 101, which
    // onRequestPermissionsResult handles.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
      if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
              != (PackageManager.PERMISSION_GRANTED)
          || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
              != (PackageManager.PERMISSION_GRANTED)) {
        String[] PERMISSIONS = {
          Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        };
        ActivityCompat.requestPermissions(this, PERMISSIONS, 101);
      } else new SongLoadTask().execute("");
    else new SongLoadTask().execute("");
  }

  /**
   * Marks only the chosen option as checked by resetting the radio icon on every TextView child of
   * the layout. It then stores the order under "_song_sort_order" and reloads the songs so the
   * list is rebuilt.
   */
  public final void applySortOrder(TextView selected, LinearLayout layout, String sortOrder) {
    int childCount = layout.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = layout.getChildAt(i);
      if (child instanceof TextView)
        ((TextView) child).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_radio_unchecked, 0, 0, 0);
    }
    selected.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_radio_checked, 0, 0, 0);

    SharedPreferences prefs = PrefsHelper.prefs;
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("_song_sort_order", sortOrder);
    // apply() writes the preference in the background and does not wait for it to finish.
    editor.apply();
    new SongLoadTask().execute("");
  }

  /**
   * Loads songs and builds their adapter off the UI thread, then attaches the adapter on the UI
   * thread. It runs on first load and after every sort change, and each run replaces allSongs and
   * adapter.
   */
  public class SongLoadTask extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... strings) {
      allSongs = SongLoader.loadSongs(Mp3Mixer.this);
      // Runs after the load, so the adapter always wraps the list just loaded. Search later swaps
      // the adapter's songs field.
      adapter = new SongAdapter(Mp3Mixer.this, allSongs);

      return "Executed";
    }

    @Override
    protected void onPostExecute(String result) {
      // With no songs the recycler is left untouched, so an earlier adapter, if any, stays in
      // place. Setting the listener routes row taps to addSong.
      if (allSongs.size() > 0) {
        songRecycler.setAdapter(adapter);
        adapter.listener = Mp3Mixer.this;
        songRecycler.setLayoutManager(new LinearLayoutManager(Mp3Mixer.this));
        songRecycler.addItemDecoration(new DividerItemDecoration(Mp3Mixer.this, LinearLayoutManager.VERTICAL));
      }
    }
  }
}
