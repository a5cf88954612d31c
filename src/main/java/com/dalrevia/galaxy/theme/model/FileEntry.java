/*
 * Mutable list row. path is fixed at construction, while size, date and the checkbox state are set
 * afterwards.
 */
package com.dalrevia.galaxy.theme.model;

import java.io.File;
import java.util.Date;

/**
 * One row of the file explorer: the file, its size and date as listed, and its checkbox state.
 * Two entries are equal when they name the same absolute path.
 */
public class FileEntry {
	private final File path;
	private long size;
	private Date lastModified;
	private boolean isSelected = false;

	public FileEntry(String absolutePath) {
		path = new File(absolutePath);
	}

	public File getPath() {
		return path;
	}

	public String getName() {
		return path.getName();
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public Date getLastModified() {
		// Null until setLastModified has been called.
		return lastModified;
	}

	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	@Override
	public boolean equals(Object o) {
		// Compares absolute paths as strings. A relative and an absolute path to the same file are
		// equal, but paths spelled differently (with .. or through links) are not.
		return o instanceof FileEntry && path.getAbsolutePath().equals(((FileEntry) o).path.getAbsolutePath());
	}

	@Override
	public int hashCode() {
		// Hashes the same string that equals compares, so HashSet and HashMap lookups stay
		// consistent.
		return path.getAbsolutePath().hashCode();
	}
}
