/*
 * Holds one media library row and can pass between Android components either as a Parcel or
 * through Java serialization. The constructor turns null strings into empty ones. The year and the
 * two dates are set after construction, and the parcel code writes and reads every field in one
 * fixed order.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** One song of the device's media library (MediaStore.Audio.Media row); duration in ms. */
public class SongModel implements Parcelable, Serializable {

    public long id;
    public String title;
    public String artist;
    public String album;
    public String path;
    public int duration;
    public int year;
    public long dateAdded;
    public long dateModified;

    public SongModel(long id, String title, String artist, String album, String path, int duration) {
        this.id = id;
        // Media library columns can be null, and storing "" keeps the getters from ever returning
        // null.
        this.title = title == null ? "" : title;
        this.artist = artist == null ? "" : artist;
        this.album = album == null ? "" : album;
        this.path = path == null ? "" : path;
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getAlbum() {
        return album;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order must match createFromParcel exactly, so a new field has to be added to both
        // at the same position.
        out.writeLong(id);
        out.writeString(title);
        out.writeString(artist);
        out.writeString(album);
        out.writeString(path);
        out.writeInt(duration);
        out.writeInt(year);
        out.writeLong(dateAdded);
        out.writeLong(dateModified);
    }

    public static final Parcelable.Creator<SongModel> CREATOR = new Parcelable.Creator<SongModel>() {
        @Override
        public SongModel createFromParcel(Parcel in) {
            // Java evaluates arguments from left to right, so the reads happen in the order they
            // were written. Going through the constructor also turns a null string back into "".
            SongModel song = new SongModel(in.readLong(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt());
            song.year = in.readInt();
            song.dateAdded = in.readLong();
            song.dateModified = in.readLong();
            return song;
        }

        @Override
        public SongModel[] newArray(int size) {
            return new SongModel[size];
        }
    };
}
