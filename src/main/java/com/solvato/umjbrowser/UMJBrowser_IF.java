package com.solvato.umjbrowser;

import java.awt.Component;

/**
 * Browser Interface
 *
 */
public interface UMJBrowser_IF {
	
	/**
	 * Load web page
	 * 
	 * @param url
	 */
	public void loadURL(String url);
	
	/**
	 * Get component to show it in your gui 
	 * 
	 * @return
	 */
	public Component getComponent();

	/**
	 * If set to true, all page request will be opend in systems default URL application
	 * @param external
	 */
	public void setOpenExternalLinksInDesktop(boolean external);


	/**
	 * Browser loads and listens on page loading
	 * 
	 * @param progressListener
	 */
	public void addProgressListener(ProgressListener progressListener);

	
	/**
	 * Execute a javascript function 
	 * 
	 * @param script 
	 */
	public void executeScript(String script);
	
	/**
	 * Execute a javascript function and return its result as string
	 * 
	 * @param script 
	 */
	public String executeScriptWithResult(String script);
	
	
	/**
	 * Returns the page title
	 * 
	 * @return
	 */
	public String getPageTitle();
}
