// Stand-in for the Titanium SDK (host program), which no registry serves: only what this project calls.
package ti.modules.titanium.network;

import org.appcelerator.kroll.KrollProxy;

/** Titanium's HTTP client, which asks its security manager for the TLS key and trust managers. */
public class HTTPClientProxy extends KrollProxy {
}
