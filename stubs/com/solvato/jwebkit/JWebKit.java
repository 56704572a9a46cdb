package com.solvato.jwebkit;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.ScriptEngine;
import javax.script.ScriptException;
import javax.swing.JPanel;

import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory;

/**
 * STAND-IN for the maker's Mac-only Cocoa WebKit component, which no registry serves. It renders
 * nothing: it reads the document at a URL, gives its title and runs scripts in Nashorn, without a
 * page DOM. Only the members that UMJBrowserWebkitMac calls. Not part of the library.
 */
@SuppressWarnings("serial")
public class JWebKit extends JPanel {

	private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	private ArrayList<JWebKitListener> listeners = new ArrayList<JWebKitListener>();
	private ScriptEngine scriptEngine = new NashornScriptEngineFactory().getScriptEngine();
	private String document = "";
	private boolean openExternalLinksInDesktop;

	private Logger logger = Logger.getLogger(JWebKit.class.getName());

	public void addJWebKitListener(JWebKitListener listener) {
		listeners.add(listener);
	}

	public void setOpenExternalLinksInDesktop(boolean external) {
		openExternalLinksInDesktop = external;
	}

	/**
	 * Reads the document at the url, on the caller's thread.
	 */
	public void loadURL(String url) {
		for (JWebKitListener listener : listeners) {
			listener.didStartProvisionalLoadForFrame();
		}
		try (InputStream in = new URL(url).openStream()) {
			document = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			logger.log(Level.WARNING, "cannot read " + url, e);
			return;
		}
		for (JWebKitListener listener : listeners) {
			listener.didFinishLoadForFrame();
		}
	}

	public String getPageTitle() {
		Matcher m = TITLE.matcher(document);
		return m.find() ? m.group(1).trim() : "";
	}

	public void executeScript(String script) {
		executeScriptWithReturn(script);
	}

	public String executeScriptWithReturn(String script) {
		try {
			return String.valueOf(scriptEngine.eval(script));
		} catch (ScriptException e) {
			logger.log(Level.WARNING, "", e);
			return null;
		}
	}

}
