package app.resources;

public final class LayoutIds {
    // course-play
    public static final int question_count_view = normeno.words.R.layout.question_count_view;
}
