// Plain stand-in for the binding bootstrap that the Titanium module build generates from the
// module's annotations: the app registers it with the runtime under "com.renmetix"; it does nothing.
package com.renmetix;

public class RenmetixAndroidBootstrap {
}
