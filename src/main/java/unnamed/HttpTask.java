/*
 * One object carries a request across both threads. The worker pass fills body or error, sets done
 * and posts the same object to HttpClient's main handler. The main pass then calls exactly one of
 * onSuccess or onFailure. A cache hit skips the worker pass by using the constructor that takes a
 * record.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One request of HttpClient: run first on a worker thread to fetch, then again on the main thread
 * to answer the callback.
 */
class HttpTask implements Runnable {
	private final HttpClient client;
	private final String url;
	private final LoadCallback callback;
	/**
	 * True only for requests made through load; for those, a successful body is written to the
	 * cache.
	 */
	private final boolean cached;
	private boolean done;
	private String body;
	private String error;

	HttpTask(HttpClient client, String url, LoadCallback callback, boolean cached) {
		this.client = client;
		this.url = url;
		this.callback = callback;
		this.cached = cached;
	}

	/** An answer straight from the cache. */
	HttpTask(HttpClient client, String url, LoadCallback callback, CacheRecord record) {
		this(client, url, callback, false);
		this.done = true;
		// The worker pass stored the cached bytes as UTF-8, so they are always decoded as UTF-8,
		// whatever charset the server first declared.
		this.body = decode(record.data, "UTF-8");
	}

	@Override
	public void run() {
		if (done) {
			if (error == null) {
				callback.onSuccess(body);
			} else {
				callback.onFailure(error);
			}
			return;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			int code = conn.getResponseCode();
			// Only 2xx counts as success. Any other code, such as 404, becomes an error message
			// with the code appended, and nothing is cached.
			if (code >= 200 && code < 300) {
				byte[] data = HttpClient.readAll(conn.getInputStream());
				body = decode(data, charsetOf(conn.getContentType()));
				if (cached) {
					client.store(url, body.getBytes("UTF-8"));
				}
			} else {
				error = "数据请求失败，错误代码：" + code;
			}
			conn.disconnect();
		} catch (IOException e) {
			error = "网络连接失败，请检查网络：" + e.getMessage();
		}
		done = true;
		// done is set first, so the posted run takes the answer branch.
		client.mainHandler.post(this);
	}

	private static String charsetOf(String contentType) {
		if (contentType != null) {
			int i = contentType.toLowerCase().indexOf("charset=");
			if (i != -1) {
				// For the header text/html; charset="GBK"; x=1, the part after charset= is "GBK";
				// x=1. Removing the quotes gives GBK; x=1, and splitting at the semicolon keeps
				// GBK.
				return contentType.substring(i + 8).replace("\"", "").split(";")[0].trim();
			}
		}
		return "UTF-8";
	}

	private static String decode(byte[] data, String charset) {
		try {
			return new String(data, charset);
		} catch (UnsupportedEncodingException e) {
			// An unknown charset name falls back to the platform's default charset instead of
			// failing the request.
			return new String(data);
		}
	}
}
