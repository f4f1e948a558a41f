/*
 * Resolves three resource ids held in the app.resources classes against the built app's resources.
 * A string is checked by its entry name, a drawable by loading it, and a string array by its
 * length.
 */
package normeno.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import app.resources.ArrayRes;
import app.resources.DrawableIds;
import app.resources.StringResources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The numbers the code holds for its resources reach those resources in the built app. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
  @Test
  public void fixedIdsResolveToTheirResources() {
    Context context = RuntimeEnvironment.getApplication();
    // The test compares the entry name, not the text, so a change of wording or translation does
    // not fail this check.
    assertEquals("finish_chapter_notification_title",
        context.getResources().getResourceEntryName(StringResources.finish_chapter_notification_title));
    assertNotNull(context.getDrawable(DrawableIds.ic_notification_dictionary));
    // The array must have exactly seven entries.
    assertEquals(7, context.getResources().getStringArray(ArrayRes.learning_goal_stat_days).length);
  }
}
