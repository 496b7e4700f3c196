/*
 * Builds and starts intents for playback, sharing and the store page, shows a version dialog, and
 * reads and writes flags in one private preferences file. The three play methods all go through
 * play, which packs path, display name and playlist index into the extras that VideoPlayerActivity
 * reads in onCreate.
 */
package com.talrotra.videoplayer.database;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.talrotra.videoplayer.R;
import com.talrotra.videoplayer.activity.VideoPlayerActivity;
import com.talrotra.videoplayer.bean.StreamItem;
import com.talrotra.videoplayer.bean.VideoItem;

import java.io.File;

/**
 * Starts the app's other screens and keeps its flags in the app's preferences.
 */
public class AboutLauncher {

	/** Extras of VideoPlayerActivity: what to play, its name, and its index in the playlist (-1: none). */
	public static final String EXTRA_PATH = "path";
	public static final String EXTRA_NAME = "name";
	public static final String EXTRA_INDEX = "index";

	/**
	 * Every getter and setter opens this same private preferences file, so all callers' keys share
	 * one namespace.
	 */
	private static final String PREFERENCES = "config";

	public static void launch(Activity activity) {
		// If the package lookup throws, the dialog still opens, with nothing after the word
		// Version.
		String version = "";
		try {
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		new AlertDialog.Builder(activity)
				.setTitle(R.string.app_title)
				.setMessage("Version " + version)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	public static void openAppPage(Context context, String packageName) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	public static void playVideo(Context context, VideoItem video, int index) {
		// The path is the folder plus "/" plus the title: "/sdcard/Movies" and "a.mp4" give
		// "/sdcard/Movies/a.mp4", the same path the player builds in playItemAt.
		play(context, video.getPath() + "/" + video.getTitle(), video.getTitle(), index);
	}

	public static void playFile(Context context, String path, String name) {
		// Index -1 tells the player there is no playlist, so it saves no position and finishes
		// when the video ends.
		play(context, path, name, -1);
	}

	public static void playStream(Context context, StreamItem stream) {
		// A stream has only a path, so the path also serves as its title.
		play(context, stream.getPath(), stream.getPath(), -1);
	}

	private static void play(Context context, String path, String name, int index) {
		Intent intent = new Intent(context, VideoPlayerActivity.class);
		intent.putExtra(EXTRA_PATH, path);
		intent.putExtra(EXTRA_NAME, name);
		intent.putExtra(EXTRA_INDEX, index);
		context.startActivity(intent);
	}

	public static void shareVideo(Context context, VideoItem video) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("video/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(video.getPath(), video.getTitle())));
		context.startActivity(Intent.createChooser(intent, video.getTitle()));
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		// commit() writes synchronously; its result is not checked.
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
