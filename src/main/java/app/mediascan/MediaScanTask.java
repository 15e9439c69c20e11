/*
 * Writes a set of tag fields into each listed audio file with jaudiotagger on a background thread,
 * then asks the Android media scanner to rescan those same paths on the main thread. A ScanRequest
 * goes in as the first execute argument, comes back as the result of doInBackground, and is handed
 * to onPostExecute, or to onCancelled if the task was cancelled. Both callbacks run the same scan.
 * A failure on one file is printed and that file is skipped. A failure outside the per-file
 * handling makes the result null, so no scan runs.
 */
package app.mediascan;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.CannotWriteException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Map;

public class MediaScanTask extends AsyncTask {


    /**
     * Bundles the input for one run. If tags is null, each file is still read and committed with
     * its existing tag, or a newly created default one.
     */
    public static class ScanRequest {

        public final Collection<String> filePaths;

        public final Map<FieldKey, String> tags;

        /**
         * Passed unchanged to MediaScannerConnection.scanFile.
         */
        public MediaScannerConnection.OnScanCompletedListener listener;

        public ScanRequest(final Collection<String> filePaths, final Map<FieldKey, String> tags, final MediaScannerConnection.OnScanCompletedListener listener) {
            this.filePaths = filePaths;
            this.tags = tags;
            this.listener = listener;
        }
    }


    /**
     * Used only on the main thread, to start the media scan.
     */
    public Context context;


    public MediaScanTask(final Context context) {

        this.context = context;
    }

    @Override
    public Object doInBackground(final Object[] pParams) {

        ScanRequest scanRequest = null;

        try {
            // If the first parameter is missing or is not a ScanRequest, this throws. The outer
            // handler catches it and the task returns null.
            scanRequest = (ScanRequest) pParams[0];
            int counter = 0;

            for (String path : scanRequest.filePaths) {

                // Progress counts from one and is reported before each file is handled. For three
                // paths it reports (1,3), then (2,3), then (3,3).
                publishProgress(++counter, scanRequest.filePaths.size());

                try {

                    final AudioFile audioFile = AudioFileIO.read(new File(path));

                    // Gives a tag even for a file that has none; setTag then attaches it so that
                    // commit writes it out.
                    final Tag tag = audioFile.getTagOrCreateAndSetDefault();

                    audioFile.setTag(tag);

                    Map<FieldKey, String> tags = scanRequest.tags;

                    if (tags != null) {
                        for (Map.Entry<FieldKey, String> entry : tags.entrySet()) {
                            // Each field is set on its own, so a rejected key or value skips only
                            // that field.
                            try {
                                tag.setField(entry.getKey(), entry.getValue());
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }
                    }

                    // Writes the file once, after all fields are applied. A read or write
                    // exception leaves this file unchanged, and the loop goes on to the next path.
                    audioFile.commit();

                } catch (CannotReadException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (CannotWriteException e) {
                    e.printStackTrace();
                } catch (TagException e) {
                    e.printStackTrace();
                } catch (ReadOnlyFileException e) {
                    e.printStackTrace();
                } catch (InvalidAudioFrameException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A null result makes both callbacks skip the media scan.
            scanRequest = null;
        }

        return scanRequest;
    }

    @Override
    public void onCancelled(Object o) {

        // After a cancel, the scan still covers every requested path, including files whose tags
        // were never written.
        final ScanRequest scanRequest = (ScanRequest) o;

        super.onCancelled(scanRequest);

        if (scanRequest != null) {
            final String[] filePaths = scanRequest.filePaths.toArray(new String[scanRequest.filePaths.size()]);

            // With null MIME types, the scanner works out each file's type from its extension.
            MediaScannerConnection.scanFile(this.context, filePaths, null, scanRequest.listener);
        }
    }

    @Override
    public void onPostExecute(Object o) {

        final ScanRequest scanRequest = (ScanRequest) o;

        super.onPostExecute(scanRequest);

        if (scanRequest != null) {
            final String[] filePaths = scanRequest.filePaths.toArray(new String[scanRequest.filePaths.size()]);

            MediaScannerConnection.scanFile(this.context, filePaths, null, scanRequest.listener);
        }
    }
}
