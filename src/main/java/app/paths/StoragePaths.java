/*
 * Builds fixed output folder paths under the external storage root. Each path is a string worked
 * out once, when the class first loads. The twelve folders all sit inside one shared Mp3Editor
 * folder, one for each kind of output. Declaring a path does not create the folder.
 */
package app.paths;

import android.os.Environment;

import java.io.File;

public class StoragePaths {

	// root external directory
	public static final String externalRoot = Environment.getExternalStorageDirectory() + File.separator;

	/**
	 * externalRoot already ends with the separator, so a root of /storage/emulated/0 gives
	 * /storage/emulated/0/Mp3Editor/TrimmedSong.
	 */
	public static final String trimmedSongDir = externalRoot + "Mp3Editor/TrimmedSong";
	public static final String tempSongDir = externalRoot + "Mp3Editor/TempSong";
	public static final String mergedSongDir = externalRoot + "Mp3Editor/MergedSong";
	public static final String mixedSongDir = externalRoot + "Mp3Editor/MixedSong";
	public static final String mp3ConverterDir = externalRoot + "Mp3Editor/Mp3Converter";
	public static final String mp3ReverserDir = externalRoot + "Mp3Editor/Mp3Reverser";
	public static final String mp3SpeedDir = externalRoot + "Mp3Editor/Mp3Speed";
	public static final String volumeDir = externalRoot + "Mp3Editor/Volume";
	public static final String bitrateDir = externalRoot + "Mp3Editor/Bitrate";
	public static final String mp3MuteDir = externalRoot + "Mp3Editor/Mp3Mute";
	/**
	 * This name and the next one contain spaces.
	 */
	public static final String videoToAudioDir = externalRoot + "Mp3Editor/Video to Audio";
	public static final String splitMp3Dir = externalRoot + "Mp3Editor/Split Mp3";
}
