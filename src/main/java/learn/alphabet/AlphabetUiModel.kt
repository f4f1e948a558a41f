/*
 * Defines the three row kinds the adapter shows: a letter with its id, glyph, spoken name and play
 * length; a heading made of string resources; and a speed selector with its choices and current
 * pick. UiSpeed.selectionIdx and UiAlphabet.durationMillis are var, so holders change them in
 * place on the shared object. The companion builds the fixed content of letter and digit rows
 * under two headings, and that content holds no UiSpeed row.
 */
package learn.alphabet

import app.resources.StringResources

internal sealed class AlphabetUiModel {
    /**
     * id is what PlayAudioCallback receives. durationMillis is divided by the speed for the
     * progress bar, so the default 1000 at speed 0.5 runs for 2000 ms.
     */
    data class UiAlphabet(
        val id: String,
        val letter: String, // Arabic Letter
        val phoneticSign: String, // Phonetic Sign
        var durationMillis: Long = 1_000
    ) : AlphabetUiModel()

    /**
     * A null titleResId makes TitleViewHolder hide the heading text, while the description is
     * always shown.
     */
    data class UiTitle(
        val titleResId: Int?,
        val descriptionResId: Int
    ) : AlphabetUiModel()

    /**
     * selectionIdx indexes values, and the default 2 picks 1f. SpeedViewHolder only ever sets 0, 1
     * or 2, which matches the three default values.
     */
    data class UiSpeed(
        val titleResId: Int = StringResources.learning_learn_arabic_speed,
        val values: Array<Float> = arrayOf(.25f, .5f, 1f),
        var selectionIdx: Int = 2
    ) : AlphabetUiModel() {
        /**
         * Overridden because the generated equality would compare the Array by reference.
         * contentEquals compares its elements instead.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as UiSpeed
            if (titleResId != other.titleResId) return false
            if (!values.contentEquals(other.values)) return false
            return selectionIdx == other.selectionIdx
        }

        /**
         * Hashes the array contents so the hash agrees with equals, starting from titleResId.
         */
        override fun hashCode(): Int {
            var result = titleResId
            result = 31 * result + values.contentHashCode()
            result = 31 * result + selectionIdx
            return result
        }
    }

    companion object {
        /**
         * Written as a getter, so each read builds a fresh list of 41 rows: 2 headings, 29 letters
         * and 10 digits. Ids run from "0" to "38" straight through and skip the headings, so an id
         * is not a position. For example, id "29" sits at position 31.
         */
        val localActualDataV2: ArrayList<AlphabetUiModel>
            get() {
                val items = ArrayList<AlphabetUiModel>()
                items.add(UiTitle(StringResources.learning_learn_arabic_title, StringResources.learning_learn_arabic_letters_subtitle))
                // Actual Items
                items.add(UiAlphabet("0", "ا", "alif"))
                items.add(UiAlphabet("1", "ب", "baa"))
                items.add(UiAlphabet("2", "ت", "taa"))
                items.add(UiAlphabet("3", "ث", "tha"))
                items.add(UiAlphabet("4", "ج", "jim"))
                items.add(UiAlphabet("5", "ح", "ha"))
                items.add(UiAlphabet("6", "خ", "khaa"))
                items.add(UiAlphabet("7", "د", "dal"))
                items.add(UiAlphabet("8", "ذ", "dhal"))
                items.add(UiAlphabet("9", "ر", "raa"))
                items.add(UiAlphabet("10", "ز", "zay"))
                items.add(UiAlphabet("11", "س", "siin"))
                items.add(UiAlphabet("12", "ش", "shiin"))
                items.add(UiAlphabet("13", "ص", "Saad"))
                items.add(UiAlphabet("14", "ض", "Dhad"))
                items.add(UiAlphabet("15", "ط", "Taa"))
                items.add(UiAlphabet("16", "ظ", "Dhaa"))
                items.add(UiAlphabet("17", "ع", "hain"))
                items.add(UiAlphabet("18", "غ", "ghain"))
                items.add(UiAlphabet("19", "ف", "faa"))
                items.add(UiAlphabet("20", "ق", "qaaf"))
                items.add(UiAlphabet("21", "ك", "kaaf"))
                items.add(UiAlphabet("22", "ل", "laam"))
                items.add(UiAlphabet("23", "م", "miim"))
                items.add(UiAlphabet("24", "ن", "nun"))
                items.add(UiAlphabet("25", "ه", "haa"))
                items.add(UiAlphabet("26", "و", "waw"))
                items.add(UiAlphabet("27", "ء", "hamza"))
                items.add(UiAlphabet("28", "ي", "yaa"))
                // ... 29 total items
                items.add(UiTitle(null, StringResources.learning_learn_arabic_numbers_subtitle))
                items.add(UiAlphabet("29", "٠", "ṣifr"))
                items.add(UiAlphabet("30", "١", "wāḥid"))
                items.add(UiAlphabet("31", "٢", "iṯnān"))
                items.add(UiAlphabet("32", "٣", "ṯālaṯa"))
                items.add(UiAlphabet("33", "٤", "ārba’a"))
                items.add(UiAlphabet("34", "٥", "ḫamsa"))
                items.add(UiAlphabet("35", "٦", "sitta"))
                items.add(UiAlphabet("36", "٧", "sab’a"))
                items.add(UiAlphabet("37", "٨", "ṯamāniya"))
                items.add(UiAlphabet("38", "٩", "tis’a"))
                return items
            }
    }
}
