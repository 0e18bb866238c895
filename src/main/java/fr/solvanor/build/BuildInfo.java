/*
 * Compile-time build constants: a revision string and the selected build mode, here Release.
 */
package fr.solvanor.build;

public class BuildInfo {
	public static final String rev = "0";

	
	public static enum BuildMode {
		Development,
		Release,
		Maquette,
		Niji_Stub_App
	}
	
	public static final BuildMode buildMode = BuildMode.Release;
}
