/*
 * Implements a map over one array of alternating keys and values, where a lookup can match only
 * when count is 1. It compares the stored key at slot 0 and returns slot 1. x022 hands out an
 * ArrayListView at offset 1 over the odd slots, x044 wraps one at offset 0 over the even slots,
 * and x033 passes the map, the array and the count to p03x.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzbp;

/**
 * Immutable map backed by an array of alternating keys and values.
 */
public final class SingleEntryMap extends zzbp {

  public static final int EMPTY_SIZE;
  public final transient Object[] entries;
  public final transient int count;

  static {
    Object[] arr = {};
    SingleEntryMap emptyMap = new SingleEntryMap(arr, 0);

    // The map is built with count 0, so this is always 0.
    EMPTY_SIZE = emptyMap.count;
  }

  public SingleEntryMap(Object[] entries, int count) {
    this.entries = entries;
    this.count = count;
  }

  @Override
  public final Object get(Object key) {
    Object value = null;
    // For a null key, or any count other than 1 (including 0), get returns null without reading
    // the array.
    if (key != null && count == 1) {
      Object thisKey = entries[0];
      thisKey.getClass();
      // The match uses the stored key's equals, not the argument's.
      if (thisKey.equals(key)) {
        value = entries[1];
        // A null stored value throws NullPointerException here rather than looking like a miss.
        value.getClass();
      }
    }
    return value == null ? null : value;
  }

  @Override
  public final int size() {
    return count;
  }

  @Override
  public final ArrayListView x022() {
    return new ArrayListView(entries, 1, count);
  }

  @Override
  public final com.google.android.gms.internal.mlkit_vision_face.p03x
    x033() {
    return new com.google.android.gms.internal.mlkit_vision_face.p03x(this, entries, count);
  }

  @Override
  public final com.google.android.gms.internal.mlkit_vision_face.p04c x044() {
    return new com.google.android.gms.internal.mlkit_vision_face.p04c(this,
                                              new ArrayListView(entries, 0, count));
  }
}
