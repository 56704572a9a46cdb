package com.solvato.umjbrowser;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class UMJBrowser extends JPanel {

	private boolean useJFX;
	private UMJBrowser_IF browser;
	
	/**
	 * These flags are taken when fields are initialised, so HC_OS.fakeOS must be set before
	 * construction to take effect.
	 */
	private boolean isMac = HC_OS.isMacOSX();
	private boolean isWindows = HC_OS.isWindows();
	private boolean isLinux = HC_OS.isLinux();
	
	private JFrame frame;
	private JDialog dialog;
	
	private String title;
	
	public UMJBrowser(String title) throws HeadlessException {
		super();

		this.title = title;
		
		// JFX is used on Windows, Mac and Linux when running Java 1.8 or higher.
		useJFX = ((isWindows && HC_Java.isJava18OrHigher())
				|| (isMac && HC_Java.isJava18OrHigher())
				|| (isLinux && HC_Java.isJava18OrHigher()));
			
		setLayout(new BorderLayout());
		
		if ( useJFX ) {
			browser = new UMJBrowserJFX();
		} else if ( isMac && (SystemProperties_HC.getCPUArchitecture() == SystemProperties_HC.CPU_ARCHITECTURE_32_BIT) ) {
			browser = new UMJBrowserWebkitMac();
		}

		if ( browser != null ) {
			
			add(browser.getComponent(), BorderLayout.CENTER);

		} else {
			
			JLabel l = new JLabel("Browser not supported on your system");
			l.setHorizontalAlignment(JLabel.CENTER);
			add(l, BorderLayout.CENTER);
		
		}
		
	}
	
	public void loadURL(String url) {
		
		if ( browser != null ) {
			
			if ( browser instanceof UMJBrowserWebkitMac && !browser.getComponent().isShowing() ) {
			}
			
			browser.loadURL(url);

		}

	}
	
	public Frame getFrame() {
		
		// Each call creates a new window; adding this panel moves it out of any earlier frame or
		// dialog.
		frame = new JFrame(title);
		frame.setSize(800, 600);
		frame.add(this);
		
		return frame;
		
	}
	
	public JDialog getDialog(Window parent) {
		
		dialog = new JDialog(parent, title);
		dialog.setSize(800, 600);
		dialog.add(this);
		
		return dialog;
		
	}
	
}
