/*
 * Drives the SDK's resource package jobs through SdkForwarder under Robolectric and checks what
 * lands on disk and what the game is told. Each test launches Pokemon with Host, records every
 * message reaching the game's main-looper handler (or listener) as "what arg1 arg2" in got, then
 * calls result() to pump until one more 201 arrives and read its arg1. Packages are built in
 * memory by zip() and placed under external storage by put(), or served over the network. Unzip
 * targets are set up by into().
 */
package com.lanvenor.alliance.jd;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.ralradex.paysdk.bridge.SdkForwarder;
import com.ralradex.paysdk.interfaces.UnzipCallbackListener;
import com.ralradex.paysdk.model.UnzipInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.ResourceRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Downloading and unzipping the game's extra resources, as the game calls SdkForwarder. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

	private Pokemon pokemon;
	/** What the game's handler got: "what arg1 arg2" each. */
	private final List<String> got = new ArrayList<String>();
	private Handler handler;

	/**
	 * The tests here never wait for SDK init themselves, so the wait runs after each one instead.
	 */
	@After
	public void finish() throws Exception {
		Host.finish();
	}

	@Before
	public void launch() throws Exception {
		pokemon = Host.launch();
		// The handler sits on the main looper, so its messages are only recorded while Host pumps
		// that looper, as waitFor does inside result().
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				got.add(msg.what + " " + msg.arg1 + " " + msg.arg2);
			}
		};
	}

	/**
	 * One entry holding the text as UTF-8; the bytes serve as a package, or as an obb when written
	 * there.
	 */
	private static byte[] zip(String name, String text) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry(name));
		zip.write(text.getBytes("UTF-8"));
		zip.close();
		return bytes.toByteArray();
	}

	/** Writes a package where the code looks for one: dir "Android/obb" or "JODO_PAYSDK_TEST". */
	private File put(String dir, String name, byte[] bytes) throws Exception {
		// For example, dir "Android/obb" gives <external storage>/Android/obb/<package
		// name>/<name>.
		File folder = new File(Environment.getExternalStorageDirectory(), dir + "/" + pokemon.getPackageName());
		folder.mkdirs();
		File file = new File(folder, name);
		FileOutputStream out = new FileOutputStream(file);
		out.write(bytes);
		out.close();
		return file;
	}

	/** Unzips into the folder, made if missing. */
	private UnzipInfo into(File folder) {
		// Overwrite is on, so a test that unzips twice into one folder reads the second package's
		// file.
		folder.mkdirs();
		UnzipInfo info = new UnzipInfo();
		info.setTargetDir(folder.getPath());
		info.setOverwrite(true);
		return info;
	}

	private static String read(File file) throws Exception {
		Scanner in = new Scanner(file, "UTF-8");
		try {
			// Every file these tests write holds a single line, so the first line is the whole
			// content.
			return in.nextLine();
		} finally {
			in.close();
		}
	}

	/** The result (arg1 of 201) the game's handler gets next. */
	private int result() throws Exception {
		// Counting before waiting means earlier results are ignored: with one 201 already in got,
		// this waits for a second. The assertion fails if none comes within ten seconds.
		final int seen = count201();
		assertTrue(Host.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return count201() > seen;
			}
		}, 10000));
		// This is the field that count201 set while the condition was polled, so it is the arg1 of
		// the newest 201.
		return result;
	}

	/**
	 * Written only by count201.
	 */
	private int result;

	/** How many results the game's handler got; the last one's arg1 goes to result. */
	private int count201() {
		// It rescans the whole list on every poll. For example, ["200 1 1", "201 0 0"] gives n = 1
		// and result = 0.
		int n = 0;
		for (String m : got) {
			if (m.startsWith("201 ")) {
				n++;
				result = Integer.parseInt(m.split(" ")[1]);
			}
		}
		return n;
	}

	private boolean overlayShown() {
		// The overlay is looked up by resource name at run time, in every view attached to the
		// window manager.
		ShadowWindowManagerImpl windows = Shadow.extract(pokemon.getSystemService(Context.WINDOW_SERVICE));
		int id = pokemon.getResources().getIdentifier("jodoplay_download_progress_portrait", "id", pokemon.getPackageName());
		for (View view : windows.getViews()) {
			if (view.findViewById(id) != null) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void startDownloadFetchesTheSignedZipUnderTheOverlayAndUnzipsIt() throws Exception {
		byte[] pack = zip("res/a.txt", "alpha");
		// The package the download then fetches; the later assertions compare its length and
		// content.
		ResourceRoutes.hold(pack);
		File folder = new File(pokemon.getFilesDir(), "res1");
		UnzipInfo info = into(folder);
		info.setAutoDownloadExtFiles(true);
		SdkForwarder.startDownload(pokemon, info, handler);
		// Checked straight after the call, before any pumping, so the overlay must already be
		// attached by then.
		assertTrue(overlayShown());
		assertEquals(0, result());
		assertEquals("alpha", read(new File(folder, "res/a.txt")));
		// The progress message carries the package's full byte count in both args once the
		// download is done.
		assertTrue(got.contains("77 " + pack.length + " " + pack.length));
		assertTrue(got.contains("200 1 1"));
		assertFalse(overlayShown());
	}

	@Test
	public void aFailedDownloadIsReportedAsNoPackage() throws Exception {
		// With nothing to serve, Host's download step marks the request failed, and the game gets
		// 1.
		ResourceRoutes.hold(null);
		UnzipInfo info = into(new File(pokemon.getFilesDir(), "res2"));
		info.setAutoDownloadExtFiles(true);
		SdkForwarder.startDownload(pokemon, info, handler);
		assertEquals(1, result());
		assertFalse(overlayShown());
	}

	@Test
	public void unzipExtFile2SpecificFolderTellsTheListener() throws Exception {
		put("Android/obb", "main.1." + pokemon.getPackageName() + ".obb", zip("b.txt", "beta"));
		File folder = new File(pokemon.getFilesDir(), "res3");
		SdkForwarder.unzipExtFile2SpecificFolder(pokemon, into(folder), new UnzipCallbackListener() {
			@Override
			public void onUnzipCallback(int statusCode, int arg1, int arg2) {
				// The listener feeds the same list as the handler, so result() works for this form
				// too.
				got.add(statusCode + " " + arg1 + " " + arg2);
			}
		});
		assertEquals(0, result());
		// The listener gets exactly these two calls, in this order.
		assertEquals("[200 1 1, 201 0 0]", got.toString());
		assertEquals("beta", read(new File(folder, "b.txt")));
	}

	@Test
	public void unzipExtResourceFilesInAllThreeForms() throws Exception {
		put("Android/obb", "main.1." + pokemon.getPackageName() + ".obb", zip("c.txt", "gamma"));
		File folder = new File(pokemon.getFilesDir(), "res4");
		SdkForwarder.unzipExtResourceFilesToSpecificFolder(pokemon, into(folder), handler);
		assertEquals(0, result());
		assertEquals("gamma", read(new File(folder, "c.txt")));
		// The package name with false unzips into the app's files dir. The next form, with true
		// and true, unzips into external Android/data/<package>/files.
		SdkForwarder.unzipExtResourceFilesToSpecificFolder(pokemon, pokemon.getPackageName(), false, handler);
		assertEquals(0, result());
		assertEquals("gamma", read(new File(pokemon.getFilesDir(), "c.txt")));
		SdkForwarder.unzipExtResourceFilesToSpecificFolder(pokemon, pokemon.getPackageName(), true, true, handler);
		assertEquals(0, result());
		assertEquals("gamma", read(new File(Environment.getExternalStorageDirectory(),
				"Android/data/" + pokemon.getPackageName() + "/files/c.txt")));
	}

	@Test
	public void theHighestObbThenTheNewestZipIsTaken() throws Exception {
		// The older zip is backdated by 10 × 86,400,000 ms, which is ten days.
		put("JODO_PAYSDK_TEST", "old.zip", zip("d.txt", "old")).setLastModified(System.currentTimeMillis() - 10L * 86400000L);
		put("JODO_PAYSDK_TEST", "new.zip", zip("d.txt", "new"));
		File folder = new File(pokemon.getFilesDir(), "res5");
		SdkForwarder.unzipExtResourceFilesToSpecificFolder(pokemon, into(folder), handler);
		assertEquals(0, result());
		assertEquals("new", read(new File(folder, "d.txt")));
		put("Android/obb", "main.9." + pokemon.getPackageName() + ".obb", zip("d.txt", "obb9"));
		// main.10 wins over main.9 and over both zips. As strings "10" sorts before "9", so the
		// choice is numeric.
		put("Android/obb", "main.10." + pokemon.getPackageName() + ".obb", zip("d.txt", "obb10"));
		SdkForwarder.unzipExtResourceFilesToSpecificFolder(pokemon, into(folder), handler);
		assertEquals(0, result());
		assertEquals("obb10", read(new File(folder, "d.txt")));
	}

	@Test
	public void noPackageNoFolderOrACorruptPackageIsReported() throws Exception {
		// The target is the files dir, which exists, so the first call fails only for lack of a
		// package (1).
		UnzipInfo info = into(pokemon.getFilesDir());
		SdkForwarder.unzipExtResourceFilesToSpecificFolder(pokemon, info, handler);
		assertEquals(1, result());
		// A package that is not a zip gives 99.
		put("Android/obb", "main.1." + pokemon.getPackageName() + ".obb", "not a zip".getBytes("UTF-8"));
		SdkForwarder.unzipExtResourceFilesToSpecificFolder(pokemon, info, handler);
		assertEquals(99, result());
		// This folder is never made, so with a package now present the call gives 2.
		info.setTargetDir(new File(pokemon.getFilesDir(), "none").getPath());
		SdkForwarder.unzipExtResourceFilesToSpecificFolder(pokemon, info, handler);
		assertEquals(2, result());
	}
}
