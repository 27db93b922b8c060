/*
 * Bidirectional cursor over a zzan list by index. The cursor sits between elements: next reads at
 * position and then moves forward, while previous moves back and then reads. So nextIndex is
 * position and previousIndex is position − 1.
 */
package app.logging.encoders;

import com.google.android.gms.internal.mlkit_common.zzac;
import com.google.android.gms.internal.mlkit_common.zzan;
import com.google.android.gms.internal.mlkit_common.zzba;

import java.util.NoSuchElementException;

public final class IndexedListIterator extends zzba {
	public final int length;
	public final zzan list;
	public int position;

	public IndexedListIterator(zzan list, int index) {
		super();
		int size = list.size();
		zzac.zzb(index, size, "index");
		// The size is captured once, so later size changes in the list are not seen by hasNext.
		this.length = size;
		this.position = index;
		this.list = list;
	}

	public final boolean hasNext() {
		return this.canAdvance();
	}

	public final boolean hasPrevious() {
		return this.canRewind();
	}

	public final Object next() {
		return this.advance();
	}

	public final int nextIndex() {
		return this.position;
	}

	public final Object previous() {
		return this.rewind();
	}

	public final int previousIndex() {
		return this.position - 1;
	}

	public final boolean canAdvance() {
		return this.position < this.length;
	}

	public final boolean canRewind() {
		return this.position > 0;
	}

	public final Object advance() {
		if(!this.canAdvance()) {
			throw new NoSuchElementException();
		}
		return this.list.get(this.position++);
	}

	public final Object rewind() {
		if(!this.canRewind()) {
			throw new NoSuchElementException();
		}
		// From position 1, next returns element 1, and a following previous returns that same
		// element again.
		return this.list.get(--this.position);
	}
}
