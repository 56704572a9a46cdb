package com.solvato.jwebkit;

/**
 * STAND-IN for the maker's Mac-only JWebKit listener, with only the callbacks that
 * UMJBrowserWebkitMac uses. Not part of the library.
 */
public interface JWebKitListener {

	/**
	 * called before the document is read
	 */
	public void didStartProvisionalLoadForFrame();

	/**
	 * called once the document is read
	 */
	public void didFinishLoadForFrame();

}
