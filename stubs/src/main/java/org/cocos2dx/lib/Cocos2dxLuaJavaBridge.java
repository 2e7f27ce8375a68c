/*
 * Stand-in for the Cocos2d-x Lua bridge (org.cocos2dx.lib): there is no Lua state, so what Java
 * hands to a Lua function is printed as "lua <handle> <- <value>" and kept in order.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {

	/** Every "<handle> <- <value>" handed to Lua, oldest first. */
	public static final List<String> received = new ArrayList<String>();

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		String line = luaFunctionId + " <- " + value;
		synchronized (received) {
			received.add(line);
		}
		System.out.println("lua " + line);
		return 0;
	}

	public static int releaseLuaFunction(int luaFunctionId) {
		return 0;
	}
}
