package app.logging.encoders;

import com.google.android.gms.internal.mlkit_common.zzai;

import java.util.Arrays;

/**
 * Growable array builder. A value of true for needsCopy means elements may be shared elsewhere, so
 * it must be copied before any write.
 */
public class ArrayBackedBuilder extends zzai {
	public boolean needsCopy = false;
	public int size = 0;
	public Object[] elements = new Object[4];

	public final ArrayBackedBuilder zza(Object obj) {
		// Rejects null with a NullPointerException before anything is stored.
		obj.getClass();
		int newSize = this.size + 1;
		Object[] elements = this.elements;
		int elementsLength = elements.length;
		if(elementsLength < newSize) {
			// Grow by about half, or to the next power of two when that is still too small.
			int newLength = elementsLength + (elementsLength >> 1) + 1;
			// Example: with a full array of length 4, adding a fifth element grows it to 4 + 2 + 1
			// = 7 slots.
			if(newLength < newSize) {
				newLength = Integer.highestOneBit(newSize - 1);
				newLength = newLength + newLength;
			}
			// Doubling can overflow to a negative length, so clamp it to Integer.MAX_VALUE.
			newLength = newLength < 0 ? Integer.MAX_VALUE : newLength;
			this.elements = Arrays.copyOf(elements, newLength);
			this.needsCopy = false;
		} else if(this.needsCopy) {
			// The array is shared, so copy it before writing.
			this.elements = (Object[]) elements.clone();
			this.needsCopy = false;
		}
		this.elements[this.size++] = obj;
		return this;
	}
}
