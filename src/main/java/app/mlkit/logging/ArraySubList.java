/*
 * Views an Object array as a read-only list of every other slot, with element i at array[2*i +
 * offset] and size() equal to the given length. The constructor keeps the array reference without
 * copying it, so later writes to the array show through.
 */
package app.mlkit.logging;

import com.google.android.gms.internal.mlkit_vision_common.zzf;
import com.google.android.gms.internal.mlkit_vision_common.zzp;

public final class ArraySubList extends zzp {
    public final transient Object[] array;
    public final transient int offset;
    public final transient int length;

    public ArraySubList(Object[] array, int offset, int length) {
        this.array = array;
        this.offset = offset;
        this.length = length;
    }

    // Reads every second array slot, starting at the offset.
    @Override
    public final Object get(int i) {
        zzf.zza(i, this.length, "index");
        // Example: with offset 1 and length 2, get(0) reads array[1] and get(1) reads array[3].
        Object element = this.array[i + i + this.offset];
        // getClass() throws NullPointerException on a null slot, so get never returns null.
        element.getClass();
        return element;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
