package app.material;

/** Ids of the Material components library that the code reaches by name. */
public final class MaterialIds {
    public static final int design_bottom_sheet = com.google.android.material.R.id.design_bottom_sheet;
}
