/*
 * Groups fixed text-to-speech voice name strings by language. The English voices are merged across
 * US and GB into one sorted primary set and one sorted extra set.
 */
package app.tts

import java.util.TreeSet

object VoiceLocales {
    /**
     * Unlike the other sets, this one is public.
     */
    val arabicMaleVoices = setOf(
        "ar-xa-x-ard-local",
        "ar-xa-x-are-local",
    )
    private val arabicFemaleVoices = setOf(
        "ar-xa-x-arz-local",
        "ar-xa-x-arc-local",
        "ar-language"
    )

    private val bengaliVoices = setOf(
        "bn-BD-language",
        "bn-bd-x-ban-local"
    )
    private val emptyVoices = setOf<String>()

    private val englishUsVoices = setOf(
        "en-us-x-iol-local",
        "en-us-x-iom-local",
        "en-us-x-tpd-local"
    )
    private val englishUsExtraVoices = setOf(
        "en-us-x-tpf-local",
        "en-us-x-sfg-local",
        "en-us-x-iob-local",
        "en-US-language",
        "en-us-x-iog-local",
        "en-us-x-tpc-local"
    )
    private val englishGbVoices = setOf(
        "en-gb-x-gbb-local",
        "en-gb-x-gbd-local",
        "en-gb-x-rjs-local",
    )
    private val englishGbExtraVoices = setOf(
        "en-GB-language",
        "en-gb-x-gbc-local",
        "en-gb-x-gbg-local",
        "en-gb-x-gba-local"
    )

    /**
     * The TreeSet iterates in natural String order regardless of region and drops duplicates, so
     * "en-gb-x-gbb-local" comes before "en-us-x-iol-local".
     */
    private val englishVoicesSorted = TreeSet<String>().apply {
        addAll(englishUsVoices)
        addAll(englishGbVoices)
    }
    /**
     * The ordering is case-sensitive: "en-GB-language" sorts before every "en-gb-…" name because
     * 'G' < 'g'.
     */
    private val englishExtraVoicesSorted = TreeSet<String>().apply {
        addAll(englishUsExtraVoices)
        addAll(englishGbExtraVoices)
    }
}
