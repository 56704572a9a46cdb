package com.solvato.umjbrowser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * UMJBrowser is a component which opens a web page for you
 * 
 * (Browser is not optimized for running java script for example and has no console to test js, debug¡...)
 *
 * It supports JavaFX WebView and Webkit Cocoa Component
 *  So for that u have to add appropriate libs to your application  
 *
 *
 * How to use
 * --------------
 * UMJBrowser b = new UMJBrowser("Title");
 * b.loadURL(url);
 * 
 * b.getDialog(this);
 *
 * it is a normal JPanel so u can use this component and add its Component to any Container
 * 
 * NOTE: Do not forget to call this Methods on EventDispatchThread
 * SwingUtilities.invokeLater(new Runnable() {
 * 		public void run() {
 *			.
 *			.
 *		}
 *	})
 *	 
 */
public class UMJBrowser extends JPanel implements UMJBrowser_IF{

	// to use javafx webview
	private boolean useJFX;

	private UMJBrowser_IF browser;
	
	/**
	 * These flags are read once per instance, when the fields are initialised and before any
	 * constructor body runs, so init can rely on them.
	 */
	private boolean isMac = HC_OS.isMacOSX();
	private boolean isWindows = HC_OS.isWindows();
	private boolean isLinux = HC_OS.isLinux();

	private JFrame frame;
	private BrowserMode browserMode = BrowserMode.BROWSER_AUTO;
	private JDialog dialog;
	private String title;
	

	/**
	 * Creates a new UMJBrowser with BROWSER_AUTO detection mode
	 * 
	 * @throws NoBrowserAvailableException
	 *             is thrown if no browser is available
	 */
	public UMJBrowser() throws NoBrowserAvailableException {
		// init browser
		init();
	}

	/**
	 * Creates a new UMJBrowser with given browser
	 * 
	 * @throws NoBrowserAvailableException
	 */
	public UMJBrowser(BrowserMode browserMode) throws NoBrowserAvailableException {
		this.browserMode = browserMode;
		init();
	}
	
	
	/**
	 * Creates a new UMJBrowser with Auto mode as default
	 * 
	 * @param title
	 * @throws NoBrowserAvailableException
	 *             is thrown if no browser is available
	 * @throws HeadlessException
	 */
	public UMJBrowser(String title) throws NoBrowserAvailableException, HeadlessException {
		this.title = title;
		init();
	}
	

	/**
	 * Creates a new UMJBrowser with the given browser
	 * 
	 * @param title
	 * @throws NoBrowserAvailableException
	 *             is thrown if no browser is available
	 * @throws HeadlessException
	 */
	public UMJBrowser(String title, BrowserMode browserMode) throws NoBrowserAvailableException, HeadlessException {
		this.title = title;
		this.browserMode = browserMode;
		init();
	}


	/**
	 * Init browser
	 * 
	 */
	private void init() throws NoBrowserAvailableException {

		setLayout(new BorderLayout());

		if (browserMode.equals(BrowserMode.BROWSER_AUTO)) {
			// On Windows, Mac or Linux, Java 8 or higher selects JavaFX. WebKit is the fallback
			// only on a Mac with older Java, and any other case throws below.
			useJFX = (isWindows && HC_Java.isJava18OrHigher()) || (isMac && HC_Java.isJava18OrHigher())
					|| (isLinux && HC_Java.isJava18OrHigher());

			if (useJFX) {
				// init javafx browser
				browser = new UMJBrowserJFX();

			} else if (isMac) {
				// init webkit browser
				browser = new UMJBrowserWebkitMac();
			} else {
				throw new NoBrowserAvailableException();
			}
		} else if(browserMode.equals(BrowserMode.BROWSER_JAVAFX)){
			//javafx can run on all os
			browser = new UMJBrowserJFX();
		} else if(browserMode.equals(BrowserMode.BROWSER_WEBKIT_MAC) && HC_OS.isMacOSX()) {
			//webkit can only run on mac os x
			browser = new UMJBrowserWebkitMac();
		} else {
			// Reached for BROWSER_WEBKIT_MAC when not on Mac OS X. The constructor then fails, so
			// no instance without a browser is returned.
			throw new NoBrowserAvailableException();
		}

		// add browser component to this Browser component
		add(browser.getComponent(), BorderLayout.CENTER);

	}

	
	/**
	 * Opens a web page
	 * 
	 * @param url
	 */
	public void loadURL(final String url) {
		if (browser != null) {
					// on mac a load url can only done when component is showing
					if(browser instanceof UMJBrowserWebkitMac) {
						if (!browser.getComponent().isShowing()) {
								
						}
					}
				browser.loadURL(url);			
		}

	}

	
	
	/**
	 * Creates a frame and adds this browser
	 * 
	 * @return
	 */
	public Frame getFrame() {
		// Each call builds a new frame and adds this panel to it. A Swing component has only one
		// parent, so an earlier frame or dialog loses the panel.
		frame = new JFrame(title);
		frame.setSize(800, 600);
		frame.add(this);

		return frame;
	}

	/**
	 * Creates a dialog and adds this browser
	 * 
	 * @param parent
	 * @return
	 */
	public JDialog getDialog(Window parent) {
		// Works like getFrame. parent may be null, which gives a dialog with no owner.
		dialog = new JDialog(parent, title);
		dialog.setSize(800, 600);
		dialog.add(this);

		return dialog;
	}

	@Override
	public Component getComponent() {
		// Returns this wrapper panel, not the inner browser's component, so callers get the panel
		// that holds it.
		return this;
	}

	
	@Override
	public void setOpenExternalLinksInDesktop(boolean external) {
		// This and the methods below forward to the implementation chosen in init.
		browser.setOpenExternalLinksInDesktop(external);
		
	}
	
	
	@Override
	public void addProgressListener(ProgressListener progressListener) {
		browser.addProgressListener(progressListener);
		
	}



	@Override
	public void executeScript(String script) {
		browser.executeScript(script);
	}


	@Override
	public String executeScriptWithResult(String script) {
		return browser.executeScriptWithResult(script);
	}
	
	@Override
	public String getPageTitle() {
		return browser.getPageTitle();
	}

}
