package app.mode

/**
 * Represents states of panel.
 */
sealed class PanelState {
    object Collapsed: PanelState()
    object Default: PanelState()
    object Expanded: PanelState()

    /**
     * Maps panel states to their int values and back.
     */
    companion object PanelStateMapper {

        fun toValue(state: PanelState) = when(state) {
            Expanded -> 1
            Collapsed -> 2
            Default -> 3
        }

        /**
         * Any other value, including 3, maps to Default, so toState never throws.
         */
        fun toState(state: Int) = when(state) {
            1 -> Expanded
            2 -> Collapsed
            else -> Default
        }
    }
}
