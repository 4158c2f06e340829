/*
 * A menu node with a title, a URL and a type that are fixed at construction. Children are added
 * afterwards with addChild and are always type 0 leaves.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A government navigation entry. Type 0 opens an information list, 1 the pushed page, 2 the
 * leaders; an entry with children opens a nested menu.
 */
public class InfoItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String title;
	private final String url;
	private final int type;
	/**
	 * A raw list of InfoItem. getChildren returns this same list, so changes made through it show
	 * up here.
	 */
	private final List children = new ArrayList();

	public InfoItem(String title, String url) {
		this(title, url, 0);
	}

	public InfoItem(String title, String url, int type) {
		this.title = title;
		this.url = url;
		this.type = type;
	}

	public void addChild(String title, String url) {
		// A child added here gets type 0 and has no children of its own.
		children.add(new InfoItem(title, url));
	}

	public boolean hasChildren() {
		return !children.isEmpty();
	}

	public List getChildren() {
		return children;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public int getType() {
		return type;
	}
}
