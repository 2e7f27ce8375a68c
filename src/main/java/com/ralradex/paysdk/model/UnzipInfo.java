package com.ralradex.paysdk.model;

import java.io.Serializable;

/**
 * What the game asks of a resource download or unzip.
 */
public class UnzipInfo implements Serializable {

	private boolean autoDownloadExtFiles;
	private String targetDir;
	private boolean overwrite;

	/**
	 * Whether the resource zip is downloaded at once (else the download is left to the game).
	 */
	public boolean isAutoDownloadExtFiles() {
		return autoDownloadExtFiles;
	}

	public void setAutoDownloadExtFiles(boolean autoDownloadExtFiles) {
		this.autoDownloadExtFiles = autoDownloadExtFiles;
	}

	/**
	 * The folder the resources are unzipped into; it must exist.
	 */
	public String getTargetDir() {
		return targetDir;
	}

	public void setTargetDir(String targetDir) {
		this.targetDir = targetDir;
	}

	/**
	 * Whether unzipped files replace those already in the folder.
	 */
	public boolean isOverwrite() {
		return overwrite;
	}

	public void setOverwrite(boolean overwrite) {
		this.overwrite = overwrite;
	}
}
