/*
 * Animates a drawable's tint through HSV space. On each ValueAnimator frame, hue, saturation and
 * value are set to start plus fraction times delta, and the drawable is tinted with the result.
 * The three arrays come from the caller, and outColor is overwritten in place on every frame.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

// Interpolates an HSV color from start by delta and tints the drawable with it.
public final class ColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   public final float[] outColor;
   public final float[] startColors;
   public final float[] deltaColors;
   public final Drawable drawable;

   @Override
   public final void onAnimationUpdate(ValueAnimator it) {
      float[] outColor = this.outColor;
      float[] startColors = this.startColors;
      float[] deltaColors = this.deltaColors;
      float start = startColors[0];
      float delta = deltaColors[0];
      outColor[0] = it.getAnimatedFraction() * delta + start;
      start = startColors[1];
      delta = deltaColors[1];
      outColor[1] = it.getAnimatedFraction() * delta + start;
      start = startColors[2];
      delta = deltaColors[2];
      outColor[2] = it.getAnimatedFraction() * delta + start;
      DrawableCompat.setTint(this.drawable, Color.HSVToColor(outColor));
   }

   public ColorAnimatorListener(float[] outColor, float[] startColors, float[] deltaColors, Drawable drawable) {
      this.outColor = outColor;
      this.startColors = startColors;
      this.deltaColors = deltaColors;
      this.drawable = drawable;
   }
}
