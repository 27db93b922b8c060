/*
 * Presents a fixed-size list over a shared array, reading every second slot from a start offset;
 * SingleEntryMap builds one with offset 0 and one with offset 1 over the same interleaved array.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzab;
import com.google.android.gms.internal.mlkit_vision_face.zzbn;

/**
 * List view over every second element of an array, starting at an offset.
 */
public final class ArrayListView extends zzbn {
  public final transient Object[] elements;
  public final transient int offset;
  public final transient int length;

  public ArrayListView(Object[] elements, int offset, int length) {
    this.elements = elements;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public final Object get(int index) {
    zzab.zza(index, length, "index");
    // Slot is 2*index+offset: with offset 1, index 2 reads slot 5.
    int idx = index + index + offset;
    Object element = elements[idx];
    // getClass() throws NullPointerException on a null slot, so get never returns null.
    element.getClass();
    return element;
  }

  @Override
  public final int size() {
    return length;
  }
}
