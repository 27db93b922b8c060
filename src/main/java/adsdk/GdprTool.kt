package adsdk

/** The consent tool the start-up screen runs, saved by ordinal under "gdpr_tool". */
enum class GdprTool {
    GOOGLE,
    MAX
}
