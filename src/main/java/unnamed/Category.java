/*
 * An immutable holder for a category's display name, drawable resource id and page path, all set
 * by the constructor. CategoryAdapter reads the name and the icon.
 */
package unnamed;

/**
 * One overview category: its name, icon and page path.
 */
public class Category {
	private final String name;
	private final int iconResource;
	private final String url;

	public Category(String name, int iconResource, String url) {
		this.name = name;
		this.iconResource = iconResource;
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public int getIconResource() {
		return iconResource;
	}

	public String getUrl() {
		return url;
	}
}
