/*
 * Embeds a JavaFX WebView in a Swing panel and adapts it to UMJBrowser_IF. The constructor posts
 * the WebView's creation to the FX thread, and loads and scripts are posted there too, so they run
 * after it. A load-state listener turns RUNNING into pageLoading and SUCCEEDED into pageLoaded for
 * the registered ProgressListeners. On each loaded page it also hooks a click listener that can
 * send links to the desktop's browser.
 */
package com.solvato.umjbrowser;

import java.awt.Component;
import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Worker;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.web.WebView;

import javax.swing.SwingUtilities;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.html.HTMLAnchorElement;

/**
 * JavaFX Browser Component
 *
 */
public class UMJBrowserJFX extends JFXPanel implements UMJBrowser_IF {

	/**
	 * Stays null until createBrowser has run on the FX thread, so getPageTitle and the FX-thread
	 * branches need that task to have run first.
	 */
	private WebView webView;
	/**
	 * Copy-on-write lets listeners be added from any thread while the FX thread iterates; each
	 * fire loop sees a snapshot, so an add during firing does not throw.
	 */
	private CopyOnWriteArrayList<ProgressListener> progressListeners = new CopyOnWriteArrayList<ProgressListener>();

	private Logger logger = Logger.getLogger(UMJBrowserJFX.class.getName());

	/**
	 * Checked at click time, so changing it affects pages that are already loaded without
	 * re-registering anything.
	 */
	private boolean openExternalLinksInDesktop = false;

	/**
	 * Registered on each loaded page: while openExternalLinksInDesktop is set, a clicked link is
	 * opened in the desktop's browser and the view keeps its page.
	 */
	private final EventListener linkListener = new EventListener() {
		@Override
		public void handleEvent(Event event) {
			if (!openExternalLinksInDesktop) {
				return;
			}
			// The walk climbs from the clicked node to its ancestors: a click on a span inside an
			// anchor with a non-empty href finds that anchor one step up and opens its href. An
			// anchor with an empty href is passed over and the walk continues.
			for (Node node = (Node) event.getTarget(); node != null; node = node.getParentNode()) {
				if (node instanceof HTMLAnchorElement && ((HTMLAnchorElement) node).getHref().length() > 0) {
					// Cancelling the default action stops the WebView from navigating itself, so
					// only the desktop's browser gets the link.
					event.preventDefault();
					final String url = ((HTMLAnchorElement) node).getHref();
					// Desktop's browse blocks when called on the FX thread, so it runs on the EDT.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							openInDesktop(url);
						}
					});
					return;
				}
			}
		}
	};


	public UMJBrowserJFX() {
		// JavaFX controls must be built on the FX thread, so construction returns before the
		// WebView exists.
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				createBrowser();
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
		openExternalLinksInDesktop = external;
	}

	private void openInDesktop(String url) {
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			try {
				Desktop.getDesktop().browse(new URI(url));
			} catch (IOException | URISyntaxException e) {
				logger.log(Level.WARNING, "cannot open " + url + " in the desktop's browser", e);
			}
		} else {
			logger.warning("the desktop cannot browse, so " + url + " is not opened");
		}
	}

	/**
	 * open webpage
	 * 
	 * @param url
	 */
	public void loadURL(final String url) {

		// runLater runs tasks in the order they are posted, so this load runs after the
		// constructor's createBrowser task.
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				webView.getEngine().load(url);
			}
		});

	}

	@Override
	public Component getComponent() {
		return this;
	}

	private void createBrowser(){
		webView = new WebView();

		// The listener runs on the FX thread, where reading the engine's document, title and
		// scripts is allowed.
		final ChangeListener<Worker.State> stateChangeListener = new ChangeListener<Worker.State>() {
			

			@Override
			public void changed(final ObservableValue<? extends Worker.State> observableValue,
					final Worker.State oldState, final Worker.State newState) {
				
			
				// RUNNING reports loading and SUCCEEDED reports loaded, while FAILED and CANCELLED
				// notify no listener.
				if(newState.equals(Worker.State.RUNNING)) {
					firePageLoading();
				} else if(newState.equals(Worker.State.SUCCEEDED)) {
					Document document = webView.getEngine().getDocument();
					if (document != null) {
						((EventTarget) document).addEventListener("click", linkListener, false);
					}
					// The engine sets its title a moment after this change, so a page that has a
					// title tells the listeners once that title is set.
					if (webView.getEngine().getTitle() == null
							&& !"".equals(webView.getEngine().executeScript("document.title"))) {
						webView.getEngine().titleProperty().addListener(new ChangeListener<String>() {
							@Override
							public void changed(final ObservableValue<? extends String> observableValue,
									final String oldTitle, final String newTitle) {
								// The listener removes itself on its first call, so later title
								// changes on the same page do not report the page as loaded again.
								observableValue.removeListener(this);
								firePageLoaded();
							}
						});
					} else {
						firePageLoaded();
					}
				}

			}
		};
		// Registered before the scene is shown, so the first load's state changes are already
		// observed.
		webView.getEngine().getLoadWorker().stateProperty().addListener(stateChangeListener);

		Scene scene = new Scene(webView, 800, 600);
		setScene(scene);

	}
	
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
	
	/**
	 * run script
	 * 
	 * @param script
	 */
	public void executeScript(final String script) {
		
		// Runs directly when already on the FX thread; otherwise it is queued and returns at once,
		// without waiting for the script.
		if(Platform.isFxApplicationThread()) {
			webView.getEngine().executeScript(script);
		} else {
		
			Platform.runLater(new Runnable() {
				@Override
				public void run() {
					webView.getEngine().executeScript(script);
				}
			});
		}
		
	}
	
	
	/**
	 * run script and return value
	 * 
	 * @param script
	 */
	public String executeScriptWithResult(final String script) {
		
		if(Platform.isFxApplicationThread()) {
			Object value = webView.getEngine().executeScript(script);
			return value == null ? null : value.toString();
		} else {
		
			// The caller blocks on this latch until the FX thread has run the script and stored
			// its value in the one-slot array.
			final CountDownLatch latch = new CountDownLatch(1);
			final Object[] result = {null};
			
			Platform.runLater(new Runnable() {
				@Override
				public void run() {
					result[0] = webView.getEngine().executeScript(script);
					latch.countDown();
				}
			});
			
			try {
				latch.await();
			} catch (InterruptedException e) {
				logger.log(Level.WARNING, "", e);
				// Restores the interrupt flag after logging; the method then returns whatever is
				// in the slot, which is null if the script has not run yet.
				Thread.currentThread().interrupt();
			}
			
			// The script's value is turned into text with toString, so a number 3 comes back as
			// "3" and a JavaScript null or undefined that maps to null comes back as null.
			return result[0] == null ? null : result[0].toString();
		}
		
	}
	
	/**
	 * Reads the engine's title on the caller's thread, without posting it to the FX thread.
	 */
	public String getPageTitle() {
		return webView.getEngine().getTitle();
	}

	

}
