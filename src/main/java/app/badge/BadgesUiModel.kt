/*
 * Pairs a badge with its count; a null count renders the row as not earned.
 */
package app.badge

import normeno.learning.data.remote.dto.question.Badge

data class BadgesUiModel(val badge: Badge, val count: Int?)
