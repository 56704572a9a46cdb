/*
 * Adapts a JWebKit component to UMJBrowser_IF, forwarding loads, scripts, the title and the
 * external-link setting to it. JWebKit's provisional-load start and finish callbacks become
 * pageLoading and pageLoaded for the registered ProgressListeners.
 */
package com.solvato.umjbrowser;

import com.solvato.jwebkit.JWebKit;
import com.solvato.jwebkit.JWebKitListener;

import java.awt.Component;
import java.util.ArrayList;

/**
 * UMJBrowser implemented by UMJWebkit Component and JWebkit
 *
 */
public class UMJBrowserWebkitMac implements UMJBrowser_IF {

	private final JWebKit webkit;
	/**
	 * A plain list, so listeners should be added before loading begins rather than during a
	 * callback's iteration.
	 */
	private ArrayList<ProgressListener> progressListeners = new ArrayList<ProgressListener>();


	public UMJBrowserWebkitMac() {
		webkit = new JWebKit();
		
		// Registered once in the constructor, so each instance reports to its own listener list.
		webkit.addJWebKitListener(new JWebKitListener() {
			
			@Override
			public void didStartProvisionalLoadForFrame() {
				firePageLoading();
			}
			
			@Override
			public void didFinishLoadForFrame() {
				firePageLoaded();
			}
		});
	}

	
	@Override
	public void setOpenExternalLinksInDesktop(boolean external) {
		
		webkit.setOpenExternalLinksInDesktop(external);
	}
	
	
	@Override
	public void loadURL(final String url) {
		webkit.loadURL(url);
	}

	@Override
	public Component getComponent() {
		return webkit;
	}

	@Override
	public void addProgressListener(ProgressListener progressListener) {
		progressListeners.add(progressListener);
	}

	private void firePageLoaded() {
		for(ProgressListener progressListener : progressListeners) {
			progressListener.pageLoaded();
		}
	}
	
	private void firePageLoading() {
		for(ProgressListener progressListener : progressListeners) {
			progressListener.pageLoading();
		}
	}
	
	


	@Override
	public void executeScript(String script) {
		webkit.executeScript(script);	
	}

	@Override
	public String executeScriptWithResult(String script) {
		// Maps the interface call onto JWebKit's executeScriptWithReturn.
		return webkit.executeScriptWithReturn(script);
	}


	@Override
	public String getPageTitle() {
		return webkit.getPageTitle();
	}
	
	
}
