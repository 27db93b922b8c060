/*
 * Read-only list view over an array that stores items in pairs, exposing one slot of each pair
 * chosen by the offset.
 */
package app.logging.encoders;

import com.google.android.gms.internal.mlkit_common.zzac;
import com.google.android.gms.internal.mlkit_common.zzan;

public final class ArrayBackedList extends zzan {
	public final transient Object[] elements;
	public final transient int length;
	public final transient int offset;

	public ArrayBackedList(Object[] elements, int offset, int length) {
		this.elements = elements;
		this.offset = offset;
		this.length = length;
	}

	public final Object get(int index) {
		zzac.zza(index, this.length, "index");
		// The slot is 2 × index + offset, so index 1 with offset 1 reads slot 3.
		index = index + index + this.offset;
		Object element = this.elements[index];
		element.getClass();
		return element;
	}

	public final int size() {
		return this.length;
	}
}
