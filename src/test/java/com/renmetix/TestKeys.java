/*
 * Makes a 2048-bit RSA key pair with a self-signed certificate valid for 30 days by running the
 * JDK's keytool into a temporary PKCS12 file. It then loads that file and returns the entry under
 * the given alias; one password serves both the store and the key.
 */
package com.renmetix;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

/** RSA key pairs with self-signed certificates, made by the JDK's keytool. */
public final class TestKeys {
	public static final char[] PASSWORD = "secret".toCharArray();

	public static KeyStore.PrivateKeyEntry make(String name) throws Exception {
		File store = File.createTempFile(name, ".p12");
		// keytool rejects an existing empty file as a keystore, so the temp file is removed and
		// only its unique name is kept.
		store.delete();
		store.deleteOnExit();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", name, "-dname", "CN=" + name, "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
				"-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret").inheritIO().start();
		// A nonzero exit stops here instead of surfacing later as a failed load.
		if (keytool.waitFor() != 0) {
			throw new IllegalStateException("keytool failed");
		}
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			keyStore.load(in, PASSWORD);
		}
		return (KeyStore.PrivateKeyEntry) keyStore.getEntry(name, new KeyStore.PasswordProtection(PASSWORD));
	}
}
