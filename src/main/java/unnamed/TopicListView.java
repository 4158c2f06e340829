/*
 * A NewsListView whose list URL is taken from the given item.
 */
package unnamed;

import android.app.Activity;

/**
 * The topic list: a NewsListView over the topic's list URL.
 */
public class TopicListView extends NewsListView {

	public TopicListView(Activity activity, ListItem item, boolean showHead) {
		super(activity, item.getUrl(), showHead);
	}
}
