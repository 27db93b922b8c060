/*
 * Hands its iterator to TransformingIterator; MapValues builds one over a map's entry iterator.
 */
package app.mlkit.proto;

import java.util.Iterator;

public final class ValueIterator extends TransformingIterator {
    public ValueIterator(Iterator it) {
        super(it);
    }
}
