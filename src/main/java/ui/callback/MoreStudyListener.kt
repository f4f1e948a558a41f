/*
 * Declares callbacks to complete, continue or start a MoreStudyItem, with an optional position.
 */
package ui.callback

import normeno.learning.data.remote.dto.study.MoreStudyItem

interface MoreStudyListener {
    fun onCompleted(item: MoreStudyItem)
    fun onContinue(item: MoreStudyItem)
    fun onTapToStart(data: MoreStudyItem, itemPos: Int?)
}
