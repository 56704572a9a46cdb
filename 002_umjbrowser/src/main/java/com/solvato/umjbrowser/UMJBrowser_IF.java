package com.solvato.umjbrowser;

import java.awt.Component;

/**
 * Each browser backend implements this; UMJBrowser puts getComponent's result in its center.
 */
public interface UMJBrowser_IF {

	public void loadURL(String url);
	
	public Component getComponent();
	
	public void setOpenExternalLinksInDesktop(boolean setting);
	
}
