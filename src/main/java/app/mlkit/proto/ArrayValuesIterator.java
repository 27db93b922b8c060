/*
 * Iterates a CompactMap's values by reading the values array at each slot index that MapIterator
 * hands out.
 */
package app.mlkit.proto;

public final class ArrayValuesIterator extends MapIterator {
  public final CompactMap owner;
  
  public ArrayValuesIterator(CompactMap map) {
    super(map);
    this.owner = map;
  }
  
  @Override
  public final Object valueAt(int index) {
    Object[] values = this.owner.values;
    values.getClass();
    return values[index];
  }
}
