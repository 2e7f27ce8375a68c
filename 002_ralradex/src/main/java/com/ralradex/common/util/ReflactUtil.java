package com.ralradex.common.util;

import java.lang.reflect.Method;

public final class ReflactUtil {

	/**
	 * Finds a method by its name alone, public ones first, then those declared up the class
	 * hierarchy. Null when there is none.
	 */
	public static Method getMethod(Class cls, String name) {
		Method[] methods = cls.getMethods();
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().equals(name)) {
				return methods[i];
			}
		}
		for (Class c = cls; c != null; c = c.getSuperclass()) {
			methods = c.getDeclaredMethods();
			for (int i = 0; i < methods.length; i++) {
				if (methods[i].getName().equals(name)) {
					methods[i].setAccessible(true);
					return methods[i];
				}
			}
		}
		return null;
	}
}
