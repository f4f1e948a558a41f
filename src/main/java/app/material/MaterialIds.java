package app.material;

/** Ids of the Material library's own views that the app looks up. */
public final class MaterialIds {
    public static final int design_bottom_sheet = com.google.android.material.R.id.design_bottom_sheet;
}
