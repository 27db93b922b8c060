package tab

/**
 * The three tabs of the home screen's bottom bar (MainActivity, MainBottomNavigationView).
 */
enum class BottomTab {
    TAB_GENERATE,
    TAB_REFACE,
    TAB_FILTER
}
