/*
 * There are two entry points. get always starts an HttpTask on a worker thread. load first looks
 * in the cache map and, when the record is still fresh, posts a ready HttpTask to the main handler
 * instead. HttpTask calls store after a successful fetch started by load, and clearCache empties
 * the map. Every access to the map is synchronized on the map itself.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The one HTTP client. Requests run off the main thread and answer on it. load() answers from
 * its cache of CacheRecords, keyed by URL, until a record expires or AppConfig.clearCache runs.
 */
public class HttpClient {
	private static final HttpClient instance = new HttpClient();

	/** How long a response of load() is answered again without a request: ten minutes. */
	static final long CACHE_TIME = 10 * 60 * 1000;

	final Map<String, CacheRecord> cache = new HashMap<String, CacheRecord>();
	/**
	 * Built on the main looper explicitly, so answers reach the main thread whichever thread first
	 * touched the class.
	 */
	final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static HttpClient getInstance() {
		return instance;
	}

	public void get(String url, LoadCallback callback) {
		new Thread(new HttpTask(this, url, callback, false)).start();
	}

	public void load(String url, LoadCallback callback) {
		CacheRecord record;
		synchronized (cache) {
			record = cache.get(url);
		}
		// A record is used while its expiry is later than now. One stored at time t serves until t
		// + 600000 ms; after that the next load fetches again, and a successful fetch overwrites
		// the record.
		if (record != null && record.expiry > System.currentTimeMillis()) {
			mainHandler.post(new HttpTask(this, url, callback, record));
		} else {
			new Thread(new HttpTask(this, url, callback, true)).start();
		}
	}

	void store(String url, byte[] data) {
		CacheRecord record = new CacheRecord();
		record.timestamp = System.currentTimeMillis();
		record.expiry = record.timestamp + CACHE_TIME;
		record.data = data;
		synchronized (cache) {
			cache.put(url, record);
		}
	}

	void clearCache() {
		synchronized (cache) {
			cache.clear();
		}
	}

	/**
	 * Copies the stream 8 KB at a time until read returns -1. The finally block closes the stream
	 * even when a read throws, and an empty stream gives an empty array.
	 */
	static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
