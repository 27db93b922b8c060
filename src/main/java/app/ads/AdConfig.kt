/*
 * Pairs an ad unit name with the placement passed when that unit loads or shows.
 */
package app.ads

data class AdConfig(
    val adUnitName: String,
    val adPlacement: String
)
