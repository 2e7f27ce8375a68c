package com.ralradex.paysdk.payment;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by last-modified time, oldest first.
 */
final class FileModifiedComparator implements Comparator {

	FileModifiedComparator() {

	}

	@Override
	public final int compare(final Object lhs, final Object rhs) {
		final File file1 = (File) lhs;
		final File file2 = (File) rhs;
		return (int) (file1.lastModified() - file2.lastModified());
	}
}
