// Stand-in for the Titanium SDK (host program), which no registry serves: only what this project calls.
package org.appcelerator.kroll;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.titanium.TiContext;

/** A module that scripts require; also keeps the infos of the modules embedded in the app. */
public class KrollModule extends KrollProxy {
	private static final List<KrollModuleInfo> customModuleInfos = new ArrayList<KrollModuleInfo>();
	private final String name;

	public KrollModule() {
		this((String) null);
	}

	public KrollModule(String name) {
		this.name = name;
	}

	public KrollModule(TiContext tiContext) {
		this((String) null);
	}

	public String getApiName() {
		return name != null ? name : getClass().getSimpleName();
	}

	public static void addCustomModuleInfo(KrollModuleInfo info) {
		customModuleInfos.add(info);
	}

	public static List<KrollModuleInfo> getCustomModuleInfoList() {
		return customModuleInfos;
	}
}
