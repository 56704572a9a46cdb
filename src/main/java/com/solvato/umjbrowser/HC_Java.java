/*
 * Decides whether the running Java is new enough by rejecting known older java.version prefixes.
 */
package com.solvato.umjbrowser;

public class HC_Java {

	
	public static boolean isJava17OrHigher() {
		String version = System.getProperty("java.version");
		// A missing property gives false; any unlisted prefix, such as "11", counts as newer.
		return version != null && ((version.startsWith("1.5") == false) && (version.startsWith("1.6") == false));
	}
	
	public static boolean isJava18OrHigher() {
		String version = System.getProperty("java.version");
		return version != null && ((version.startsWith("1.5") == false) && (version.startsWith("1.6") == false) && (version.startsWith("1.7") == false));
	}
	
}
