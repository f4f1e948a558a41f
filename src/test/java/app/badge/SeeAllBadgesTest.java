/*
 * Binds two badges through BadgesAdapter into rows built by hand and checks each row's count text
 * and action label, then clicks both actions. Each click reaches the callback, which records a
 * tagged string. The final assertion therefore checks which method ran and in what order.
 */
package app.badge;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import normeno.learning.data.remote.dto.question.Badge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ui.binding.SeeAllBadgesItemBinding;

/** "See all badges": an earned badge shows its count and offers sharing, a locked one details. */
@RunWith(RobolectricTestRunner.class)
public class SeeAllBadgesTest {
  @Test
  public void earnedBadgeSharesAndLockedBadgeShowsDetails() {
    Context context = RuntimeEnvironment.getApplication();
    Badge earned = new Badge("b1", "Early bird", null, null, "Study before 8", null);
    Badge locked = new Badge("b2", "Night owl", null, null, "Study after 22", null);
    List<String> calls = new ArrayList<>();
    BadgesAdapter adapter = new BadgesAdapter(new BadgeItemClickCallback() {
      @Override public void onSeeDetails(Badge item) { calls.add("details " + item.getId()); }
      @Override public void onShareAchievement(Badge item) { calls.add("share " + item.getId()); }
    });
    // The count argument separates the cases: 3 for the earned badge, null for the locked one.
    adapter.submitList(Arrays.asList(new BadgesUiModel(earned, 3), new BadgesUiModel(locked, null)));
    FrameLayout parent = new FrameLayout(context);

    BadgeViewHolder first = adapter.onCreateViewHolder(parent, 0);
    adapter.onBindViewHolder(first, 0);
    // bind reuses the holder's item view to reach its children by id.
    SeeAllBadgesItemBinding row = SeeAllBadgesItemBinding.bind(first.itemView);
    assertEquals(View.VISIBLE, row.countText.getVisibility());
    // The count carries a × prefix, so 3 shows as "×3".
    assertEquals("×3", row.countText.getText().toString());
    assertEquals("Share", row.detailsText.getText().toString());
    // On the earned row this click goes to onShareAchievement.
    row.detailsText.performClick();

    BadgeViewHolder second = adapter.onCreateViewHolder(parent, 1);
    adapter.onBindViewHolder(second, 1);
    SeeAllBadgesItemBinding lockedRow = SeeAllBadgesItemBinding.bind(second.itemView);
    // A null count hides the count view.
    assertEquals(View.GONE, lockedRow.countText.getVisibility());
    assertEquals("View details", lockedRow.detailsText.getText().toString());
    lockedRow.detailsText.performClick();

    // Exactly two calls arrive, share then details, in click order.
    assertEquals(Arrays.asList("share b1", "details b2"), calls);
  }
}
