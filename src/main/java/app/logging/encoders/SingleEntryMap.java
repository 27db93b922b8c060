/*
 * Map that keeps keys and values interleaved in one array, key first; a lookup can only succeed
 * when it holds exactly one entry. Its views reuse that array: values through an ArrayBackedList
 * at offset 1, and keys at offset 0 wrapped in a p04c.
 */
package app.logging.encoders;

import com.google.android.gms.internal.mlkit_common.zzap;

public final class SingleEntryMap extends zzap {
	public static final int EMPTY_SIZE;
	public final transient Object[] entries;
	public final transient int size;

	static {
		EMPTY_SIZE = 0;
		new SingleEntryMap(new Object[0], 0);
	}

	public SingleEntryMap(Object[] entries, int size) {
		this.entries = entries;
		this.size = size;
	}

	@Override
	public final Object get(Object key) {
		Object k = null;
		// A null key or any size other than 1 gives null; the stored key's equals decides the
		// match.
		if(key != null && this.size == 1 && this.entries[0].equals(key)) {
			k = this.entries[1];
			k.getClass();
		}
		return k;
	}

	@Override
	public final int size() {
		return this.size;
	}

	@Override
	public final ArrayBackedList x022() {
		return new ArrayBackedList(this.entries, 1, this.size);
	}

	@Override
	public final com.google.android.gms.internal.mlkit_common.p03x x033() {
		return new com.google.android.gms.internal.mlkit_common.p03x(this, this.entries, this.size);
	}

	@Override
	public final com.google.android.gms.internal.mlkit_common.p04c x044() {
		return new com.google.android.gms.internal.mlkit_common.p04c(this, new ArrayBackedList(this.entries, 0, this.size));
	}
}
