/*
 * Read-only list of immutable key-value entries over a p03x whose array x100 holds keys and values
 * side by side. Its size is that p03x's field c.
 */
package app.logging.encoders;

import com.google.android.gms.internal.mlkit_common.zzac;
import com.google.android.gms.internal.mlkit_common.zzan;

import java.util.AbstractMap;

public final class EntryListView extends zzan {
	public final com.google.android.gms.internal.mlkit_common.p03x list;

	public EntryListView(com.google.android.gms.internal.mlkit_common.p03x list) {
		super();
		this.list = list;
	}

	public final Object get(int index) {
		com.google.android.gms.internal.mlkit_common.p03x list = this.list;
		zzac.zza(index, list.c, "index");
		// Keys and values are stored interleaved.
		int doubleIndex = index + index;
		// Index 2 reads slots 4 and 5. The getClass calls make a null key or value throw.
		Object first = list.x100[doubleIndex];
		first.getClass();
		Object second = list.x100[doubleIndex + 1];
		second.getClass();
		return new AbstractMap.SimpleImmutableEntry(first, second);
	}

	public final int size() {
		return this.list.c;
	}
}
