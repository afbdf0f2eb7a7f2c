// Stand-in for the Titanium SDK (host program), which no registry serves: only what this project calls.
package org.appcelerator.kroll.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The annotations from which the module build makes the bindings that scripts call. */
public class Kroll {
	@Retention(RetentionPolicy.RUNTIME)
	public @interface module {
		String name() default "";

		String id() default "";
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface proxy {
		Class<?> creatableInModule() default Void.class;
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface method {
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface getProperty {
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface setProperty {
	}
}
