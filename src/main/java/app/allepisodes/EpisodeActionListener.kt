/*
 * Callbacks that episode list rows use to report taps to their host.
 */
package app.allepisodes

interface EpisodeActionListener {
    fun onLangClick()
    fun selectEpisode(episodeId: String)
    fun openTestEpisode()
}
