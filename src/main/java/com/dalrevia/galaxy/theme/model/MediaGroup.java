/*
 * Groups a list of FileEntry children together with a flag saying whether the group is excluded
 * from media.
 */
package com.dalrevia.galaxy.theme.model;

import java.util.List;

public class MediaGroup {
	private List<FileEntry> children;

	private boolean isExcludeFromMedia = false;

	public MediaGroup(List<FileEntry> children) {
		// Keeps the caller's list reference itself, so later changes to that list show up here.
		this.children = children;
	}

	public List<FileEntry> getChildren() {
		return children;
	}

	public boolean isExcludeFromMedia() {
		return isExcludeFromMedia;
	}

	public void setChildren(List<FileEntry> children) {
		this.children = children;
	}

	public void setExcludeFromMedia(boolean excludeMedia) {
		isExcludeFromMedia = excludeMedia;
	}
}
