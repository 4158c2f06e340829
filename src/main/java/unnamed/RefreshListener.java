/*
 * One callback with no arguments, for a refresh request.
 */
package unnamed;

public interface RefreshListener {
	void onRefresh();
}
