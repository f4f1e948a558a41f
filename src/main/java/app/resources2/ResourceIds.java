/*
 * Collects view ids from normeno.words.R under their own names for the dictionary and translation
 * screens. Each value is matched by findViewById, or by a generated binding, against the
 * android:id that a layout gives a view. Looking one up in a layout that has no such view makes
 * findViewById return null. The class holds only these ints and never touches a view.
 */
package app.resources2;

public final class ResourceIds {
    // dictionary and translation screens
    public static final int aToz = normeno.words.R.id.aToz;
    public static final int arrow = normeno.words.R.id.arrow;
    public static final int btnTranslate = normeno.words.R.id.btnTranslate;
    public static final int divider = normeno.words.R.id.divider;
    public static final int dividerEnd = normeno.words.R.id.dividerEnd;
    public static final int divider_bottom = normeno.words.R.id.divider_bottom;
    public static final int divider_middle = normeno.words.R.id.divider_middle;
    public static final int icon_magic_translation = normeno.words.R.id.icon_magic_translation;
    public static final int magicTranslate = normeno.words.R.id.magicTranslate;
    public static final int magicTranslateBtn = normeno.words.R.id.magicTranslateBtn;
    public static final int magic_translate_Tv = normeno.words.R.id.magic_translate_Tv;
    public static final int magic_translate_sub = normeno.words.R.id.magic_translate_sub;
    public static final int magic_translate_title = normeno.words.R.id.magic_translate_title;
    public static final int magic_translation_click_view = normeno.words.R.id.magic_translation_click_view;
    public static final int placeHolder = normeno.words.R.id.placeHolder;
    /**
     * rightArrow, right_arrow and right_arrow_magic_translate are three different ids, so a view
     * that a layout tags with one is not found by looking up another.
     */
    public static final int rightArrow = normeno.words.R.id.rightArrow;
    public static final int right_arrow = normeno.words.R.id.right_arrow;
    public static final int right_arrow_magic_translate = normeno.words.R.id.right_arrow_magic_translate;
    public static final int searchTv = normeno.words.R.id.searchTv;
    /**
     * searchView and search_view are separate names and so separate ids, as are sourceText and
     * source_text and targetText and target_text below. The spelling has to match the layout
     * exactly.
     */
    public static final int searchView = normeno.words.R.id.searchView;
    public static final int search_bar = normeno.words.R.id.search_bar;
    public static final int search_icon = normeno.words.R.id.search_icon;
    public static final int search_view = normeno.words.R.id.search_view;
    public static final int search_word = normeno.words.R.id.search_word;
    public static final int setup_group = normeno.words.R.id.setup_group;
    public static final int setup_text = normeno.words.R.id.setup_text;
    public static final int sourceText = normeno.words.R.id.sourceText;
    public static final int source_text = normeno.words.R.id.source_text;
    public static final int targetText = normeno.words.R.id.targetText;
    public static final int target_text = normeno.words.R.id.target_text;
    public static final int translateTv = normeno.words.R.id.translateTv;
    public static final int translate_click_view = normeno.words.R.id.translate_click_view;
    public static final int translate_icon = normeno.words.R.id.translate_icon;
    public static final int translate_subtitle = normeno.words.R.id.translate_subtitle;
    public static final int translate_text_view = normeno.words.R.id.translate_text_view;
}
