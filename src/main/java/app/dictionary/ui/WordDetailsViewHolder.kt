/*
 * Renders one detail row for a word: definitions (type 15), example sentences (type 14), or a
 * comma-separated list of tappable synonyms or antonyms. bind picks the branch. The definition and
 * sentence branches go through showText, which builds bullet lines with buildDetailSpannable, adds
 * part-of-speech labels from buildPartOfSpeech and bolds forms of the main word with
 * highlightMainWord. The expand/collapse flags (isDefinitionExpand, isSentenceExpand) live on the
 * DictionaryAdapter, so every holder bound to that adapter shares them; tapping a row flips one
 * through toggleExpand and redraws. Each entry string is split on "=#=" and its fields are read by
 * position.
 */
package app.dictionary.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import app.helpers.getPartsOfSpeech
import app.helpers.getTodayWordId
import app.learn.model.WordDetailsRow
import app.billing.ThemeUtils
import normeno.words.R

class WordDetailsViewHolder(view: View, onSelectableCallbackManage: PopupDismissListener) : BaseViewHolder(view,onSelectableCallbackManage) {
    /**
     * Kept so the private tap handlers can ask the host to dismiss its popup.
     */
    private val callbackManager = onSelectableCallbackManage
    private val meaningView: TextView = view.findViewById(R.id.wordMeaning)
    private val wordView: TextView = view.findViewById(R.id.word)
    /**
     * Hidden on every path through bind and showText; nothing here makes it visible again.
     */
    private val dotView: TextView = view.findViewById(R.id.dotId)

