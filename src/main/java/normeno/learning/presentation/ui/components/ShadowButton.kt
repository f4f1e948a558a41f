/*
 * Draws a text button as a bottom shadow band with a stroked, rounded face lifted above it, and
 * recolors it for five choice states. initAttr reads colors, radii and shadow widths once during
 * construction, from XML attributes with style and resource fallbacks, and must finish before any
 * background is built. setButtonState turns a state into a StateListDrawable and resets the
 * padding. setEnabled switches between the stored XML state and the disabled look, and setPressed
 * changes the bottom padding while the view is pressed. setButtonStateForAnswer maps answer
 * outcomes onto the same states.
 */
package normeno.learning.presentation.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.answer.domain.AnswerState
import app.billing.ThemeUtils
import app.resources.AttrRes
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.StyleRes
import app.resources.StyleableRes
import app.sentence.ui.ChoiceState

class ShadowButton(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs) {

    private lateinit var rippleColor: ColorStateList

    /**
     * Corner radii in pixels as returned by getDimension. The bottom radius is also used for the
     * flat pressed, checked and disabled rectangles.
     */
    private var bottomShadowRadius: Float
    private var topShadowRadius: Float

    /**
     * Each state has three lists: the bottom band, the face stroke and the face fill. Each list is
     * either the XML value or a single-color list from createColorStateList.
     */
    private lateinit var activeBottomShadowColor: ColorStateList
    private lateinit var activeTopShadowColor: ColorStateList
    private lateinit var activeSolidColor: ColorStateList

    private lateinit var defaultBottomShadowColor: ColorStateList
    private lateinit var defaultTopShadowColor: ColorStateList
    private lateinit var defaultSolidColor: ColorStateList

    private lateinit var correctAnsBottomShadowColor: ColorStateList
    private lateinit var correctAnsTopShadowColor: ColorStateList
    private lateinit var correctAnsSolidColor: ColorStateList

    private lateinit var wrongAnsBottomShadowColor: ColorStateList
    private lateinit var wrongAnsTopShadowColor: ColorStateList
    private lateinit var wrongAnsSolidColor: ColorStateList

    private lateinit var enableTextColor: ColorStateList
    private lateinit var disableTextColor: ColorStateList

    private lateinit var disableButtonColor: ColorStateList
    private lateinit var disableButtonRippleColor: ColorStateList

    /**
     * The bottom width is the inset that lifts the face off the shadow band, and the top width is
     * the face stroke. Both are truncated to whole pixels where used.
     */
    private var shadowBottomWidth: Float
    private var shadowTopWidth: Float
    private var paddingLeft: Int = 0
    private var paddingRight: Int = 0
    private var paddingTop: Int = 0
    /**
     * pressedPaddingBottom is the bottom padding from XML. flatPaddingBottom is derived in
     * initAttr and is used whenever the button is not pressed.
     */
    private var pressedPaddingBottom: Int = 0
    private var flatPaddingBottom: Int = 0
    private var isFlatPadding = true
    /**
     * Set only from the XML attribute. setEnabled(true) always restores this state, not the last
     * one passed to setButtonStateForAnswer.
     */
    private var buttonState: ChoiceState = ChoiceState.DEFAULT

    init {
        // These resource values must be read before initAttr, because they serve as the defaults
        // when the matching attributes are absent.
        bottomShadowRadius = resources.getDimension(DimenRes.learning_shadow_bottom_radius_dp)
        topShadowRadius = resources.getDimension(DimenRes.learning_shadow_top_radius_dp)

        shadowBottomWidth = resources.getDimension(DimenRes.learning_shadow_bottom_width_dp)
        shadowTopWidth = resources.getDimension(DimenRes.learning_shadow_top_width_dp)

        initAttr(attrs)
        // Builds the first background and applies the released padding for the XML state.
        setButtonState(buttonState)
        // The parent constructor's enabled call returned early, so the disabled colors and
        // background are applied here once the fields exist.
        if (!isEnabled) setEnabled(false)
    }

