/*
 * On pull-to-refresh, restarts a ZwListView at page 0 with the item count and no-more flag reset,
 * unless a refresh is already running.
 */
package unnamed;

class ListRefreshListener implements RefreshListener {

	final ZwListView owner;

	ListRefreshListener(ZwListView owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		if (!owner.refreshing) {
			owner.page = 0;
			owner.adapter.setNoMore(false);
			owner.itemCount = 0;
			owner.loadList(true);
		}
		owner.refreshing = true;
	}
}
