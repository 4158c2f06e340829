/*
 * Reads the whole image into memory before it opens the file, so a failed download leaves any
 * older file untouched; errors are only logged.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

/**
 * Saves the image at a URL into a file, for the next launch's splash.
 */
public class LoadingImageThread extends Thread {
	private final String url;
	private final String filePath;

	public LoadingImageThread(String url, String filePath) {
		this.url = url;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		try {
			byte[] data = HttpClient.readAll(new URL(url).openStream());
			// Creates the missing parent folders, so the write works even if the cache folder was
			// never made.
			new File(filePath).getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(filePath);
			out.write(data);
			out.close();
		} catch (Exception e) {
			Log.e("LoadActivity", url + ": " + e);
		}
	}
}
