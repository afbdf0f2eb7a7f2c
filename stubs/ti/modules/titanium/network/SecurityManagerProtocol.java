// Stand-in for the Titanium SDK (host program), which no registry serves: only what this project calls.
package ti.modules.titanium.network;

import android.net.Uri;

import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

/** What an HTTP client asks of the security manager that a script gives it. */
public interface SecurityManagerProtocol {
	boolean willHandleURL(Uri uri);

	X509KeyManager[] getKeyManagers(HTTPClientProxy proxy);

	X509TrustManager[] getTrustManagers(HTTPClientProxy proxy);
}
