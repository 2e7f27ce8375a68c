package com.air.dynamic;

import android.content.Context;

import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.DynamicAPK;

import java.lang.reflect.Constructor;

/**
 * Makes the JS interface objects of the web screens by class name, from the SDK's class loader.
 */
public final class DynamicManager {

	private static final DynamicManager instance = new DynamicManager();

	private ClassLoader classLoader;

	public static DynamicManager getInstance() {
		return instance;
	}

	public void init(Context context) {
		classLoader = DynamicAPK.getClassLoader(context);
	}

	/**
	 * A new className built with args, through the public constructor whose parameter types take
	 * them; null when the class or such a constructor is missing, or it fails. container is the
	 * screen the object serves (callers pass it among args too).
	 */
	public Object getJSInterface(Context context, Object container, String className, Object... args) {
		try {
			ClassLoader loader = classLoader != null ? classLoader : DynamicAPK.getClassLoader(context);
			Class<?> cls = loader.loadClass(className);
			Constructor<?>[] ctors = cls.getConstructors();
			for (int i = 0; i < ctors.length; i++) {
				Class<?>[] types = ctors[i].getParameterTypes();
				if (types.length != args.length) {
					continue;
				}
				boolean fits = true;
				for (int j = 0; j < types.length && fits; j++) {
					fits = args[j] == null ? !types[j].isPrimitive() : types[j].isInstance(args[j]);
				}
				if (fits) {
					return ctors[i].newInstance(args);
				}
			}
			LogUtil.e("no constructor of " + className + " fits");
		} catch (Exception e) {
			LogUtil.e(e);
		}
		return null;
	}
}
