/*
 * Turns an array of color strings into a rectangular linear gradient drawable that runs top to
 * bottom, with the first string at the top.
 */
package app.billing;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;
import java.util.List;

public class GradientUtils {
    public static Drawable gradientDrawable(String[] colorArray) {
        List<Integer> colors = new ArrayList<>();

        for (String colorHex : colorArray) {
            // Color.parseColor throws IllegalArgumentException for a string it can't read, so one
            // bad entry fails the whole call.
            colors.add(Color.parseColor(colorHex));
        }

        int[] colorsArray = colors.stream().mapToInt(i -> i).toArray();

        GradientDrawable gradientDrawable =
                new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorsArray);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }
}
