package app.resources;

public final class ResourceIds {
    // course-play
    public static final int view = normeno.words.R.id.view;
}
