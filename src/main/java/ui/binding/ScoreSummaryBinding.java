/*
 * Abstract data-binding base that holds ten view references for a score summary layout. A concrete
 * subclass supplies every reference through the protected constructor. The binding component, root
 * and local field count go straight to ViewDataBinding.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ScoreSummaryBinding extends ViewDataBinding{
    public final ConstraintLayout rootLayout;
    public final View topView;
    public final View bottomView;
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;

    protected ScoreSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ConstraintLayout rootLayout,
                                  View topView,
                                  View bottomView,
                                  TextView titleText,
                                  ImageView iconImage,
                                  TextView firstText,
                                  TextView secondText,
                                  TextView thirdText,
                                  TextView fourthText,
                                  TextView fifthText) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);

        // rootLayout is stored as its own field, separate from the _root view passed to the base
        // class.
        this.rootLayout = rootLayout;
        this.topView = topView;
        this.bottomView = bottomView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }
}
