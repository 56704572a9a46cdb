/*
 * Signals that no browser implementation can be created for this platform.
 */
package com.solvato.umjbrowser;

public class NoBrowserAvailableException extends Exception {

	public NoBrowserAvailableException() {
		super("No browser implementation for your platform found");
	}

}
