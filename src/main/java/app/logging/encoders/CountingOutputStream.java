/*
 * Output stream that discards bytes and only totals how many were written, so an encoded size can
 * be measured before it is written.
 */
package app.logging.encoders;

import androidx.annotation.NonNull;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
	public long count = 0L;

	public final void write(int unusedByte) {
		++this.count;
	}

	public final void write(@NonNull byte[] bytes) {
		this.count += bytes.length;
	}

	public final void write(@NonNull byte[] bytes, int start, int length) {
		// The last test catches start + length overflowing int.
		if (start < 0 || start > bytes.length || length < 0 || start + length > bytes.length || start + length < 0) {
			throw new IndexOutOfBoundsException();
		}
		count += length;
	}
}
