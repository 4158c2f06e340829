package unnamed;

import java.io.Serializable;

/**
 * One leader scraped from the leaders page. The scraper's names (number, title, imageUrl,
 * detailUrl) and the screens' names (name, job, face, url) are the same values.
 */
public class Leader implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String job;
	private String face;
	private String url;
	private String content;

	public String getName() {
		return name;
	}

	public void setNumber(String name) {
		this.name = name;
	}

	public String getJob() {
		return job;
	}

	public void setTitle(String job) {
		this.job = job;
	}

	public String getFace() {
		return face;
	}

	public String getFaceUrl() {
		return face;
	}

	public void setImageUrl(String face) {
		this.face = face;
	}

	public String getUrl() {
		return url;
	}

	public void setDetailUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
