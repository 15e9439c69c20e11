/*
 * Backs a RecyclerView with SongModel rows: each row is inflated from song_row, shows one song's
 * title and artist, and passes that song to the listener when tapped. The adapter keeps a
 * reference to the list it was given and reads it on every call, so changes to the list appear
 * only after the usual RecyclerView notify calls.
 */
package app.editor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.editor.listeners.SongSelectListener;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * Song list rows (title and artist); a tapped row is handed to the listener.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongHolder> {
    public final Context context;
    public ArrayList<SongModel> songs;
    /**
     * Read when a row is tapped, not when it is bound, so it can be set after the adapter is
     * built.
     */
    public SongSelectListener listener;

    public SongAdapter(Context context, ArrayList<SongModel> songs) {
        this.context = context;
        this.songs = songs;
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongHolder(LayoutInflater.from(context).inflate(R.layout.song_row, parent, false));
    }

    @Override
    public void onBindViewHolder(SongHolder holder, int position) {
        SongModel song = songs.get(position);
        holder.title.setText(song.getTitle());
        holder.artist.setText(song.artist);
        // Each bind replaces the click handler of a recycled row, so a tap reports the song now
        // shown there; 0 is always passed as timeToAdd.
        holder.itemView.setOnClickListener(v -> listener.addSong(song, 0));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public static class SongHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView artist;

        public SongHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.SongTitleTextView);
            artist = itemView.findViewById(R.id.SongArtistTextView);
        }
    }
}
