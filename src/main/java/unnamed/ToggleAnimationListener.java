package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ToggleAnimationListener extends AnimatorListenerAdapter
{
    public final ToggleView owner;

    public ToggleAnimationListener(ToggleView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        /* apply the checked state once this animation has ended */
        owner.checkableView.setChecked(owner.checked);

        /* then start the next animation */
        owner.nextAnimator.start();
    }
}
