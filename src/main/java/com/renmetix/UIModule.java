/*
 * Titanium module exposed to scripts under the API name Iz.UI, offering one test method that
 * returns a fixed string.
 */
package com.renmetix;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.titanium.TiContext;

@Kroll.module
public class UIModule extends KrollModule {
	public UIModule() {
		super();
	}

	public UIModule(String name) {
		super(name);
	}

	public UIModule(TiContext tiContext) {
		this();
	}

	@Kroll.method
	public String test() {
		return "I am a UI test";
	}

	@Override
	public String getApiName() {
		return "Iz.UI";
	}
}
