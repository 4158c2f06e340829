/*
 * Static settings shared across the app: the main-screen flag, the external cache folder and the
 * version name. clearCache empties both that folder and HttpClient's in-memory responses.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public class AppConfig {
	/** True while the main screen (WenChangNewActivity) exists. */
	public static boolean isMainRunning;

	/** Folder on external storage for loading.png and show_video.html; LoadActivity makes it. */
	public static String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/wangning";

	/** The app's version name, as in the manifest. */
	public static String version = "1.0";

	/** Deletes the files in cacheDir and empties HttpClient's response cache. */
	public static void clearCache() {
		// listFiles returns null when the folder is missing or unreadable, hence the check.
		// Subfolders that are not empty survive delete.
		File[] files = new File(cacheDir).listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				files[i].delete();
			}
		}
		HttpClient.getInstance().clearCache();
	}
}
