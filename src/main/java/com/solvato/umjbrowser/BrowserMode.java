package com.solvato.umjbrowser;

/**
 * Enum to set the browser mode
 */
public enum BrowserMode {

	/**
	 * BROWSER_AUTO lets UMJBrowser.init pick JavaFX first, then WebKit on Mac.
	 */
	BROWSER_JAVAFX,  
	BROWSER_WEBKIT_MAC,
	BROWSER_AUTO

}
