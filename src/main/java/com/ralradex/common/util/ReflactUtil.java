package com.ralradex.common.util;

import java.lang.reflect.Method;

public final class ReflactUtil {

	/**
	 * Finds a public method by its name alone. Null when there is none.
	 */
	public static Method getMethod(Class cls, String name) {
		Method[] methods = cls.getMethods();
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().equals(name)) {
				return methods[i];
			}
		}
		return null;
	}
}