    /**
     * The defaults are the active colors, which is how the ACTIVE branch calls this with no
     * arguments.
     */
    private fun createBackgroundLayerState(
        bottomShadowColor: ColorStateList = activeBottomShadowColor,
        topShadowColor: ColorStateList = activeTopShadowColor,
        solidColor: ColorStateList = activeSolidColor,
    ): LayerDrawable {
        val bottomLayer = createDrawable(bottomShadowColor, cornerRadius = bottomShadowRadius)
        val topLayer = createDrawable(
            solidColor, strokeColor = topShadowColor,
            strokeWidth = shadowTopWidth,
            cornerRadius = topShadowRadius
        )
        val layerDrawable = LayerDrawable(arrayOf(bottomLayer, topLayer))
        // Lift the top layer so the bottom shadow shows beneath it
        val shadowBottomHeight = shadowBottomWidth.toInt()
        // setLayerInset takes index, left, top, right, bottom. For example, shadowBottomWidth 6.8f
        // becomes 6, leaving the bottom 6 px of the shadow band uncovered.
        layerDrawable.setLayerInset(
            1, 0, 0, 0, shadowBottomHeight
        )
        return layerDrawable
    }

    private fun createDrawable(
        color: ColorStateList,
        strokeColor: ColorStateList? = null,
        strokeWidth: Float = 0f,
        cornerRadius: Float = 0f
    ): GradientDrawable {
        // setColor with a ColorStateList makes the fill follow the drawable's state.
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = cornerRadius
            setColor(color)
            // A stroke is added only when a stroke color is given. Its width is truncated, so 1.5f
            // draws a 1 px stroke.
            strokeColor?.let { setStroke(strokeWidth.toInt(), it) }
        }
    }

    private fun createColorStateList(
        @ColorInt color: Int
    ): ColorStateList {
        // A single empty state set matches every state, so the list returns this one color in all
        // cases.
        val states = arrayOf(
            IntArray(0)
        )

        return ColorStateList(
            states,
            intArrayOf(color)
        )
    }

    /**
     * StateListDrawable uses the first added entry whose states all match, so pressed wins over
     * active and the empty set is the catch-all. Pressed and checked show a flat rectangle with no
     * shadow or stroke. isClickable is read when this is built, so a later clickable change takes
     * effect only on the next setButtonState.
     */
    private fun createStateListDrawable(
        pressedColor: ColorStateList, activeStateDrawable: Drawable
    ): StateListDrawable {
        return StateListDrawable().apply {
            if (isClickable) addState(
                intArrayOf(android.R.attr.state_pressed),
                createDrawable(
                    pressedColor,
                    cornerRadius = bottomShadowRadius
                )
            )
            addState(intArrayOf(android.R.attr.state_active), activeStateDrawable)
            addState(
                intArrayOf(android.R.attr.state_checked),
                createDrawable(pressedColor, cornerRadius = bottomShadowRadius)
            )
            addState(intArrayOf(), activeStateDrawable)
        }
    }

    private fun setButtonState(choiceState: ChoiceState) {
        // Every call builds new drawables and resets the padding. A call made while the button is
        // held therefore also drops the pressed padding.
        background = when (choiceState) {
            ChoiceState.ACTIVE -> {
                setShadowButtonPadding(false)
                createStateListDrawable(
                    activeSolidColor, createBackgroundLayerState()
                )
            }

            ChoiceState.DEFAULT -> {
                setShadowButtonPadding(false)
                createStateListDrawable(
                    defaultSolidColor,
                    createBackgroundLayerState(
                        defaultBottomShadowColor,
                        defaultTopShadowColor, defaultSolidColor
                    )
                )
            }

            // The face stroke uses the solid color, so the face reads as one color over the shadow
            // band.
            ChoiceState.CORRECT_ANSWER -> {
                setShadowButtonPadding(false)
                createStateListDrawable(
                    correctAnsSolidColor,
                    createBackgroundLayerState(
                        correctAnsBottomShadowColor,
                        correctAnsSolidColor, correctAnsSolidColor
                    )
                )
            }

            ChoiceState.WRONG_ANSWER -> {
                setShadowButtonPadding(false)
                createStateListDrawable(
                    wrongAnsSolidColor,
                    createBackgroundLayerState(
                        wrongAnsBottomShadowColor, wrongAnsSolidColor,
                        wrongAnsSolidColor
                    )
                )
            }

            // Disabled uses a single flat rectangle with no shadow band. With isFlatPadding true,
            // the default, it takes the XML bottom padding used when pressed; otherwise it takes
            // flatPaddingBottom.
            ChoiceState.DISABLE -> {
                setShadowButtonPadding(isFlatPadding)
                createStateListDrawable(
                    disableButtonRippleColor,
                    createDrawable(disableButtonColor, cornerRadius = bottomShadowRadius)
                )
            }
        }
    }


    /**
     * true gives the XML bottom padding, and false gives flatPaddingBottom. With top 8, bottom 4
     * and widths 4 and 2, released bottom padding is 8+4+2 = 14 and pressed is 4.
     */
    private fun setShadowButtonPadding(
        isPressed: Boolean,
    ) {
        if (isPressed) {
            "padding <> pressed <> left $paddingLeft top $paddingTop right $paddingRight bottom $pressedPaddingBottom"
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                pressedPaddingBottom
            )
        } else {
            "padding left $paddingLeft top $paddingTop right $paddingRight bottom $flatPaddingBottom"

            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                flatPaddingBottom,
            )
        }
    }

    private fun initAttr(
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
    ) {
        // defStyleAttr is 0, so attributes missing from the XML come from
        // LearningButtonPrimaryStyle. The code fallbacks below apply only when neither supplies a
        // value.
        context.obtainStyledAttributes(
            attrs,
            StyleableRes.ShadowButton,
            defStyleAttr,
            StyleRes.LearningButtonPrimaryStyle
        ).apply {

            // getColorStateList returns null for an absent attribute. The default-state fallbacks
            // go through ThemeUtils with theme attributes.
            defaultBottomShadowColor = getColorStateList(
                StyleableRes.ShadowButton_defaultBottomShadowColor,
            ) ?: createColorStateList(
                ThemeUtils.getThemedColor(
                    context,
                    AttrRes.learningCardShadow
                )
            )

            defaultTopShadowColor = getColorStateList(
                StyleableRes.ShadowButton_defaultTopShadowColor
            ) ?: createColorStateList(
                ThemeUtils.getThemedColor(
                    context,
                    AttrRes.learningCardBorder
                )
            )
            defaultSolidColor = getColorStateList(
                StyleableRes.ShadowButton_defaultSolidColor,
            ) ?: createColorStateList(
                ThemeUtils.getThemedColor(
                    context,
                    AttrRes.learningCardColor
                )
            )

            // The remaining color fallbacks come from fixed color resources via ContextCompat.
            activeBottomShadowColor =
                getColorStateList(StyleableRes.ShadowButton_activeBottomShadowColor)
                    ?: createColorStateList(
                        ContextCompat.getColor(
                            context,
                            ColorRes.learning_active_bottom_shadow_color
                        )
                    )

            activeTopShadowColor =
                getColorStateList(StyleableRes.ShadowButton_activeTopShadowColor) ?: createColorStateList(
                    ContextCompat.getColor(
                        context,
                        ColorRes.learning_active_top_shadow_color
                    )
                )
            activeSolidColor = getColorStateList(StyleableRes.ShadowButton_activeSolidColor)
                ?: createColorStateList(
                    ContextCompat.getColor(
                        context,
                        ColorRes.learning_active_solid_color
                    )
                )

            correctAnsBottomShadowColor =
                getColorStateList(StyleableRes.ShadowButton_correctAnsBottomShadowColor)
                    ?: createColorStateList(
                        ContextCompat.getColor(
                            context,
                            ColorRes.learning_correct_ans_bottom_color
                        )
                    )

            correctAnsTopShadowColor =
                getColorStateList(StyleableRes.ShadowButton_correctAnsTopShadowColor)
                    ?: createColorStateList(
                        ContextCompat.getColor(
                            context,
                            ColorRes.learning_correct_ans_top_color
                        )
                    )
            correctAnsSolidColor =
                getColorStateList(StyleableRes.ShadowButton_correctAnsSolidColor)
                    ?: createColorStateList(
                        ContextCompat.getColor(
                            context,
                            ColorRes.learning_correct_ans_solid_color
                        )
                    )

            wrongAnsBottomShadowColor =
                getColorStateList(StyleableRes.ShadowButton_wrongAnsBottomShadowColor)
                    ?: createColorStateList(
                        ContextCompat.getColor(
                            context,
                            ColorRes.learning_wrong_ans_bottom_color
                        )
                    )

            wrongAnsTopShadowColor =
                getColorStateList(StyleableRes.ShadowButton_wrongAnsTopShadowColor)
                    ?: createColorStateList(
                        ContextCompat.getColor(
                            context,
                            ColorRes.learning_wrong_ans_top_color
                        )
                    )
            wrongAnsSolidColor =
                getColorStateList(StyleableRes.ShadowButton_wrongAnsSolidColor)
                    ?: createColorStateList(
                        ContextCompat.getColor(
                            context,
                            ColorRes.learning_wrong_ans_solid_color
                        )
                    )
            rippleColor = getColorStateList(StyleableRes.ShadowButton_rippleColor)
                ?: createColorStateList(ContextCompat.getColor(context, ColorRes.core_semi_white))

            enableTextColor = getColorStateList(StyleableRes.ShadowButton_enableTextColor)
                ?: createColorStateList(ContextCompat.getColor(context, ColorRes.core_solid_white))

            disableTextColor = getColorStateList(StyleableRes.ShadowButton_disableTextColor)
                ?: createColorStateList(
                    ContextCompat.getColor(
                        context,
                        ColorRes.core_secondary_text_color
                    )
                )


            disableButtonColor = getColorStateList(StyleableRes.ShadowButton_disableButtonColor)
                ?: createColorStateList(
                    ContextCompat.getColor(
                        context,
                        ColorRes.learn_hint_disable_color
                    )
                )

            disableButtonRippleColor =
                getColorStateList(StyleableRes.ShadowButton_disableButtonRippleColor)
                    ?: createColorStateList(
                        ContextCompat.getColor(
                            context,
                            ColorRes.core_secondary_text_color
                        )
                    )

            // When the attribute is absent, getDimension returns the resource value read in init.
            bottomShadowRadius = getDimension(
                StyleableRes.ShadowButton_bottomShadowRadius,
                bottomShadowRadius,
            )

            topShadowRadius = getDimension(
                StyleableRes.ShadowButton_topShadowRadius,
                topShadowRadius,
            )

            shadowBottomWidth = getDimension(
                StyleableRes.ShadowButton_shadowBottomWidth,
                shadowBottomWidth
            )

            shadowTopWidth = getDimension(
                StyleableRes.ShadowButton_shadowTopWidth,
                shadowTopWidth
            )

            isFlatPadding = getBoolean(
                StyleableRes.ShadowButton_isFlatPadding,
                true
            )


            // The integer is used as an enum index. Absent gives 0, the first declared constant,
            // and a value at or beyond the constant count throws.
            buttonState =
                ChoiceState.values()[getInt(StyleableRes.ShadowButton_buttonState, 0)]

            // Capture the view's own padding; the fields shadow the View properties
            paddingTop = getPaddingTop()
            // No field is named paddingBottom, so this reads the view's own bottom padding.
            pressedPaddingBottom = paddingBottom
            paddingLeft = getPaddingLeft()
            paddingRight = getPaddingRight()
            // This adds the captured top padding, not the bottom one, to both widths after
            // truncation. For example, top 10, widths 4.9f and 2.2f give 10+4+2 = 16.
            flatPaddingBottom =
                paddingTop + shadowBottomWidth.toInt() + shadowTopWidth.toInt()

            // This must stay last, because the TypedArray cannot be read after recycle.
            recycle()
        }
    }

    /**
     * Unanswered, Skipped and TimedOut share the ACTIVE look. The background changes even while disabled,
     * and the text color is left as it is.
     */
    fun setButtonStateForAnswer(state: AnswerState) {
        // buttonState is not updated here. A later setEnabled(false) covers the answer colors, and
        // setEnabled(true) returns to the XML state.
        when (state) {

            is AnswerState.Correct -> setButtonState(ChoiceState.CORRECT_ANSWER)
            AnswerState.Unanswered -> setButtonState(ChoiceState.ACTIVE)
            AnswerState.Skipped, AnswerState.TimedOut -> setButtonState(ChoiceState.ACTIVE)
            is AnswerState.Wrong -> setButtonState(ChoiceState.WRONG_ANSWER)
        }
    }

    override fun setEnabled(enable: Boolean) {
        super.setEnabled(enable)
        // The parent constructor can call this before initAttr has run; init applies it then.
        if (!::disableTextColor.isInitialized) return

        // Enabling rebuilds the background from the stored XML state and restores the enabled text
        // color.
        if (isEnabled) {
            setButtonState(buttonState)
            setTextColor(enableTextColor)
        } else {
            setTextColor(disableTextColor)
            setButtonState(ChoiceState.DISABLE)
        }

    }

    override fun setPressed(pressed: Boolean) {
        // A non-clickable button ignores presses entirely, so neither the padding nor the view's
        // pressed state changes.
        if (!isClickable) return
        // The padding changes before super updates the drawable state, so the text shift and the
        // flat pressed background apply in the same call.
        setShadowButtonPadding(pressed)
        super.setPressed(pressed)
    }

}
