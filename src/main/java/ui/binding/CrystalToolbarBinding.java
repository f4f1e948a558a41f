/*
 * Binds an already inflated toolbar layout by finding four required child views by id and holding
 * them, with the root, in final fields. bind stops at the first lookup that returns null and
 * throws a NullPointerException naming that id's resource; otherwise it builds the binding.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

public final class CrystalToolbarBinding implements ViewBinding {
    @NonNull
    public final ImageView diamondIcon;

    /**
     * Private and reachable only through getRoot, which returns it as the ViewBinding root.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvCrystalCount;

    private CrystalToolbarBinding(@NonNull ConstraintLayout root, @NonNull ImageView diamondIcon,
            @NonNull Toolbar toolbar, @NonNull TextView tvBack, @NonNull TextView tvCrystalCount) {
        this.root = root;
        this.diamondIcon = diamondIcon;
        this.toolbar = toolbar;
        this.tvBack = tvBack;
        this.tvCrystalCount = tvCrystalCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CrystalToolbarBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // The labeled block lets any failed lookup jump past the return straight to the error path
        // with id still holding the failed id; a missing toolbar, for example, leaves id equal to
        // ResourceIds.toolbar.
        missingId: {
            id = ResourceIds.diamondIcon;
            ImageView diamondIcon = ViewBindings.findChildViewById(rootView, id);
            if (diamondIcon == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.tvBack;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = ResourceIds.tvCrystalCount;
            TextView tvCrystalCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCrystalCount == null) {
                break missingId;
            }

            // rootView itself must be a ConstraintLayout, or this cast throws ClassCastException
            // even when all four children were found.
            return new CrystalToolbarBinding((ConstraintLayout) rootView, diamondIcon, toolbar,
                    tvBack, tvCrystalCount);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
