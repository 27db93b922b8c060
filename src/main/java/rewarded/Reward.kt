package rewarded

/** What a rewarded ad granted. A fallback reward carries no label and amount 0. */
class Reward {
    @JvmField
    var label: String? = null

    @JvmField
    var amount: Int = 0

    @JvmField
    var type: String? = null
}
