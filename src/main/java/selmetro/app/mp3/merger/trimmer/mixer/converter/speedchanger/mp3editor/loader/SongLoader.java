/*
 * Queries the Android media library for audio rows and turns each row into a SongModel. loadSong
 * selects one row by file path, and loadSongs returns all rows in the sort order kept by
 * PrefsHelper. Both go through query, which reads the columns by their position in COLUMNS.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

import app.paths.PrefsHelper;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/** Reads songs from the device's media library (MediaStore.Audio.Media). */
public class SongLoader {

    /**
     * The order matters because query reads by index: position 4 must stay the file path, 5 the
     * duration and 6 to 8 the fields set after construction.
     */
    private static final String[] COLUMNS = {"_id", "title", "artist", "album", "_data", "duration", "year", "date_added", "date_modified"};

    /** The song stored at path; a SongModel with an empty path when the library has no such file. */
    public static SongModel loadSong(String path, Context context) {
        ArrayList<SongModel> songs = query(context, "_data=?", new String[]{path}, null);
        // Only the first match is used. With no match, the placeholder has id 0, empty strings and
        // duration 0, so callers get an empty path rather than null.
        return songs.isEmpty() ? new SongModel(0, "", "", "", "", 0) : songs.get(0);
    }

    /** All songs, in the saved sort order. */
    public static ArrayList<SongModel> loadSongs(Context context) {
        // The saved key is passed unchanged as the SQL ORDER BY clause.
        return query(context, null, null, PrefsHelper.getInstance(context).getSortKey());
    }

    private static ArrayList<SongModel> query(Context context, String selection, String[] args, String order) {
        ArrayList<SongModel> songs = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, COLUMNS, selection, args, order);
        // A null cursor yields an empty list instead of an exception.
        if (cursor == null) return songs;
        while (cursor.moveToNext()) {
            SongModel song = new SongModel(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getInt(5));
            song.year = cursor.getInt(6);
            song.dateAdded = cursor.getLong(7);
            song.dateModified = cursor.getLong(8);
            songs.add(song);
        }
        // Closed only after every row has been copied into a SongModel, because the models do not
        // keep the cursor.
        cursor.close();
        return songs;
    }
}
