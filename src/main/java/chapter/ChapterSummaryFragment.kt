package chapter

import androidx.fragment.app.Fragment

/**
 * A full-screen page that AppMainActivity names when it picks the system bar colours; no screen of
 * this build opens it.
 */
class ChapterSummaryFragment : Fragment()
