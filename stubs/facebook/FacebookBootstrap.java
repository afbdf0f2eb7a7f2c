// Plain stand-in for the bootstrap of the Facebook sign-in module (a sign-in service, not rebuilt):
// the app registers it with the runtime under "facebook"; it does nothing.
package facebook;

public class FacebookBootstrap {
}
