/*
 * Value type for one publisher restriction: a purpose id, a RestrictionType and the set of vendor
 * ids it covers, read as bits. Two restrictions are equal when all three parts match. hashCode is
 * built from the same three parts, so equal objects agree in hash-based collections. toString
 * lists the vendor ids by walking the set bits with ConsentBitIterator.
 */
package app.consent;

import androidx.appcompat.app.d_2;

import java.util.Objects;
import java.util.StringJoiner;

import consentbits.BitSetConsentReader;
import consentbits.ConsentBitIterator;
import consentbits.ConsentBitReader;

public final class PublisherRestriction {
    public final int purposeId;
    public final RestrictionType restrictionType;
    public final ConsentBitReader vendorIds;

    public PublisherRestriction(int i, RestrictionType restrictionType, BitSetConsentReader bitSetConsentReader) {
        this.purposeId = i;
        this.restrictionType = restrictionType;
        this.vendorIds = bitSetConsentReader;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing classes rather than using instanceof means an object of any other class never
        // equals this one.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PublisherRestriction publisherRestriction = (PublisherRestriction) obj;
        return this.purposeId == publisherRestriction.purposeId && this.restrictionType == publisherRestriction.restrictionType && this.vendorIds.equals(publisherRestriction.vendorIds);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Integer.valueOf(this.purposeId), this.restrictionType, this.vendorIds);
    }

    @Override
    public final String toString() {
        d_2.i();
        StringJoiner joiner = androidx.camera.camera2.internal.compat.params.p03x.x100();
        // The cast needs vendorIds to be a BitSetConsentReader, and the constructor only accepts
        // that type.
        ConsentBitIterator it = new ConsentBitIterator((BitSetConsentReader) this.vendorIds);
        while (it.hasNext()) {
            joiner.add(it.next().toString());
        }
        return "PublisherRestriction{purposeId=" + this.purposeId + ", restrictionType=" + this.restrictionType + ", vendorIds=" + joiner.toString() + '}';
    }
}
