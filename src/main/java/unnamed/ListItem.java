/*
 * An immutable, Serializable pair of a title and a list URL, both set once by the constructor, so
 * it can be carried in an Intent extra.
 */
package unnamed;

import java.io.Serializable;

/**
 * A topic: its title and the URL of its list.
 */
public class ListItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String title;
	private final String url;

	public ListItem(String title, String url) {
		this.title = title;
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
