/*
 * HttpTask calls exactly one of these per request, never both.
 */
package unnamed;

/**
 * Answer of an HttpClient request, delivered on the main thread.
 */
public interface LoadCallback {
	void onSuccess(String data);

	void onFailure(String error);
}
