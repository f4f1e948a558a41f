package episodeunlock

import androidx.fragment.app.Fragment

/**
 * A full-screen learning page (the episode unlock page). The main activity only tells it apart from the other
 * screens on top of the course map, for its back handling.
 */
class EpisodeUnlockFragment : Fragment()
