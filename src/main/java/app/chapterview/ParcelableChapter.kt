/*
 * Declares ParcelableChapter, an interface that only extends Android's Parcelable.
 */
package app.chapterview

import android.os.Parcelable

interface ParcelableChapter : Parcelable
