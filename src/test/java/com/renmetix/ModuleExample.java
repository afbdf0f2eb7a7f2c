/*
 * Runs each of the module's jobs once inside a started Robolectric activity and prints the results
 * instead of asserting them. The jobs are RSA encryption of a value with a certificate, the root
 * check, the UI test string, the view as a plain label and the view with an image box that text
 * flows around, and certificate pinning. One self-signed certificate serves as both the encryption
 * key and the pin. The view helper mirrors what the runtime does for a script's create call:
 * creation options first, then the activity, then the native view.
 */
package com.renmetix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmetix.certificatepinning.X509CertificatePinningSecurityManagerProxy;

import java.security.cert.X509Certificate;
import java.util.HashMap;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.TiBlob;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import uk.co.deanwild.flowtextview.FlowTextView;

/**
 * The module in its host: does the runtime's part for require('com.renmetix') and a script, in a
 * started app, and prints what each job gives. Run: mvn test -Dtest=ModuleExample
 */
@RunWith(AppTestRunner.class)
public class ModuleExample {
	/**
	 * Builds the proxy's view from the options, then measures, lays out and draws it at 480x320
	 * pixels, so the line counts, sizes and box position are real numbers when printed.
	 */
	private static ViewGroup show(Activity activity, HashMap<String, Object> options) {
		ViewProxy proxy = new ViewProxy();
		KrollDict dict = new KrollDict();
		dict.putAll(options);
		proxy.handleCreationDict(dict);
		proxy.setActivity(activity);
		ViewGroup view = (ViewGroup) proxy.getOrCreateView().getNativeView();
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 320);
		view.draw(new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888)));
		return view;
	}

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		X509Certificate certificate = (X509Certificate) TestKeys.make("example").getCertificate();

		UtilsModule utils = new UtilsModule();
		KrollDict params = new KrollDict();
		// The key is the certificate's DER bytes in Base64 with no line breaks.
		params.put("key", Base64.encodeToString(certificate.getEncoded(), Base64.NO_WRAP));
		params.put("value", "secret");
		System.out.println("Utils.encrypt: " + utils.encrypt(params));
		System.out.println("Utils.isRooted: " + utils.isRooted());
		System.out.println("UI.test: " + new UIModule().test());

		HashMap<String, Object> options = new HashMap<String, Object>();
		options.put("text", "Hello from the module");
		options.put("color", "#336699");
		// Without an l option, the native container's first child is the label.
		TextView label = (TextView) show(activity, options).getChildAt(0);
		System.out.println("View: label \"" + label.getText() + "\", " + label.getLineCount() + " line(s)");
		HashMap<String, Integer> box = new HashMap<String, Integer>();
		box.put("width", 120);
		box.put("height", 80);
		box.put("top", 0);
		box.put("left", 0);
		options.put("text", "<b>Flowing</b> text that runs around an image box on the left side of the view");
		// Adding l, a 120x80 box at the top left, switches the view to a FlowTextView whose first
		// child is that box.
		options.put("l", box);
		FlowTextView flow = (FlowTextView) show(activity, options).getChildAt(0);
		View image = flow.getChildAt(0);
		System.out.println("View with l: \"" + flow.getText() + "\" around a " + image.getWidth() + "x"
				+ image.getHeight() + " box");

		X509CertificatePinningSecurityManagerProxy pinning = new X509CertificatePinningSecurityManagerProxy();
		pinning.setServerCertificate(new TiBlob(certificate.getEncoded()));
		System.out.println("Pinning willHandleURL: " + pinning.willHandleURL(Uri.parse("https://example.com/")));
		try {
			// The pin matches this certificate, but the default check that also runs may still
			// refuse a self-signed certificate, and the catch prints any such refusal.
			pinning.getTrustManagers(null)[0].checkServerTrusted(new X509Certificate[] { certificate }, "RSA");
			System.out.println("Pinning check: accepted");
		} catch (Exception e) {
			System.out.println("Pinning check: refused, " + e.getMessage());
		}
	}
}
