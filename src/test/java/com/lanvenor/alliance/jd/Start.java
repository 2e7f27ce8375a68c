package com.lanvenor.alliance.jd;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: starts the server stand-in, launches Pokemon under Robolectric, then makes the Lua script's calls
 * given in the system property "calls", in order, e.g.
 * "JodoPlaySDK.getChannel; Push.initPush key secret 7". Each call is "Class.method arg...", the
 * class one of com.lanvenor.alliance.jd's. Prints what goes back to Lua and each activity the code
 * starts, and writes a PNG of the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Pokemon pokemon = Host.launch();
		settle();
		String calls = System.getProperty("calls", "");
		for (String call : calls.split(";")) {
			String[] words = call.trim().split("\\s+");
			if (words[0].length() == 0) {
				continue;
			}
			System.out.println("call " + call.trim());
			Object result = invoke(words);
			if (result != null) {
				System.out.println("lua <- " + result);
			}
			settle();
		}
		// The screen on show: the SDK's window over the game when one is open.
		Dialog dialog = ShadowDialog.getLatestDialog();
		View screen = (dialog != null && dialog.isShowing() ? dialog.getWindow() : pokemon.getWindow()).getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()),
				Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/screen.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen " + png.getAbsolutePath());
	}

	private static Object invoke(String[] words) throws Exception {
		int dot = words[0].lastIndexOf('.');
		Class<?> cls = Class.forName("com.lanvenor.alliance.jd." + words[0].substring(0, dot));
		String name = words[0].substring(dot + 1);
		for (Method m : cls.getMethods()) {
			Class<?>[] types = m.getParameterTypes();
			if (!m.getName().equals(name) || types.length != words.length - 1) {
				continue;
			}
			Object[] args = new Object[types.length];
			for (int i = 0; i < types.length; i++) {
				String w = words[i + 1];
				args[i] = types[i] == int.class ? Integer.valueOf(w)
						: types[i] == float.class ? Float.valueOf(w)
						: types[i] == boolean.class ? Boolean.valueOf(w) : (Object) w;
			}
			return m.invoke(null, args);
		}
		throw new NoSuchMethodException(words[0] + " with " + (words.length - 1) + " arguments");
	}

	/** Gives the background work that the last call started a second to finish, the main looper's clock going with it. */
	private static void settle() throws Exception {
		for (int i = 0; i < 50; i++) {
			Host.pump();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
			for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
				System.out.println("started " + started);
			}
		}
	}
}
