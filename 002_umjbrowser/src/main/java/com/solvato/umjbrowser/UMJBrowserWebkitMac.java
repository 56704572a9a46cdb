package com.solvato.umjbrowser;

import com.solvato.jwebkit.JWebKit;

import java.awt.Component;

/**
 * This adapter wraps JWebKit; getComponent returns the JWebKit instance itself.
 */
public class UMJBrowserWebkitMac implements UMJBrowser_IF {

	private final JWebKit webkit;
	
	public UMJBrowserWebkitMac() {
		webkit = new JWebKit();
	}
	
	@Override
	public void setOpenExternalLinksInDesktop(boolean external) {
		webkit.setOpenExternalLinksInDesktop(true);
	}
	
	@Override
	public void loadURL(String url) {
		webkit.loadURL(url);
	}

	@Override
	public Component getComponent() {
		return webkit;
	}
	
}
