/*
 * Holds the Amazon app ID and the per-format slot IDs used for Amazon bid requests, with value
 * equality over all six fields so instances compare by content; interType chooses the interstitial
 * request kind, where 1 means a display interstitial and 2 means a 320x480 video.
 */
package ad.sdk.core

/**
 * Amazon Publisher Services (APS) ID container.
 *
 * Contains app ID and ad unit IDs for Amazon bid requests.
 */
class ApsIds(
    val appId: String,
    val bannerId: String?,
    val mRecId: String?,
    val interType: Int,
    val interId: String?,
    val rewardedId: String?
) {

    /**
     * Two instances are equal only if every field matches, interType included; nullable IDs match
     * when both are null.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other   -> true
            other !is ApsIds -> false
            else             -> when {
                appId != other.appId           -> false
                bannerId != other.bannerId     -> false
                mRecId != other.mRecId         -> false
                interId != other.interId       -> false
                interType != other.interType   -> false
                rewardedId != other.rewardedId -> false
                else                           -> true
            }
        }
    }

    /**
     * Folds the same six fields that equals compares with the usual 31 multiplier, a null ID
     * counting as 0, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + (bannerId?.hashCode() ?: 0)
        result = 31 * result + (mRecId?.hashCode() ?: 0)
        result = 31 * result + (interId?.hashCode() ?: 0)
        result = 31 * result + interType
        result = 31 * result + (rewardedId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApsIds(appId=$appId, bannerId=$bannerId, mRecId=$mRecId, interId=$interId, interType=$interType, rewardedId=$rewardedId)"
    }
}
