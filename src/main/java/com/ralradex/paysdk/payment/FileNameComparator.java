package com.ralradex.paysdk.payment;

import java.io.File;
import java.util.Comparator;

/**
 * Longer names sort first, and names of equal length sort in reverse lexical order. "b10" comes
 * before "a9", and "v9" comes before "v8".
 */
final class FileNameComparator implements Comparator {

	FileNameComparator() {

	}

	@Override
	public final int compare(final Object arg0, final Object arg1) {
		final File file1 = (File) arg0;
		final File file2 = (File) arg1;
		final String n1 = file1.getName();
		final String n2 = file2.getName();
		if(n1.length()>n2.length())
			return -1;
		else if(n1.length()<n2.length())
			return 1;
		else
		{
			return n2.compareTo(n1);
		}
	}
}
