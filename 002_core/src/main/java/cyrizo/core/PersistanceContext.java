/*
 * Holds the version of a file being loaded and parses the version strings into floats so loaders
 * can compare them numerically. The static constants name the known versions and the version
 * currently written.
 */
package cyrizo.core;

public class PersistanceContext {

	public static String VERSION_4_5 = "4.5";
	public static String VERSION_5 = "5";
	public static String VERSION_X = "10";
	public static String CURRENT_CYRIZO_VERSION = VERSION_X;
	public static String CURRENT_CYRIZO_MINOR_VERSION = "0.404";
	
	private String cyrizoVersion;
	private float versionNumber;
	private float minorVersionNumber;

	public void setVersion(String cyrizoVersion) {
		this.cyrizoVersion = cyrizoVersion;
		// An empty version string is read as 4.0, which compares below every listed version
		// constant.
		if (this.cyrizoVersion.equals(""))
			this.versionNumber = (float) 4.0;
		else
			this.versionNumber = Float.parseFloat(this.cyrizoVersion);
	}

	public void setMinorVersion(String cyrizoMinorVersion) {
		if (cyrizoMinorVersion.equals(""))
			this.minorVersionNumber = 0;
		else
			this.minorVersionNumber = Float.parseFloat(cyrizoMinorVersion);
	}

	public String getVersion() {
		return cyrizoVersion;
	}
	
	public float getVersionNumber()
	{
		return versionNumber;
	}

	public float getMinorVersionNumber() {
		return minorVersionNumber;
	}
}
