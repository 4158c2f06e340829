package unnamed;

import android.app.Activity;

/**
 * The topic list: a ListHost over the topic's list URL.
 */
public class TopicListView extends ListHost {

	public TopicListView(Activity activity, ListItem item, boolean showHead) {
		super(activity, item.getUrl(), showHead);
	}
}
