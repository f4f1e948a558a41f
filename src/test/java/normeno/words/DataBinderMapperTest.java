/*
 * Inflates data-binding layouts through DataBindingUtil and through a generated inflate method,
 * and checks which binding classes come back. It then calls the app's DataBinderMapperImpl
 * directly with a root it tagged by hand. The test runs under a plain Application, so the app's
 * own start-up code does not run. The first two tests go through the whole lookup. The third uses
 * the app mapper alone and shows three things: it rejects a root tagged for another layout, it
 * returns null for a layout it doesn't hold, and it returns 0 for that layout's tag.
 */
package normeno.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.translate.ui.TranslateItemViewBinding;
import app.translate.ui.TranslateItemViewBindingImpl;
import ui.binding.CardBackBindingImpl;
import ui.binding.FrontTextBinding;
import ui.binding.LearningGridWordBindingImpl;

/** Data-binding layouts reach their binding classes through the app's mapper and the mappers it collects. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBinderMapperTest {

    private LayoutInflater inflater() {
        return LayoutInflater.from(RuntimeEnvironment.getApplication());
    }

    @Test
    public void learningLayoutIsBoundWithItsIncludesThroughTheAppMapper() {
        // There is no parent and no attach, so the row is inflated on its own. DataBindingUtil
        // chooses the binding class from the layout id.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater(), R.layout.learning_grid_word_row, null, false);

        assertTrue(binding instanceof LearningGridWordBindingImpl);
        LearningGridWordBindingImpl row = (LearningGridWordBindingImpl) binding;
        // Each included layout gets its own binding as a field of the row's binding. The front
        // text is checked only as its interface type, and the card back as its Impl class.
        assertTrue(row.includedGridWord instanceof FrontTextBinding);
        assertTrue(row.includedCardBack instanceof CardBackBindingImpl);
    }

    @Test
    public void translateCardIsBoundThroughTheLearningCoreMapper() {
        TranslateItemViewBinding binding = TranslateItemViewBinding.inflate(inflater(), null, false);

        assertTrue(binding instanceof TranslateItemViewBindingImpl);
        // getBinding on the root returns the same object, so inflate tagged the root with its
        // binding.
        assertEquals(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void rootTaggedForAnotherLayoutIsRefusedAndUnknownLayoutsAreLeftToOtherMappers() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View root = new FrameLayout(RuntimeEnvironment.getApplication());
        // A data-binding root carries a tag of the form "layout/<name>_0". This one names
        // fragment_search, so asking for fragment_home with it must throw.
        root.setTag("layout/fragment_search_0");
        try {
            mapper.getDataBinder(null, root, R.layout.fragment_home);
            fail("a root tagged for fragment_search was bound as fragment_home");
        } catch (IllegalArgumentException expected) {
            // The exception message names the layout that was asked for, here fragment_home.
            assertTrue(expected.getMessage().contains("fragment_home"));
        }

        // For a layout this mapper doesn't hold, the result is null, not an exception, even though
        // the tag doesn't match.
        assertNull(mapper.getDataBinder(null, root, R.layout.learning_grid_word_row));
        // getLayoutId maps a root tag back to its layout id. A tag for a layout outside this
        // mapper gives 0.
        assertEquals(R.layout.fragment_search, mapper.getLayoutId("layout/fragment_search_0"));
        assertEquals(0, mapper.getLayoutId("layout/learning_grid_word_row_0"));
    }
}
