/*
 * Shows the URL of the first argument in a window. On the event dispatch thread it builds a
 * UMJBrowser, adds a listener that prints load progress and the page title, loads the page, and
 * shows the panel in a frame whose closing ends the program.
 */
package com.solvato.umjbrowser.example;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import com.solvato.umjbrowser.BrowserMode;
import com.solvato.umjbrowser.NoBrowserAvailableException;
import com.solvato.umjbrowser.ProgressListener;
import com.solvato.umjbrowser.UMJBrowser;

/**
 * Example caller, not part of the library: opens the URL of the first argument in a window,
 * with the BrowserMode named by the second argument, if any.
 */
public class UMJBrowserExample {

	public static void main(final String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					// The second argument must be the exact name of a BrowserMode constant, such
					// as BROWSER_JAVAFX.
					final UMJBrowser browser = args.length > 1
							? new UMJBrowser("UMJBrowser", BrowserMode.valueOf(args[1]))
							: new UMJBrowser("UMJBrowser");
					browser.addProgressListener(new ProgressListener() {
						@Override
						public void pageLoading() {
							System.out.println("loading " + args[0]);
						}

						@Override
						public void pageLoaded() {
							System.out.println("loaded: " + browser.getPageTitle());
						}
					});
					browser.loadURL(args[0]);

					Frame frame = browser.getFrame();
					frame.addWindowListener(new WindowAdapter() {
						@Override
						public void windowClosing(WindowEvent e) {
							System.exit(0);
						}
					});
					frame.setVisible(true);
				} catch (NoBrowserAvailableException e) {
					// Reached when no browser fits the mode, OS and Java version, so no window is
					// shown.
					System.out.println(e.getMessage());
				}
			}
		});
	}

}
