package j

/** The avatar screens' view helpers, under the name some of them import. */
typealias ViewUtils = util.ViewUtils
