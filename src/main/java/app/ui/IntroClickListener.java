/*
 * Handles every click on the intro screen with one class, choosing the action by caseIndex. Case 0
 * opens FirstLoadFragment. Cases 1 and 2 open PolicyFragment with a "type" argument of "privacy"
 * or "terms". Any other value calls finishAffinity on the activity. Each branch reads
 * owner.activity and does nothing when it is null.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ashopway.blazevpn.activities.IntroActivity;

public final class IntroClickListener implements View.OnClickListener {
  /**
   * Fixed at construction; IntroFragment passes 0 to 3 to match the four buttons it wires.
   */
  public final int caseIndex;
  public final IntroFragment owner;

  @Override
  public final void onClick(View v) {
    switch (this.caseIndex) {
      case 0:
        {
          IntroActivity activity = (IntroActivity) owner.activity;
          if (activity != null) {
            activity.showFragment(new FirstLoadFragment());
          }
          return;
        }
      case 1:
        {
          IntroActivity activity = (IntroActivity) owner.activity;
          if (activity != null) {
            PolicyFragment fragment = new PolicyFragment<>();
            Bundle args = new Bundle();
            args.putString("type", "privacy");
            fragment.setArguments(args);
            activity.showFragment(fragment);
          }
          return;
        }
      case 2:
        {
          IntroActivity activity = (IntroActivity) owner.activity;
          if (activity != null) {
            PolicyFragment fragment = new PolicyFragment<>();
            Bundle args = new Bundle();
            args.putString("type", "terms");
            fragment.setArguments(args);
            activity.showFragment(fragment);
          }
          return;
        }
      // Any index above 2, including 3 for the close button, lands here.
      default:
        {
          Activity activity = (IntroActivity) owner.activity;
          if (activity != null) {
            activity.finishAffinity();
          }
          return;
        }
    }
  }

  public IntroClickListener(final IntroFragment owner, final int caseIndex) {
    this.caseIndex = caseIndex;
    this.owner = owner;
  }
}
