/*
 * Exposes the interleaved key and value array of a p03x as a list of immutable entries, one per
 * pair, and takes its size from the table's c field.
 */
package app.mlkit.proto;

import com.google.android.gms.internal.mlkit_vision_face.zzab;
import com.google.android.gms.internal.mlkit_vision_face.zzbn;

import java.util.AbstractMap;

/**
 * List view of the key-value entries stored as alternating keys and values.
 */
public final class EntryListView extends zzbn {
  public final com.google.android.gms.internal.mlkit_vision_face.p03x table;

  public EntryListView(com.google.android.gms.internal.mlkit_vision_face.p03x table) {
    this.table = table;
  }

  @Override
  public final Object get(int index) {
    com.google.android.gms.internal.mlkit_vision_face.p03x table = this.table;
    zzab.zza(index, table.c, "index");
    // Maps a pair index to an array slot: index 2 gives the key at slot 4 and the value at slot 5.
    int index2 = index << 1;
    Object key = table.x100[index2];
    // Here and for the value, getClass() throws NullPointerException on a null slot, so an entry
    // never holds null.
    key.getClass();
    Object value = table.x100[index2 + 1];
    value.getClass();
    return new AbstractMap.SimpleImmutableEntry<>(key, value);
  }

  @Override
  public final int size() {
    return table.c;
  }
}
