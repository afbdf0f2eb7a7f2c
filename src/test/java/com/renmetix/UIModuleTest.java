/*
 * Checks the UI module's fixed test string and that its API name is Iz.UI.
 */
package com.renmetix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UIModuleTest {
	@Test
	public void answersItsTestAndApiName() {
		UIModule ui = new UIModule();
		assertEquals("I am a UI test", ui.test());
		assertEquals("Iz.UI", ui.getApiName());
	}
}
