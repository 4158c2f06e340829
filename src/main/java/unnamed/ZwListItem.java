/*
 * Serializable holder for one row of a government information list: title, url, category and the
 * texts of columns 0, 2, 3 and 4, each with a plain getter and setter. ZwListAdapter joins the
 * title and the four column texts into one two-line label and tags the row view with the item.
 * Instances go into Intents, which is why the class is Serializable.
 */
package unnamed;

import java.io.Serializable;

/**
 * One row of a government information list: the document's title and link and the other
 * cells of its row.
 */
public class ZwListItem implements Serializable {
	/**
	 * Fixed, so serialized rows stay readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String title;
	private String url;
	private String category;
	private String column0Text;
	private String column2Text;
	private String column3Text;
	private String column4Text;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getColumn0Text() {
		return column0Text;
	}

	public void setColumn0Text(String column0Text) {
		this.column0Text = column0Text;
	}

	public String getColumn2Text() {
		return column2Text;
	}

	public void setColumn2Text(String column2Text) {
		this.column2Text = column2Text;
	}

	public String getColumn3Text() {
		return column3Text;
	}

	public void setColumn3Text(String column3Text) {
		this.column3Text = column3Text;
	}

	public String getColumn4Text() {
		return column4Text;
	}

	public void setColumn4Text(String column4Text) {
		this.column4Text = column4Text;
	}
}
