/*
 * Script-callable utilities: RSA encryption of a string with the public key from a caller-supplied
 * certificate, and a device root check handed to Root. encrypt reads the key and value from a
 * dictionary, parses the decoded bytes as an X.509 certificate, and encrypts the value with PKCS#1
 * v1.5 padding. It returns the ciphertext as unwrapped Base64.
 */
package com.renmetix;

import android.util.Base64;

import com.renmetix.androidroot.Root;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.util.TiConvert;

@Kroll.module
public class UtilsModule extends KrollModule {
	public UtilsModule() {
		super();
	}

	public UtilsModule(String name) {
		super(name);
	}

	public UtilsModule(TiContext tiContext) {
		super(tiContext);
	}

	@Kroll.method
	public String encrypt(KrollDict params) {

		// A missing entry is only logged, and processing continues with the empty default.
		String key = "", value = "";

		if (params.containsKey("key")) {
			key = TiConvert.toString(params, "key");
		} else {
			Log.d("RSA", "no key sent !");
		}
		if (params.containsKey("value")) {
			value = TiConvert.toString(params, "value");
		} else {
			Log.d("RSA", "no value sent !");
		}

		// The key is a Base64-encoded X.509 certificate holding the RSA public key
		byte[] bPublicKey = Base64.decode(key, Base64.NO_WRAP);
		InputStream inStream = new ByteArrayInputStream(bPublicKey);

		// This stays empty when any step in the try block throws, so callers get an empty string
		// rather than an exception when something fails.
		String encryptedValue = "";

		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509");

			X509Certificate oCert = (X509Certificate) cf
					.generateCertificate(inStream);
			inStream.close();

			RSAPublicKey oPublicKey = (RSAPublicKey) oCert.getPublicKey();

			Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			rsa.init(Cipher.ENCRYPT_MODE, oPublicKey);
			byte[] messageACrypter = value.getBytes();
			// A single RSA block is produced, so the value's bytes must fit in the key's modulus
			// size minus 11 bytes of padding. Otherwise doFinal throws and the result is empty.
			byte[] messageCrypte = rsa.doFinal(messageACrypter);
			encryptedValue = Base64.encodeToString(messageCrypte,
					Base64.NO_WRAP);
		} catch (Exception e) {
			Log.e("RSA", "error reading the certificate");
			e.printStackTrace();
		}

		return encryptedValue;
	}

	@Kroll.method
	public Boolean isRooted() {
		// A new Root is created on each call, and the answer is whatever its isDeviceRooted
		// returns.
		return new Root().isDeviceRooted();
	}
}
