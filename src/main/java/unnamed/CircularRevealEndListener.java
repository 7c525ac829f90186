/*
 * Opens a circular reveal fully once its animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.transformation.FabTransformationBehavior;

/**
 * Listener to update CircularReveal properties on an animation.
 */
public class CircularRevealEndListener extends AnimatorListenerAdapter {
  public final CircularRevealWidget circularReveal;

  public CircularRevealEndListener(
      FabTransformationBehavior fabTransformationBehavior,
      CircularRevealWidget circularReveal) {
    this.circularReveal = circularReveal;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    CircularRevealWidget.RevealInfo circularRevealInfo = circularReveal.getRevealInfo();
    // Float.MAX_VALUE makes the reveal radius larger than any view, so the reveal no longer clips
    // the view's content.
    circularRevealInfo.radius = Float.MAX_VALUE;
    circularReveal.setRevealInfo(circularRevealInfo);
  }
}
