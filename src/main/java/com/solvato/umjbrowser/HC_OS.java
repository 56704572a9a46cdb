package com.solvato.umjbrowser;

public class HC_OS {

	public static final int OS_WIN = 0;
	public static final int OS_MAC = 1;
	public static final int OS_LINUX = 2;
	public static final int OS_ANDROID = 3;
	public static final int OS_IOS = 4;
	
	/**
	 * When set, this overrides os.name detection for all checks below; OS_ANDROID or OS_IOS makes
	 * all three return false.
	 */
	public static Integer fakeOS = null;
	
	/**
	 * @return Returns <code>true</code> if running under Windows.
	 */
	public static boolean isWindows() {
		
		if ( fakeOS != null ) {
			return fakeOS == OS_WIN;
		} else {

			// Lowercasing lets "Windows 10" match the "win" prefix.
			String operatingSystem = System.getProperty("os.name").toLowerCase();

			return operatingSystem.startsWith("win");
			
		}

	}

	/**
	 * @return Returns <code>true</code> if running under Mac OS X.
	 */
	public static boolean isMacOSX() {
		
		if ( fakeOS != null ) {
			return fakeOS == OS_MAC;
		} else {

			String operatingSystem = System.getProperty("os.name").toLowerCase();
	
			// Both the "mac" and "darwin" prefixes count as macOS.
			return operatingSystem.startsWith("mac") || operatingSystem.startsWith("darwin");
			
		}

	}

	/**
	 * @return Returns <code>true</code> if running under Linux.
	 */
	public static boolean isLinux() {
		
		if ( fakeOS != null ) {
			return fakeOS == OS_LINUX;
		} else {
		
			String operatingSystem = System.getProperty("os.name").toLowerCase();
	
			return operatingSystem.startsWith("linux");
			
		}
		
	}
		
	
}
