/*
 * Raw Comparator: both arguments are cast to File, so other types throw ClassCastException.
 */
package com.ralradex.paysdk.payment;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by last-modified time, newest first.
 */
final class FileModifiedComparator implements Comparator {

	FileModifiedComparator() {

	}

	@Override
	public final int compare(final Object lhs, final Object rhs) {
		final File file1 = (File) lhs;
		final File file2 = (File) rhs;
		// Operands are swapped, so time 2000 sorts before 1000.
		return Long.valueOf(file2.lastModified()).compareTo(Long.valueOf(file1.lastModified()));
	}
}
