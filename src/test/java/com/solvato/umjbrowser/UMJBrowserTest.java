/*
 * Tests UMJBrowser on JavaFX as a caller would use it. Each browser is built on the event dispatch
 * thread, loads small pages written to a temporary folder, and reports through a Recorder. The
 * tests cover listener calls and their order, scripts run from the test thread, layout inside a
 * frame, which window holds the panel after getFrame and getDialog, and link clicks while external
 * links go to the desktop.
 */
package com.solvato.umjbrowser;

import java.awt.Frame;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.solvato.umjbrowser.BrowserTestSupport.Recorder;

import static com.solvato.umjbrowser.BrowserTestSupport.writePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * UMJBrowser on JavaFX, as a caller builds it on the event dispatch thread.
 */
public class UMJBrowserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void keepJavaFXAlive() {
		// Keeps the JavaFX runtime running when its last window closes, so queued tasks in later
		// tests still run.
		Platform.setImplicitExit(false);
	}

	/**
	 * Runs the task on the EDT and blocks until it ends. An exception from the task comes back
	 * wrapped in an ExecutionException.
	 */
	private static <T> T onEdt(Callable<T> task) throws Exception {
		FutureTask<T> future = new FutureTask<T>(task);
		SwingUtilities.invokeLater(future);
		return future.get();
	}

	private static UMJBrowser newBrowser(final BrowserMode mode) throws Exception {
		return onEdt(new Callable<UMJBrowser>() {
			@Override
			public UMJBrowser call() throws Exception {
				return new UMJBrowser("Browser", mode);
			}
		});
	}

	@Test
	public void autoModeLoadsPageAndRunsScripts() throws Exception {
		UMJBrowser browser = newBrowser(BrowserMode.BROWSER_AUTO);
		// Child 0 is the component that init added at the centre.
		assertTrue(browser.getComponent(0) instanceof UMJBrowserJFX);
		Recorder recorder = new Recorder(browser);

		browser.loadURL(writePage(folder.getRoot(), "first.html", "First", "<p id='p'>old</p>"));
		recorder.awaitLoaded();

		// Expects exactly one loading call, then the loaded call with title First and 3 from the
		// script run inside it.
		assertEquals(Arrays.asList("loading", "loaded First 3"), recorder.calls);
		assertEquals("First", browser.getPageTitle());
		// Both scripts are queued to the FX thread in order, so the read that follows sees the
		// change.
		browser.executeScript("document.getElementById('p').textContent = 'new'");
		assertEquals("new", browser.executeScriptWithResult("document.getElementById('p').textContent"));
		// A null script result comes back as null, not as the text null.
		assertNull(browser.executeScriptWithResult("null"));
	}

	@Test
	public void modeOnlyConstructorBuildsTheBrowser() throws Exception {
		UMJBrowser browser = onEdt(new Callable<UMJBrowser>() {
			@Override
			public UMJBrowser call() throws Exception {
				return new UMJBrowser(BrowserMode.BROWSER_JAVAFX);
			}
		});
		Recorder recorder = new Recorder(browser);
		browser.loadURL(writePage(folder.getRoot(), "first.html", "First", ""));
		recorder.awaitLoaded();
		assertEquals(Arrays.asList("loading", "loaded First 3"), recorder.calls);
	}

	@Test
	public void javafxModeFillsResizedPanel() throws Exception {
		final UMJBrowser browser = newBrowser(BrowserMode.BROWSER_JAVAFX);
		JFrame frame = onEdt(new Callable<JFrame>() {
			@Override
			public JFrame call() {
				JFrame frame = (JFrame) browser.getFrame();
				frame.setVisible(true);
				frame.setSize(640, 480);
				// After the resize, validate lays out the frame, so the inner browser's bounds
				// equal the content pane's size at the origin.
				frame.validate();
				return frame;
			}
		});
		assertEquals(new Rectangle(frame.getContentPane().getSize()), browser.getComponent(0).getBounds());
		frame.dispose();
	}

	@Test
	public void frameAndDialogHoldThePanel() throws Exception {
		final UMJBrowser browser = newBrowser(BrowserMode.BROWSER_AUTO);
		Frame frame = onEdt(new Callable<Frame>() {
			@Override
			public Frame call() {
				return browser.getFrame();
			}
		});
		// getFrame gives the frame the title passed to the constructor and a size of 800 by 600.
		assertEquals("Browser", frame.getTitle());
		assertEquals(800, frame.getWidth());
		assertEquals(600, frame.getHeight());
		assertSame(frame, SwingUtilities.getWindowAncestor(browser));

		final JFrame owner = new JFrame();
		JDialog dialog = onEdt(new Callable<JDialog>() {
			@Override
			public JDialog call() {
				return browser.getDialog(owner);
			}
		});
		assertEquals("Browser", dialog.getTitle());
		assertEquals(800, dialog.getWidth());
		assertEquals(600, dialog.getHeight());
		assertSame(owner, dialog.getOwner());
		// The panel has only one parent, so the dialog took it from the frame.
		assertSame(dialog, SwingUtilities.getWindowAncestor(browser));
		frame.dispose();
		owner.dispose();
	}

	@Test
	public void externalLinksStayOutOfTheView() throws Exception {
		UMJBrowser browser = newBrowser(BrowserMode.BROWSER_AUTO);
		Recorder recorder = new Recorder(browser);
		writePage(folder.getRoot(), "other.html", "Other", "");
		browser.loadURL(writePage(folder.getRoot(), "first.html", "First", "<a id='a' href='other.html'>other</a>"));
		recorder.awaitLoaded();

		browser.setOpenExternalLinksInDesktop(true);
		browser.executeScript("document.getElementById('a').click()");
		// Leaves time for a navigation that should not happen, so the page keeps its title and no
		// new listener call is recorded.
		Thread.sleep(1000);
		assertEquals("First", browser.executeScriptWithResult("document.title"));
		assertEquals(2, recorder.calls.size());

		browser.setOpenExternalLinksInDesktop(false);
		browser.executeScript("document.getElementById('a').click()");
		// awaitLoaded renewed its latch after the first page, so this waits for other.html,
		// recorded at index 3 after loading at index 2.
		recorder.awaitLoaded();
		assertEquals("loaded Other 3", recorder.calls.get(3));
	}

}
