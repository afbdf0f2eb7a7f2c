/*
 * Pins HTTPS connections made through a Titanium HTTP client to a single RSA public key. A
 * certificate blob, given as "serverCertificate" at creation or through setServerCertificate, is
 * parsed and its RSA key is kept in a field. getTrustManagers returns a trust manager that runs on
 * each server handshake. It first runs the platform's default trust checks, then requires the leaf
 * certificate's key to equal the kept key. A certificate must therefore be set before any
 * connection is checked.
 */
package com.renmetix.certificatepinning;

import android.net.Uri;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiBlob;
import org.appcelerator.titanium.TiContext;

import ti.modules.titanium.network.HTTPClientProxy;
import ti.modules.titanium.network.SecurityManagerProtocol;

public class X509CertificatePinningSecurityManagerProxy extends KrollProxy implements SecurityManagerProtocol {
	private static final String LCAT = "X509CertificatePinningSecurityManagerProxy";
    /**
     * Written by handleCreationDict or setServerCertificate and read by checkServerTrusted; it
     * stays null until a certificate parses, and a failed parse leaves any earlier value in place.
     */
    private RSAPublicKey rsaPublicKey;
    
    /**
	 * Constructor
	 */
	public X509CertificatePinningSecurityManagerProxy()
	{
		super();
		Log.d(LCAT, "So, here it begins.");
	}
	
	public X509CertificatePinningSecurityManagerProxy(TiContext tiContext)
	{
		super(tiContext);
	}
		
	public X509CertificatePinningSecurityManagerProxy(String baseUrl) {
    	super(baseUrl);
    }
	
	/**
	 * No client key managers are supplied; null is returned on every call.
	 */
	public X509KeyManager[] getKeyManagers(HTTPClientProxy proxy) {
		Log.d(LCAT,"accessing key managers");
		return null;
	}

	
	public X509TrustManager[] getTrustManagers(HTTPClientProxy proxy) {
		
		Log.d(LCAT,"accessing trust managers");		
		
		// A new instance is built on each call, and it reads rsaPublicKey at check time, so a key
		// set after this call still applies.
		X509TrustManager custom = new X509TrustManager() {
			//No accepted issuers are reported.
            public X509Certificate[] getAcceptedIssuers(){
                    Log.d(LCAT,"getAcceptedIssuers1");
                    return null;
            }

            //Validates the chain with the default trust managers, then pins the server's public key
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException{
                    Log.d(LCAT, "checkServerTrusted22: " + Integer.valueOf(chain.length).toString() + " " + authType);
                    
                    if(chain.length <= 0) {
                    	throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
                    }
                    
                    // authType must contain "RSA": "ECDHE_RSA" passes, while "ECDHE_ECDSA" or null
                    // throws.
                    if((null == authType) || (authType.indexOf("RSA")<=-1)) {
                    	throw new CertificateException("checkServerTrusted: AuthType is not RSA");                    	
                    }
                    
                    //Verify the chain against the platform's default trust managers first
                    try {
                    	TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
                    	// A null KeyStore makes the factory use the platform's default trusted
                    	// certificates.
                    	tmf.init((KeyStore)null);
                    
                    	for (TrustManager trustManager : tmf.getTrustManagers()) {
                    		 ((X509TrustManager)trustManager).checkServerTrusted(chain, authType);
                    	}
                    } catch (Exception e) {
                    	// Any failure from the default checks, not only a CertificateException, is
                    	// rethrown as a CertificateException, so the handshake is refused.
                    	throw new CertificateException(e);
                    }
                    
                   //Compare the leaf certificate's public key with the pinned one
                   RSAPublicKey pubkey = (RSAPublicKey) chain[0].getPublicKey();
                   // Both keys are turned into hex in the same way, so leading zero bytes drop out
                   // on both sides; for example, the bytes 00 0A become "a".
                   String encoded = new BigInteger(1 /* positive */, pubkey.getEncoded()).toString(16);
                   
                   // Reached only after the chain has passed the default checks; with no pinned
                   // key, every connection fails here.
                   if (null == rsaPublicKey) {
                	   throw new IllegalArgumentException("Invalid der file blob provided");                   
                   }
                   
                   String PUB_KEY = new BigInteger(1 /* positive */, rsaPublicKey.getEncoded()).toString(16);
                   // toString(16) produces lowercase digits on both sides, so the case-insensitive
                   // compare acts like plain equality.
                   boolean expected = PUB_KEY.equalsIgnoreCase(encoded);
                   if (!expected) {
                        throw new CertificateException("checkServerTrusted: Expected public key: "
                                + PUB_KEY + ", got public key:" + encoded);
                   } else {
                	   Log.d(LCAT,"pinning successful"); 
                   }
            }

            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
            {
                Log.d(LCAT,"checkClientTrusted33");
            }
            
        }
        ;
        return new X509TrustManager[] {custom};
	}

	
	@Override
	public void handleCreationDict(KrollDict options) {
		Log.d(LCAT,"handle options");
		
		// The blob is read as one X.509 certificate; on any error only log entries are written and
		// rsaPublicKey keeps its old value.
		if (options.containsKeyAndNotNull("serverCertificate")) {
			TiBlob certificateBlob = (TiBlob) options.get("serverCertificate");

		    Log.w(LCAT, "mpika ston setter");
		    
		    try {
		    		Log.d(LCAT, "mpika1");
		            InputStream keyStoreInputStream = certificateBlob.getInputStream();
		            CertificateFactory cf = CertificateFactory.getInstance("X.509");
		            X509Certificate crt = (X509Certificate)cf.generateCertificate(keyStoreInputStream);
		            keyStoreInputStream.close();
		            rsaPublicKey = ( RSAPublicKey ) crt.getPublicKey();
		            Log.d(LCAT, "mpika2");
		    } catch (Exception e) {
		            Log.e(LCAT, "error reading the certificate");
		            Log.e(LCAT, e.getMessage());
		    }
		}
		
		// The superclass handles the creation options after the certificate has been read.
		super.handleCreationDict(options);
	}


	@Override
	public boolean willHandleURL(Uri url) {
		Log.d(LCAT,"accessing willHandleUrl");
		Log.d(LCAT,url.toString());
		// True is returned for every URL, whatever its host or scheme.
		return true;
	}
	
	
	 /**
	  * Uses the same parsing as handleCreationDict, to set or replace the pinned key after
	  * creation.
	  */
	 public void setServerCertificate(TiBlob certificateBlob) {
		    Log.w(LCAT, "mpika ston setter");
		    
		    try {
		            InputStream keyStoreInputStream = certificateBlob.getInputStream();
		            CertificateFactory cf = CertificateFactory.getInstance("X.509");
		            X509Certificate crt = (X509Certificate)cf.generateCertificate(keyStoreInputStream);
		            keyStoreInputStream.close();
		            rsaPublicKey = ( RSAPublicKey ) crt.getPublicKey();
		    } catch (Exception e) {
		            Log.e(LCAT, "error reading the certificate");
		            Log.e(LCAT, e.getMessage());
		    }
	}
	
}
