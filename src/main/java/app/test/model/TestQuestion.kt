package app.test.model

import normeno.learning.data.remote.dto.question.Question

/** A question of a test chapter (table test_question, written by TestDaoImpl). */
data class TestQuestion(val question: Question?)
