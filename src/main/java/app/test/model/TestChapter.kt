package app.test.model

import normeno.learning.data.remote.dto.question.ChapterDetailItem

/** A test chapter kept for offline testing (table test_chapter_detail_item, written by TestDaoImpl). */
data class TestChapter(val chapterDetailItem: ChapterDetailItem?)
