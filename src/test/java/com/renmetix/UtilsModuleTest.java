/*
 * Checks the utils module against real keys. Encryption uses a certificate's public key, and the
 * test decrypts with the matching private key. A bad or missing key gives an empty result, and the
 * root answer follows the build tags.
 */
package com.renmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.security.KeyStore;

import javax.crypto.Cipher;

import org.appcelerator.kroll.KrollDict;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(AppTestRunner.class)
public class UtilsModuleTest {
	private final UtilsModule utils = new UtilsModule();

	/**
	 * A null argument leaves its entry out entirely, so the module sees an absent key or value
	 * rather than a null one.
	 */
	private static KrollDict params(String key, String value) {
		KrollDict params = new KrollDict();
		if (key != null) {
			params.put("key", key);
		}
		if (value != null) {
			params.put("value", value);
		}
		return params;
	}

	private static boolean logged(String message) {
		return ShadowLog.getLogsForTag("RSA").stream().anyMatch(item -> item.msg.equals(message));
	}

	@Test
	public void encryptsWithTheCertificatesPublicKey() throws Exception {
		KeyStore.PrivateKeyEntry keys = TestKeys.make("encrypt");
		String certificate = Base64.encodeToString(keys.getCertificate().getEncoded(), Base64.NO_WRAP);
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.DECRYPT_MODE, keys.getPrivateKey());
		for (String value : new String[] { "password", "another secret" }) {
			String encrypted = utils.encrypt(params(certificate, value));
			// PKCS1 padding is random, so ciphertexts cannot be compared directly; decrypting back
			// to the value proves the certificate's public key was used.
			assertEquals(value, new String(rsa.doFinal(Base64.decode(encrypted, Base64.NO_WRAP))));
		}

		// A missing value is logged but still yields a ciphertext, unlike a missing key.
		assertNotEquals("", utils.encrypt(params(certificate, null)));
		assertTrue(logged("no value sent !"));
	}

	@Test
	public void badOrMissingCertificateGivesEmptyString() {
		// Bytes that do not parse as a certificate give an empty string, and so does a missing
		// key.
		assertEquals("", utils.encrypt(params(Base64.encodeToString("not a certificate".getBytes(), Base64.NO_WRAP), "x")));
		assertEquals("", utils.encrypt(params(null, "x")));
		assertTrue(logged("no key sent !"));
	}

	@Test
	public void rootedWhenBuiltWithTestKeys() {
		// ShadowBuild sets Build.TAGS for the check; with release-keys the answer is expected to
		// be false on the test machine.
		ShadowBuild.setTags("test-keys");
		assertTrue(utils.isRooted());
		ShadowBuild.setTags("release-keys");
		assertFalse(utils.isRooted());
	}
}
