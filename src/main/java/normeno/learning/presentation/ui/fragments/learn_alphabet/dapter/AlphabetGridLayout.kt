/*
 * Adds no members to GridLayoutManager; only its protected constructor can create it.
 */
package normeno.learning.presentation.ui.fragments.learn_alphabet.dapter

import androidx.recyclerview.widget.GridLayoutManager

class AlphabetGridLayout protected constructor() : GridLayoutManager(null, 0) {

}
