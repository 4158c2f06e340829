/*
 * Serializable holder for one pushed item, carried between activities as the item Intent extra, as
 * ZwCategoryItemClickListener does after setting only path and title. Every field has a plain
 * getter and setter except attachPic, docFlag and attribute, which can only be set. isVideo tests
 * type against a single constant.
 */
package unnamed;

import java.io.Serializable;

/**
 * One article or pushed item.
 */
public class PushItem implements Serializable {
	/**
	 * Fixed, so serialized instances keep deserializing while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	/**
	 * A relative path that a viewer receives together with a separate root URL, as in the type-1
	 * leaf of ZwCategoryItemClickListener.
	 */
	private String path;
	private String titleImage;
	private String coverUrl;
	private String link;
	private String postTime;
	private String content;
	private String source;
	private String type;
	/**
	 * Stays 0 until set.
	 */
	private int status;
	private String attachPic;
	private String docFlag;
	private String attribute;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getTitleImage() {
		return titleImage;
	}

	public void setTitleImage(String titleImage) {
		this.titleImage = titleImage;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPostTime() {
		return postTime;
	}

	public void setPostTime(String postTime) {
		this.postTime = postTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setAttachPic(String attachPic) {
		this.attachPic = attachPic;
	}

	public void setDocFlag(String docFlag) {
		this.docFlag = docFlag;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	/** A video article, shown in the video template. */
	public boolean isVideo() {
		// The constant comes first, so a null type gives false rather than throwing.
		return "video".equals(type);
	}
}
