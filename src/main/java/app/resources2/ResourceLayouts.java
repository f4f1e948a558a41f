/*
 * Collects layout resource ids from normeno.words.R for the dictionary and translation home cards.
 * Each one is passed to LayoutInflater.inflate or setContentView to build that layout's views.
 */
package app.resources2;

public final class ResourceLayouts {
    // dictionary and translation home cards
    public static final int learning_translate_item_view = normeno.words.R.layout.learning_translate_item_view;
    public static final int top_learning_dictionary_home_layout = normeno.words.R.layout.top_learning_dictionary_home_layout;
    public static final int top_main_home_layout = normeno.words.R.layout.top_main_home_layout;
    public static final int translate_item_view = normeno.words.R.layout.translate_item_view;
}
