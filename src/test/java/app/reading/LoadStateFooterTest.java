/*
 * Builds the load-state adapter's row once and binds it in turn to Loading, Error and NotLoading,
 * checking which of the spinner, retry button and error message show each time. Because the same
 * holder is rebound, each bind must also hide what the previous state showed. A click on retry
 * must call the callback given to the adapter.
 */
package app.reading;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import androidx.paging.LoadState;
import app.resources.ResourceIds;
import java.io.IOException;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The load-state row under the paged reading list and leaderboard: spinner, error and retry. */
@RunWith(RobolectricTestRunner.class)
public class LoadStateFooterTest {
  @Test
  public void rowFollowsTheLoadStateAndRetries() {
    // A one-element array, because the lambda can only capture an effectively final local; its
    // element counts the calls.
    int[] retries = {0};
    // The callback is a Kotlin function returning Unit, so Java returns `Unit.INSTANCE`.
    LoadStateAdapter adapter = new LoadStateAdapter(() -> {
      retries[0]++;
      return Unit.INSTANCE;
    });
    FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
    LoadStateViewHolder holder = adapter.onCreateViewHolder(parent, LoadState.Loading.INSTANCE);
    View row = holder.itemView;
    View progress = row.findViewById(ResourceIds.progress_bar);
    View retry = row.findViewById(ResourceIds.retry_button);
    View error = row.findViewById(ResourceIds.error_msg);

    adapter.onBindViewHolder(holder, LoadState.Loading.INSTANCE);
    assertEquals(View.VISIBLE, progress.getVisibility());
    assertEquals(View.GONE, retry.getVisibility());
    assertEquals(View.GONE, error.getVisibility());

    adapter.onBindViewHolder(holder, new LoadState.Error(new IOException("offline")));
    assertEquals(View.GONE, progress.getVisibility());
    assertEquals(View.VISIBLE, retry.getVisibility());
    assertEquals(View.VISIBLE, error.getVisibility());
    // One click must give exactly one call.
    retry.performClick();
    assertEquals(1, retries[0]);

    // `NotLoading(true)`, the end of the list reached, hides all three views.
    adapter.onBindViewHolder(holder, new LoadState.NotLoading(true));
    assertEquals(View.GONE, progress.getVisibility());
    assertEquals(View.GONE, retry.getVisibility());
    assertEquals(View.GONE, error.getVisibility());
  }
}
