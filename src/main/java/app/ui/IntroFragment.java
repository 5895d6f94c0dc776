/*
 * Builds the intro screen and routes its buttons. inflateBinding inflates fragment_intro and walks
 * a chain of lookups, throwing on the first required view that is absent. It keeps only the four
 * views that take clicks. onViewCreated gives each of them an IntroClickListener with its own case
 * index, and that listener either navigates inside IntroActivity or closes the app's tasks.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ashopway.blazevpn.R;
import com.ashopway.blazevpn.activities.IntroActivity;

import androidx.viewbinding.ViewBinding;

import base.BaseFragment;
import bindings.IntroBinding;
import bindings.ViewBinder;

public final class IntroFragment extends BaseFragment<IntroActivity, IntroBinding> {
  public final String fragmentTag = "IntroFragment";

  @Override public final ViewBinding inflateBinding() {
    View view = requireActivity().getLayoutInflater().inflate(R.layout.fragment_intro, null, false);
    // id is reassigned before each lookup, so the exception reports exactly the view that broke
    // the chain. If logo is absent, the message names R.id.logo.
    int id = R.id.agree_label;
    if ((AppCompatTextView) ViewBinder.findChildViewById(view, R.id.agree_label) != null) {
      id = R.id.app_info;
      if ((AppCompatTextView) ViewBinder.findChildViewById(view, R.id.app_info) != null) {
        id = R.id.close;
        AppCompatButton close = (AppCompatButton) ViewBinder.findChildViewById(view, R.id.close);
        if (close != null) {
          id = R.id.continueToApp;
          AppCompatButton continueToApp = (AppCompatButton) ViewBinder.findChildViewById(view, R.id.continueToApp);
          if (continueToApp != null) {
            // guideline_middle is looked up but not checked, so a layout without it still binds.
            Guideline guideline = (Guideline) ViewBinder.findChildViewById(view, R.id.guideline_middle);
            id = R.id.logo;
            if ((AppCompatImageView) ViewBinder.findChildViewById(view, R.id.logo) != null) {
              id = R.id.privacyInnerLayout;
              LinearLayout privacyInnerLayout = (LinearLayout) ViewBinder.findChildViewById(view, R.id.privacyInnerLayout);
              if (privacyInnerLayout != null) {
                id = R.id.privacyLayout;
                if ((CardView) ViewBinder.findChildViewById(view, R.id.privacyLayout) != null) {
                  id = R.id.termsInnerLayout;
                  LinearLayout termsInnerLayout = (LinearLayout) ViewBinder.findChildViewById(view, R.id.termsInnerLayout);
                  if (termsInnerLayout != null) {
                    id = R.id.termsLayout;
                    if ((CardView) ViewBinder.findChildViewById(view, R.id.termsLayout) != null) {
                      // agree_label, app_info, logo, privacyLayout and termsLayout are required to
                      // exist but only the clickable views are stored. The root must be a
                      // ConstraintLayout or the cast throws.
                      return new IntroBinding((ConstraintLayout) view, close, continueToApp, privacyInnerLayout,
                          termsInnerLayout);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * The listeners are set on the inner layouts, not on the surrounding cards. Indices 0 to 3 map
   * to continue, privacy, terms and close in IntroClickListener.
   */
  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    ((IntroBinding) getBinding()).continueToApp.setOnClickListener(new IntroClickListener(this, 0));
    ((IntroBinding) getBinding()).privacyInnerLayout.setOnClickListener(new IntroClickListener(this, 1));
    ((IntroBinding) getBinding()).termsInnerLayout.setOnClickListener(new IntroClickListener(this, 2));
    ((IntroBinding) getBinding()).close.setOnClickListener(new IntroClickListener(this, 3));
  }

  @Override
  public final String getTitle() {
    return fragmentTag;
  }

  @Override
  public final int getTitleResId() {
    return 0;
  }
}
