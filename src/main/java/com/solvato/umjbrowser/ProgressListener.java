package com.solvato.umjbrowser;

/**
 * Listener to listen on page loading
 *
 * pageLoading is called before pageLoaded
 */
public interface ProgressListener {
	
	/**
	 * callback called when page is loaded
	 */
	public void pageLoaded();
	
	/**
	 * callback called when page is loading
	 */
	public void pageLoading();

}
