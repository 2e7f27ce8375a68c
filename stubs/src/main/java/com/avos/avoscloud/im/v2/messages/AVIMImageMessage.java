/*
 * Stand-in for LeanCloud IM's image message (com.avos.avoscloud.im.v2.messages): an image file and a
 * text. The in-process server serves the file from where it is, so its URL is the
 * file's path.
 */
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AVIMImageMessage extends AVIMTypedMessage {

	private final String fileUrl;
	private String text;

	public AVIMImageMessage(String localPath) throws IOException {
		File file = new File(localPath);
		if (!file.isFile()) {
			throw new FileNotFoundException(localPath);
		}
		fileUrl = file.getAbsolutePath();
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
