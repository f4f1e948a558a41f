package app.material;

/** Ids of views that the Material components library creates. */
public final class MaterialIds {
    public static final int design_bottom_sheet = com.google.android.material.R.id.design_bottom_sheet;
}
