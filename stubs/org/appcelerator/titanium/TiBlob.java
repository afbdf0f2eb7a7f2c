// Stand-in for the Titanium SDK (host program), which no registry serves: only what this project calls.
package org.appcelerator.titanium;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** Binary data a script holds, such as a file's contents. */
public class TiBlob {
	private final byte[] data;

	public TiBlob(byte[] data) {
		this.data = data;
	}

	public InputStream getInputStream() {
		return new ByteArrayInputStream(data);
	}
}
