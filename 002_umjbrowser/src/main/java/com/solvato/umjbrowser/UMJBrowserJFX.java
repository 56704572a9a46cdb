package com.solvato.umjbrowser;

import java.awt.Component;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.web.WebView;

import javax.swing.SwingUtilities;

public class UMJBrowserJFX extends JFXPanel implements UMJBrowser_IF {
	
	private WebView webView;

	public UMJBrowserJFX() {

		// The WebView must be created on the JavaFX application thread, so creation is queued
		// there.
		Platform.runLater(new Runnable() {
			
			@Override
			public void run() {
				
				createBrowserForWindows();
				
				SwingUtilities.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						
					}
					
				});

			}
			
		});     
       
    }
	
	@Override
	public void setOpenExternalLinksInDesktop(boolean external) {
		System.out.println("not yet implemented");
	}

	@Override
	public void loadURL(final String url) {
		
		// This runs after the queued creation runnable, so webView is set by the time it loads.
		Platform.runLater(new Runnable() {

			public void run() {

				webView.getEngine().load(url);

			}

		});

	}

	@Override
	public Component getComponent() {
		// The panel itself hosts the JavaFX scene.
		return this;
	}
    
    private void createBrowserForWindows() {
    	
        webView = new WebView();
        
        // The 800x600 scene matches the default frame and dialog size.
        Scene scene = new Scene(webView, 800, 600);
        setScene(scene);

    }
    
}
