/*
 * Orders files by name, longest first, and among names of equal length in reverse lexical order;
 * e.g. ab.obb comes before b.obb, and b.obb comes before a.obb.
 */
package com.ralradex.paysdk.payment;

import java.io.File;
import java.util.Comparator;

final class FileNameComparator implements Comparator {

	FileNameComparator() {

	}

	@Override
	public final int compare(final Object lhs, final Object rhs) {
		final File file1 = (File) lhs;
		final File file2 = (File) rhs;
		final String name1 = file1.getName();
		final String name2 = file2.getName();
		if(name1.length()>name2.length())
			return -1;
		else if(name1.length()<name2.length())
			return 1;
		else
		{
			return name2.compareTo(name1);
		}
	}
}
