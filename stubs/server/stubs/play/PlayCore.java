/*
 * Stand-in for the Play Store's in-app update and in-app review services (no Play Store runs under Robolectric):
 * Robolectric shadows (robolectric.properties) of the two factories the app calls, AppUpdateManagerFactory and
 * ReviewManagerFactory, which hand out the fakes the Play libraries ship, one of each per application. The update
 * manager offers no update until a test's own call makes one available (appUpdate().setUpdateAvailable); the review
 * manager runs the review flow as the Play Store does, showing nothing, and keeps the flow it last launched.
 */
package stubs.play;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class PlayCore {
    private static Application application;
    private static FakeAppUpdateManager appUpdate;
    private static Review review;

    /** The update manager of the running application (each test's application has its own). */
    public static synchronized FakeAppUpdateManager appUpdate() {
        fresh();
        return appUpdate;
    }

    /** The review manager of the running application. */
    public static synchronized Review review() {
        fresh();
        return review;
    }

    private static void fresh() {
        Application now = RuntimeEnvironment.getApplication();
        if (application != now) {
            application = now;
            appUpdate = new FakeAppUpdateManager(now);
            review = new Review(now);
        }
    }

    /** The library's review fake, keeping the flow it last launched. */
    public static final class Review extends FakeReviewManager {
        public volatile Task<Void> launched;

        Review(Context context) {
            super(context);
        }

        @Override
        public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
            return launched = super.launchReviewFlow(activity, reviewInfo);
        }
    }

    @Implements(value = AppUpdateManagerFactory.class, isInAndroidSdk = false)
    public static final class UpdateFactory {
        @Implementation
        protected static AppUpdateManager create(Context context) {
            return appUpdate();
        }
    }

    @Implements(value = ReviewManagerFactory.class, isInAndroidSdk = false)
    public static final class ReviewFactory {
        @Implementation
        protected static ReviewManager create(Context context) {
            return review();
        }
    }
}
