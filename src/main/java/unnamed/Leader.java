/*
 * A mutable bean filled through setters; name, job, face, url and content start null and stay null
 * until they are set. It is Serializable with a fixed serialVersionUID, so it can travel as the
 * "item" extra to ShowLeaderActivity.
 */
package unnamed;

import java.io.Serializable;

/**
 * One leader scraped from the leaders page.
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

	public void setName(String name) {
		this.name = name;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
