/*
 * Exposes JVM and OS details read from system properties, one environment variable and the cached
 * Runtime, and maps raw architecture strings onto the int constants declared here. Each method
 * reads its value again on every call, and only the Runtime object is shared.
 */
package com.solvato.umjbrowser;

/**
 * Read access to system properties, environment and runtime memory information.
 */
public class SystemProperties_HC {

	public static final int CPU_ARCHITECTURE_64_BIT = 1;
	public static final int CPU_ARCHITECTURE_32_BIT = 0;

	public static final int OS_ARCHITECTURE_MAC_PPC = 0;
	public static final int OS_ARCHITECTURE_MAC_INTEL = 1;
	
	// Cached runtime object, for memory info.
	public final static Runtime rt = Runtime.getRuntime();

	private final static String ARCH_PPC = "ppc";
	private final static String ARCH_i386 = "i386";
	private final static String ARCH_X86_64 = "x86_64";
	
	/**
	 * Free, max and total memory come from the shared Runtime, in bytes.
	 */
	public static long getFreeMem() {
		return rt.freeMemory();
	}
	
	public static String getJavaVM() {
		return System.getProperty("java.vm.version");
	}
	
	public static String geJavaVMVendor() {
		return System.getProperty("java.vm.vendor");
	}
	
	public static String getLocale() {
		// Returns only the country code, such as "US", not a full locale tag.
		return System.getProperty("user.country");
	}
	
	public static long getMaxMem() {
		return rt.maxMemory();
	}
	
	public static long getTotalMem() {
		return rt.totalMemory();
	}
	
	public static String getUserName() {
		return System.getProperty("user.name");
	}
	
	public static String getUserOS() {
		return System.getProperty("os.name");
	}
	
	public static String getOSArchitectureString() {
		return System.getProperty("os.arch");
	}
	
	public static String getOSVersion() {
		return System.getProperty("os.version");
	}
	
	public static int getCPUArchitecture() {
		
		// Defaults to "32" when the property is unset.
		String bit = System.getProperty("sun.arch.data.model", "32");
		
		if ( bit.equals("32") ) {
			return CPU_ARCHITECTURE_32_BIT;
		} else if ( bit.equals("64") ) {
			return CPU_ARCHITECTURE_64_BIT;
		} else {
			// Any value other than "32" or "64" also falls back to 32-bit.
			return CPU_ARCHITECTURE_32_BIT;
		}
		
	}
	
	public static boolean isWindows64bit() {
		
		// Only the variable's presence is checked, not its value.
		if ( System.getenv("ProgramFiles(x86)") != null ) {
			return true;
		} else {
			return false;
		}

	}
	
	public static int getOSArchitecture() {
		
		String arch = getOSArchitectureString();
		
		if ( arch.equals(ARCH_PPC) ) {
			return OS_ARCHITECTURE_MAC_PPC;
		} else if ( arch.equals(ARCH_i386) ) {
			return OS_ARCHITECTURE_MAC_INTEL;
		} else if ( arch.equals(ARCH_X86_64) ) {
			return OS_ARCHITECTURE_MAC_INTEL;
		} else {
			// Every architecture except "ppc", such as "amd64" or "aarch64", maps to the Intel
			// constant.
			return OS_ARCHITECTURE_MAC_INTEL;
		}
		
	}
	
}
