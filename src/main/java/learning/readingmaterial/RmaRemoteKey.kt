/*
 * Pairs an rmaId with nullable prevKey and nextKey integers, with data-class equality and copy.
 */
package learning.readingmaterial

data class RmaRemoteKey(
    val rmaId: String,
    val prevKey: Int?,
    val nextKey: Int?,
)
