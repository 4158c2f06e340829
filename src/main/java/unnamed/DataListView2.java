package unnamed;

import android.app.Activity;

/**
 * The topic list: a ListHost over the topic's list URL.
 */
public class DataListView2 extends ListHost {

	public DataListView2(Activity activity, ListItem item, boolean showHead) {
		super(activity, item.getUrl(), showHead);
	}
}