    companion object FACTORY {
        // Inflated with attachToRoot false, since the RecyclerView attaches the row view itself.
        fun newInstance(parent: ViewGroup, onSelectableCallbackManage: PopupDismissListener): WordDetailsViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.word_details_item_holder, parent, false)
            return WordDetailsViewHolder(view, onSelectableCallbackManage)
        }
    }

    /**
     * Row click handler for the word-list branch; it only asks the listener to dismiss its popup.
     */
    private fun dismissPopup(v: View) {
        callbackManager.onPopupDismiss()
    }

    /**
     * Returns false so the TextView still handles the event for text selection and link clicks,
     * while the detector only observes it to spot confirmed single taps.
     */
    private fun forwardTouchToWordDetector(textGestureDetector: GestureDetectorCompat, v: View, event: MotionEvent): Boolean {
        textGestureDetector.onTouchEvent(event)
        return false
    }
    /**
     * Behaves like forwardTouchToWordDetector; bind installs this one in the word-list branch.
     */
    private fun forwardTouchToTextDetector(textGestureDetector: GestureDetectorCompat, v: View, event: MotionEvent): Boolean {
        textGestureDetector.onTouchEvent(event)
        return false
    }

    /**
     * Row click handler for definition rows: flips the adapter's definition flag, redraws, then
     * dismisses any open popup.
     */
    private fun onDefinitionClick(item: WordDetailsRow, onClickActionDetailWordAdapter: DictionaryAdapter, v: View ) {
        toggleExpand(item.definitions.toList(),15, onClickActionDetailWordAdapter)
        callbackManager.onPopupDismiss()
    }
    /**
     * Same as onDefinitionClick, but for sentence rows and the adapter's sentence flag.
     */
    private fun onSentenceClick(item: WordDetailsRow, onClickActionDetailWordAdapter: DictionaryAdapter, v: View ) {
        toggleExpand(item.sentences.toList(), 14, onClickActionDetailWordAdapter)
        callbackManager.onPopupDismiss()
    }
     /**
      * Joins the words as "a, b, c" with one ClickableSpan per word that stops before the ", "
      * separator, so only the word itself is tappable. For example, ["Big","Large"] gives "Big,
      * Large" with spans over 0..3 and 5..10. A null word is rendered as "null".
      */
     private fun buildWordSpannable(
        suggestions: List<String?>,
        onClick: (index: Int, word: String?) -> Unit
    ): CharSequence {
        val builder = SpannableStringBuilder()
        suggestions.forEachIndexed { index, word ->
            val spannable = SpannableString("${word.toString()}${if (index < suggestions.size - 1) ", " else ""}")
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) { Log.d("sentenceClick", "word click $index "); onClick(index, word) }
                override fun updateDrawState(ds: TextPaint) {
                    // The colour is read from the theme on each draw, so the links follow the
                    // current theme.
                    val primaryColor = ThemeUtils.getThemedColor(itemView.context, R.attr.dictionaryMainTextColor)
                    ds.color = primaryColor
                    ds.isUnderlineText = true
                }
            }, 0, if (index < suggestions.size - 1) spannable.length - 2 else spannable.length, 0)
            builder.append(spannable)
        }
        return builder
    }
    /**
     * Field 1 of each entry is the text and field 2 the part-of-speech code. Collapsed, only
     * entries 0 and 1 are drawn, and if a third entry exists a coloured " more" is appended and
     * the method returns early. Expanded, every entry is drawn. For example, three collapsed
     * entries give "• (n) m0 \n• (n) m1 more".
     */
    private fun buildDetailSpannable(
        spanExpanded : Boolean,suggestions: List<String>,mainWord : String
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
       suggestions.forEachIndexed { index, word ->
            val data = word.split("=#=")
            Log.d("sentenceClick","sentence $data")
            var meaning = data[1]
            if (index != suggestions.size-1)
            {
                // The newline after entry 1 is left out while collapsed, so " more" stays on the
                // same line as that entry.
                if (index !=1 || spanExpanded)meaning+=" \n"
            }
           if (index<=1 || spanExpanded){
               builder.append("• ")
             builder.append(
                   buildPartOfSpeech(
                  data[2],
                   ThemeUtils.getThemedColor(
                  itemView.context,
                  R.attr.dictionarySecondaryTextColor
                   )))
               builder.append(meaning)
            }
           // The early return on the first hidden entry also applies the bold highlighting, which
           // the normal path does after the loop.
           if (index>1 && !spanExpanded){
               val more=" ${itemView.context.getString(R.string.more)}"
               val span =SpannableString(more)
               span.setSpan(ForegroundColorSpan(itemView.context.resources.getColor(R.color.dictionary_primary_color)),0,span.length,0)
               builder.append(span)
               highlightMainWord(builder, mainWord)
               return builder
           }
        }
        highlightMainWord(builder, mainWord)
        return builder
    }
    /**
     * Produces "(label) ". The colour covers the parentheses and label but not the trailing space,
     * so the meaning appended next keeps the default colour.
     */
    private fun buildPartOfSpeech(
        text: String, color: Int
    ): SpannableString {
        val spannable = SpannableString("(${text.getPartsOfSpeech()}) ")
        spannable.setSpan(
            ForegroundColorSpan(color),
            0,
            spannable.length - 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }
    /**
     * Bolds every case-insensitive occurrence of the main word, or the word plus es, ed, ing, d or
     * s. The letter lookarounds keep matches from landing inside longer words: for "walk", both
     * "Walked" and "walks" are bolded but "sidewalk" is not. Regex ranges are inclusive, hence
     * last+1 as the exclusive span end.
     */
    private fun highlightMainWord(
        builder: SpannableStringBuilder,
        mainWord: String
    ) {
        // quoted so that characters such as '+' or '(' in the word match literally
        val escapedWord = Regex.escape(mainWord)
        val matchingWord ="($escapedWord|$escapedWord" +
                "es|${escapedWord}ed|" +
                "${escapedWord}ing|${escapedWord}d|${escapedWord}s)"
        Regex("(?i)(?<!\\p{L})$matchingWord(?!\\p{L})")
            .findAll(builder)
            .also {
                Log.d("sentenceClick","match value: ${it.map { it.value }.toList()}")
                Log.d("sentenceClick","match range: ${it.map { it.range }.toList()}")
                it.map{result->result.range}.toList().forEach {range->
                    builder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        range.first,
                        range.last+1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
    }
    /**
     * Type 14 inverts the adapter's isSentenceExpand and type 15 inverts isDefinitionExpand;
     * either way the new value is passed to showText. Other types change nothing. Because the flag
     * sits on the adapter, the state survives rebinding this row.
     */
    private fun toggleExpand(item_data : List<String>,type_def : Int,onClickActionDetailWordAdapter: DictionaryAdapter){
        when(type_def){
            14 -> {
                if (!onClickActionDetailWordAdapter.isSentenceExpand){
                    onClickActionDetailWordAdapter.isSentenceExpand =
                        !onClickActionDetailWordAdapter.isSentenceExpand
                    showText(item_data,onClickActionDetailWordAdapter.isSentenceExpand,onClickActionDetailWordAdapter.mainPair.first)
                }
                else {
                    onClickActionDetailWordAdapter.isSentenceExpand =
                        !onClickActionDetailWordAdapter.isSentenceExpand
                    showText(item_data,onClickActionDetailWordAdapter.isSentenceExpand,onClickActionDetailWordAdapter.mainPair.first)
                }
            }
            15->{
                if (!onClickActionDetailWordAdapter.isDefinitionExpand){
                    onClickActionDetailWordAdapter.isDefinitionExpand =
                        !onClickActionDetailWordAdapter.isDefinitionExpand
                    showText(item_data,onClickActionDetailWordAdapter.isDefinitionExpand,onClickActionDetailWordAdapter.mainPair.first)
                }
                else {
                    onClickActionDetailWordAdapter.isDefinitionExpand =
                        !onClickActionDetailWordAdapter.isDefinitionExpand
                    showText(item_data,onClickActionDetailWordAdapter.isDefinitionExpand,onClickActionDetailWordAdapter.mainPair.first)
                }
            }
        }
    }
    /**
     * Replaces wordView's text with the bullet list for the given expand state and highlights the
     * adapter's main word (mainPair.first).
     */
    private fun showText(item_data : List<String>,isExpanded : Boolean,mainWord :String) {
        dotView.visibility = View.GONE
        val spannableString =  buildDetailSpannable(
            isExpanded,item_data,mainWord
        )
        Log.d("sentenceClick","spannableStringBuilder $spannableString")
        Log.d("sentenceClick","spannableStringBuilder ${spannableString.length}")
        wordView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }
    /**
     * Sets every listener again on each bind, since a recycled holder still carries those from its
     * previous row.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bind(wordDetails: WordDetailsRow, onClickActionDetailWordAdapter: DetailsClickListener) {
        // A confirmed single tap on wordView becomes itemView.performClick, so tapping the text
        // still fires the row's click listener (expand toggle or popup dismiss). Double taps are
        // not consumed and stay with the TextView.
        val textGestureDetector =GestureDetectorCompat(itemView.context, GestureDetector.SimpleOnGestureListener())
        // The holder must be bound by a DictionaryAdapter, otherwise this cast throws.
        val onClickActionDetailWordAdapter2 = bindingAdapter as DictionaryAdapter
        textGestureDetector.apply { setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener{
        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                itemView.performClick()
                return true
        }
        override fun onDoubleTap(event: MotionEvent): Boolean {
                return false
            }
            override fun onDoubleTapEvent(event: MotionEvent): Boolean {
                return false
            } }) } //  handle spanned touch gesture with text span click and actual selection from text view using single tap
        // The same selection action callback is attached to wordView and, in the word-list branch,
        // to meaningView.
        val selectionCallback = SelectionActionCallback(wordView,onClickActionDetailWordAdapter2)
        // Type 13 rows show antonyms and fall back to synonyms when there are none; every other
        // type shows synonyms.
        val antonymsList = if (wordDetails.type == 13) {
            if (wordDetails.antonyms.isNotEmpty()) wordDetails.antonyms else wordDetails.synonyms
        }
        else wordDetails.synonyms
        // From "id=#=text" entries, list holds the text with only its first letter capitalised and
        // list2 holds the id at the same index. For example, "42=#=HAPPY" gives "Happy" and "42".
        val list = antonymsList?.map { it?.split("=#=")?.get(1)?.lowercase()?.replaceFirstChar { char -> char.titlecase() } }
        val list2 = antonymsList?.map { it?.split("=#=")?.get(0) }
        wordView.customSelectionActionModeCallback = selectionCallback
        // Hidden when there is no bangla text; its text is set only in the word-list branch.
        meaningView.visibility = if (wordDetails.bangla.isNullOrEmpty()) View.GONE else View.VISIBLE
        wordView.setOnTouchListener{ v, event -> forwardTouchToWordDetector(textGestureDetector, v, event) }
        // Definition and sentence rows need a non-empty list; otherwise they fall through to the
        // word-list branch.
        if (wordDetails.type == 15 && !wordDetails.definitions.isNullOrEmpty()) {
           showText(wordDetails.definitions.toList(), onClickActionDetailWordAdapter2.isDefinitionExpand,onClickActionDetailWordAdapter2.mainPair.first)
            itemView.setOnClickListener { onDefinitionClick(wordDetails, onClickActionDetailWordAdapter2,it) }
        }
        else if (wordDetails.type == 14 && wordDetails.sentences.isNotEmpty()) {
           showText(wordDetails.sentences.toList(), onClickActionDetailWordAdapter2.isSentenceExpand,onClickActionDetailWordAdapter2.mainPair.first)
            itemView.setOnClickListener { onSentenceClick(wordDetails, onClickActionDetailWordAdapter2,it) }
        }
        else {
            dotView.visibility = View.GONE

            list?.let  {
                getTodayWordId()
                wordView.setText(buildWordSpannable(list) { index, word ->
                    val id = list2?.get(index)?.toInt() ?: 0
                    onClickActionDetailWordAdapter.onClickForDetails(id, word.orEmpty())
                    onClickActionDetailWordAdapter2.searchWord = ""
                }, TextView.BufferType.SPANNABLE)
                // The ClickableSpans only receive taps when this movement method is set.
                wordView.movementMethod = LinkMovementMethod.getInstance()
            }


            if (wordDetails.antonyms?.isNotEmpty() == true){
                wordDetails.antonyms.forEach {
                    Log.d("sentenceClick","without separate word $it")
                }
            }

            // Lower-cases the meaning and then capitalises only its first character.
            val firstAlphabetCap =wordDetails.bangla.lowercase().replaceFirstChar { it.titlecase() }
            meaningView.text = firstAlphabetCap
            meaningView.customSelectionActionModeCallback = selectionCallback
            Log.d("sentenceClick","word details $wordDetails")
            Log.d("sentenceClick","word details antonym ${wordDetails.antonyms}")
            itemView.setOnClickListener { dismissPopup(it) }
            // Replaces the touch listener set earlier in bind; it forwards to the same detector.
            wordView.setOnTouchListener{ v, event -> forwardTouchToTextDetector(textGestureDetector, v, event) }
        }
    }
}
