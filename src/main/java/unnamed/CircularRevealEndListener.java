package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

/**
 * Listener to update CircularReveal properties on an animation.
 */
public class CircularRevealEndListener extends AnimatorListenerAdapter {
  public final RevealWidget circularReveal;

  public CircularRevealEndListener(
      FabTransformationBehavior fabTransformationBehavior,
      RevealWidget circularReveal) {
    this.circularReveal = circularReveal;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    RevealWidget.RevealState circularRevealInfo = circularReveal.getRevealInfo();
    circularRevealInfo.radius = Float.MAX_VALUE;
    circularReveal.setRevealInfo(circularRevealInfo);
  }
}
