package unnamed;

import android.animation.Animator;
import android.widget.Checkable;

/** A checkable view that takes its checked state once its animation ends, then plays the next one. */
public class ToggleView {
    public final Checkable checkableView;
    public boolean checked;
    public Animator nextAnimator;

    public ToggleView(Checkable checkableView) {
        this.checkableView = checkableView;
    }
}
