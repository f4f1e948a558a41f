package app.notify

import normeno.words.R

/**
 * The styleable attribute arrays that the custom views read (BackupListItem, FTextView).
 */
object FontStyleables {
    @JvmField
    val BackupListItem: IntArray = R.styleable.BackupListItem

    @JvmField
    val FTextView: IntArray = R.styleable.FTextView
}
