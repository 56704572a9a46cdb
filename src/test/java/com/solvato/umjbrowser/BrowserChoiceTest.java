/*
 * Checks how UMJBrowser picks its browser from the mode, the OS and the Java version, and tests
 * the HC_OS, HC_Java and SystemProperties_HC checks that choice rests on. Tests fake the platform
 * with HC_OS.fakeOS and with system properties set through setProperty, which records each key's
 * value before its first change. After every test, reset restores those values and clears the
 * fake. A fake must be set before a UMJBrowser is built, because the instance reads its OS flags
 * when its fields are initialised.
 */
package com.solvato.umjbrowser;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;

import com.solvato.jwebkit.JWebKit;
import com.solvato.umjbrowser.BrowserTestSupport.Recorder;

import static com.solvato.umjbrowser.BrowserTestSupport.writePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * The choice of browser, and the platform rules it rests on.
 */
public class BrowserChoiceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Map<String, String> savedProperties = new HashMap<String, String>();

	/**
	 * Only the first change of a key saves its value, so reset returns to the value from before
	 * the test. A null value clears the property.
	 */
	private void setProperty(String key, String value) {
		if (!savedProperties.containsKey(key)) {
			savedProperties.put(key, System.getProperty(key));
		}
		if (value == null) {
			System.clearProperty(key);
		} else {
			System.setProperty(key, value);
		}
	}

	@After
	public void reset() {
		HC_OS.fakeOS = null;
		// Each key here is already saved, so setProperty adds no map entry during the loop, and a
		// saved null clears the property again.
		for (Map.Entry<String, String> saved : savedProperties.entrySet()) {
			setProperty(saved.getKey(), saved.getValue());
		}
	}

	private static void assertNoBrowser(final BrowserMode mode) {
		assertThrows(NoBrowserAvailableException.class, new ThrowingRunnable() {
			@Override
			public void run() throws Throwable {
				new UMJBrowser("Browser", mode);
			}
		});
	}

	@Test
	public void noBrowserWhereTheModeCannotRun() {
		// With no fake OS the real one is checked, so this expects a host that is not Mac OS X.
		assertNoBrowser(BrowserMode.BROWSER_WEBKIT_MAC);
		HC_OS.fakeOS = HC_OS.OS_ANDROID;
		// Android is none of Windows, Mac or Linux, so auto mode finds no browser.
		assertNoBrowser(BrowserMode.BROWSER_AUTO);
	}

	@Test
	public void webkitOnMacLoadsPageAndRunsScripts() throws Exception {
		HC_OS.fakeOS = HC_OS.OS_MAC;
		String url = writePage(folder.getRoot(), "mac.html", "Mac page", "");
		UMJBrowser chosen = new UMJBrowser("Browser", BrowserMode.BROWSER_WEBKIT_MAC);
		// This is set after the chosen browser is built. With Java 1.7 on a Mac, auto mode falls
		// back to WebKit.
		setProperty("java.version", "1.7.0_80");
		UMJBrowser auto = new UMJBrowser("Browser");

		for (UMJBrowser browser : Arrays.asList(chosen, auto)) {
			assertTrue(browser.getComponent(0) instanceof JWebKit);
			Recorder recorder = new Recorder(browser);
			browser.loadURL(url);
			recorder.awaitLoaded();
			// The title and the result of 1+2 are both read inside pageLoaded.
			assertEquals(Arrays.asList("loading", "loaded Mac page 3"), recorder.calls);
			assertEquals("Mac page", browser.getPageTitle());
			assertEquals("42", browser.executeScriptWithResult("6 * 7"));
		}
	}

	@Test
	public void javaVersionPrefixes() {
		setProperty("java.version", "1.6.0_45");
		assertFalse(HC_Java.isJava17OrHigher());
		setProperty("java.version", "1.7.0_80");
		assertTrue(HC_Java.isJava17OrHigher());
		assertFalse(HC_Java.isJava18OrHigher());
		setProperty("java.version", "17.0.15");
		assertTrue(HC_Java.isJava18OrHigher());
		setProperty("java.version", null);
		assertFalse(HC_Java.isJava18OrHigher());
	}

	@Test
	public void operatingSystemFromNameOrFake() {
		setProperty("os.name", "Windows 10");
		assertTrue(HC_OS.isWindows());
		setProperty("os.name", "Darwin");
		assertTrue(HC_OS.isMacOSX());
		assertFalse(HC_OS.isLinux());
		setProperty("os.name", "Linux");
		assertTrue(HC_OS.isLinux());

		// The fake overrides os.name, which is still Linux at this point.
		HC_OS.fakeOS = HC_OS.OS_WIN;
		assertTrue(HC_OS.isWindows());
		assertFalse(HC_OS.isLinux());
		HC_OS.fakeOS = HC_OS.OS_IOS;
		assertFalse(HC_OS.isWindows() || HC_OS.isMacOSX() || HC_OS.isLinux());
	}

	@Test
	public void architectures() {
		setProperty("sun.arch.data.model", "64");
		assertEquals(SystemProperties_HC.CPU_ARCHITECTURE_64_BIT, SystemProperties_HC.getCPUArchitecture());
		setProperty("sun.arch.data.model", null);
		assertEquals(SystemProperties_HC.CPU_ARCHITECTURE_32_BIT, SystemProperties_HC.getCPUArchitecture());
		setProperty("os.arch", "ppc");
		assertEquals(SystemProperties_HC.OS_ARCHITECTURE_MAC_PPC, SystemProperties_HC.getOSArchitecture());
		setProperty("os.arch", "aarch64");
		assertEquals(SystemProperties_HC.OS_ARCHITECTURE_MAC_INTEL, SystemProperties_HC.getOSArchitecture());
	}

}
