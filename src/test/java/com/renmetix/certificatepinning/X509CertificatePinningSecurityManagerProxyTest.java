/*
 * Checks certificate pinning the way the HTTP client uses it. The client asks the manager whether
 * it handles a URL, for key managers and for trust managers, and the single trust manager then
 * checks server chains. Before the tests, the JSSE trust-store system properties point to a
 * temporary PKCS12 store holding two of three fresh self-signed certificates. The platform's
 * default check therefore trusts pinned and other but not untrusted. The earlier property values
 * are put back afterwards. The tests expect a refusal whenever the default check, the RSA auth
 * type or the pinned public key fails.
 */
package com.renmetix.certificatepinning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.renmetix.AppTestRunner;
import com.renmetix.TestKeys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.TiBlob;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The HTTP client's part: it asks the manager for the URL, its key managers and its trust managers. */
@RunWith(AppTestRunner.class)
public class X509CertificatePinningSecurityManagerProxyTest {
	/**
	 * These properties select the default trust store's file, password and type; saved holds their
	 * earlier values at the same indexes.
	 */
	private static final String[] TRUST_STORE_SETTINGS = { "javax.net.ssl.trustStore",
			"javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType" };
	private static final String[] saved = new String[TRUST_STORE_SETTINGS.length];
	private static X509Certificate pinned, other, untrusted;

	/** The platform trusts the pinned and the other certificate, not the untrusted one. */
	@BeforeClass
	public static void trustStore() throws Exception {
		pinned = (X509Certificate) TestKeys.make("pinned").getCertificate();
		other = (X509Certificate) TestKeys.make("other").getCertificate();
		untrusted = (X509Certificate) TestKeys.make("untrusted").getCertificate();
		KeyStore trusted = KeyStore.getInstance("PKCS12");
		// Loading with null creates an empty store in memory.
		trusted.load(null, null);
		trusted.setCertificateEntry("pinned", pinned);
		trusted.setCertificateEntry("other", other);
		File file = File.createTempFile("trusted", ".p12");
		file.deleteOnExit();
		try (OutputStream out = new FileOutputStream(file)) {
			trusted.store(out, TestKeys.PASSWORD);
		}
		String[] values = { file.getPath(), new String(TestKeys.PASSWORD), "PKCS12" };
		for (int i = 0; i < values.length; i++) {
			// setProperty returns the previous value, or null if there was none, and
			// restoreTrustStore uses that to choose between setting and clearing.
			saved[i] = System.setProperty(TRUST_STORE_SETTINGS[i], values[i]);
		}
	}

	@AfterClass
	public static void restoreTrustStore() {
		for (int i = 0; i < saved.length; i++) {
			// A property that was unset before is cleared, because System.setProperty rejects null
			// values.
			if (saved[i] == null) {
				System.clearProperty(TRUST_STORE_SETTINGS[i]);
			} else {
				System.setProperty(TRUST_STORE_SETTINGS[i], saved[i]);
			}
		}
	}

	private static TiBlob blob(X509Certificate certificate) throws Exception {
		return new TiBlob(certificate.getEncoded());
	}

	private static X509TrustManager trustManager(X509CertificatePinningSecurityManagerProxy manager) {
		X509TrustManager[] trustManagers = manager.getTrustManagers(null);
		// Exactly one trust manager is expected; null is passed on as the argument.
		assertEquals(1, trustManagers.length);
		return trustManagers[0];
	}

	@Test
	public void acceptsOnlyTheTrustedPinnedKey() throws Exception {
		X509CertificatePinningSecurityManagerProxy manager = new X509CertificatePinningSecurityManagerProxy();
		KrollDict options = new KrollDict();
		options.put("serverCertificate", blob(pinned));
		manager.handleCreationDict(options);
		// With a pin set, an https URL is handled whatever its host.
		assertTrue(manager.willHandleURL(Uri.parse("https://any.example/path")));
		// No client keys are offered, so the key managers are null.
		assertNull(manager.getKeyManagers(null));
		X509TrustManager trust = trustManager(manager);
		// pinned is trusted by the store and matches the pin; an auth type that includes RSA, as
		// ECDHE_RSA does, is accepted.
		trust.checkServerTrusted(new X509Certificate[] { pinned }, "ECDHE_RSA");

		// other passes the store's trust, so only the pin refuses it, and the message names the
		// expected key.
		String refused = assertThrows(CertificateException.class,
				() -> trust.checkServerTrusted(new X509Certificate[] { other }, "RSA")).getMessage();
		assertTrue(refused.startsWith("checkServerTrusted: Expected public key: "));
		// The received key appears as lowercase hex of its encoded bytes, read as a positive
		// number, so leading zero bytes are dropped: bytes 00 0f give f.
		assertTrue(refused.contains(new BigInteger(1, other.getPublicKey().getEncoded()).toString(16)));
	}

	@Test
	public void refusesWhatTheDefaultCheckOrTheAuthTypeRefuses() {
		X509CertificatePinningSecurityManagerProxy manager = new X509CertificatePinningSecurityManagerProxy();
		X509TrustManager trust = trustManager(manager);
		CertificateException untrustedChain = assertThrows(CertificateException.class,
				() -> trust.checkServerTrusted(new X509Certificate[] { untrusted }, "RSA"));
		// The default check refuses untrusted before any key comparison, so its message does not
		// mention an expected key.
		assertFalse(untrustedChain.getMessage().contains("Expected public key"));
		// A trusted chain with auth type ECDHE_ECDSA fails the RSA check.
		assertEquals("checkServerTrusted: AuthType is not RSA", assertThrows(CertificateException.class,
				() -> trust.checkServerTrusted(new X509Certificate[] { pinned }, "ECDHE_ECDSA")).getMessage());
		// An empty chain throws IllegalArgumentException, not CertificateException.
		assertThrows(IllegalArgumentException.class, () -> trust.checkServerTrusted(new X509Certificate[0], "RSA"));
		// No pin was set.
		assertThrows(IllegalArgumentException.class,
				() -> trust.checkServerTrusted(new X509Certificate[] { pinned }, "RSA"));
	}

	@Test
	public void setterReplacesThePinAndABadBlobKeepsIt() throws Exception {
		X509CertificatePinningSecurityManagerProxy manager = new X509CertificatePinningSecurityManagerProxy();
		// The trust manager is fetched before any pin is set, yet later setter calls still govern
		// it, so it reads the pin when it checks.
		X509TrustManager trust = trustManager(manager);
		manager.setServerCertificate(blob(other));
		// A blob that does not parse as a certificate leaves the earlier pin in place, so other
		// stays accepted and pinned is refused.
		manager.setServerCertificate(new TiBlob("not a certificate".getBytes()));
		trust.checkServerTrusted(new X509Certificate[] { other }, "RSA");
		assertThrows(CertificateException.class, () -> trust.checkServerTrusted(new X509Certificate[] { pinned }, "RSA"));
	}
}
