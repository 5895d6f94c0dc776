/*
 * Shows the first-run loading screen. inflateBinding checks the required views and wraps them in a
 * ConnectBinding. onViewCreated wires the button to ActionClickListener case 2 and calls
 * showLoading. showLoading reveals the spinner, shows the first-load text and starts
 * FirstLoadCoroutine off the main thread. The static getBinding gives code holding only a fragment
 * reference access to the same binding.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ashopway.blazevpn.R;
import com.ashopway.blazevpn.activities.IntroActivity;

import androidx.viewbinding.ViewBinding;

import base.BaseFragment;
import bindings.ConnectBinding;
import bindings.ViewBinder;
import kotlinx.coroutines.Dispatchers;
import listeners.ActionClickListener;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

public final class FirstLoadFragment extends BaseFragment<IntroActivity, ConnectBinding> {
  public boolean loaded;
  public final String fragmentTag = "FirstLoadFragment";

  @Override public final ViewBinding inflateBinding() {
    View view = requireActivity().getLayoutInflater().inflate(R.layout.fragment_first_load, null, false);
    // id always holds the view currently being checked, so the exception below names the first one
    // missing. For example, if retry is absent, id is R.id.retry when the chain falls through.
    // intro_prompt must exist but is not kept in the binding.
    int id = R.id.intro_prompt;
    if ((AppCompatTextView) ViewBinder.findChildViewById(view, R.id.intro_prompt) != null) {
      id = R.id.loading;
      ProgressBar loading = (ProgressBar) ViewBinder.findChildViewById(view, R.id.loading);
      if (loading != null) {
        id = R.id.retry;
        AppCompatButton retry = (AppCompatButton) ViewBinder.findChildViewById(view, R.id.retry);
        if (retry != null) {
          id = R.id.tvLog;
          AppCompatTextView tvLog = (AppCompatTextView) ViewBinder.findChildViewById(view, R.id.tvLog);
          if (tvLog != null) {
            return new ConnectBinding((ConstraintLayout) view, loading, retry, tvLog);
          }
        }
      }
    }
    // Reached only when a required lookup returned null.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Runs after inflateBinding, so the binding fields read here are already non-null.
   */
  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    ((ConnectBinding) getBinding()).button.setOnClickListener(new ActionClickListener(2, this));
    showLoading();
  }

  public final void showLoading() {
    View loading = ((ConnectBinding) getBinding()).loading;
    loading.setVisibility(View.VISIBLE);
    ((ConnectBinding) getBinding()).tvLog.setText(getString(R.string.first_time_load));
    // Launched in the view lifecycle scope on the IO dispatcher, so the coroutine is cancelled
    // when the fragment's view is destroyed. getViewLifecycleOwner throws if no view exists yet,
    // so showLoading must only be called after the view is created.
    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FirstLoadCoroutine(this, null));
  }

  public static final ConnectBinding getBinding(FirstLoadFragment fragment) {
    return (ConnectBinding) fragment.getBinding();
  }

  @Override
  public final String getTitle() {
    return fragmentTag;
  }

  @Override
  public final int getTitleResId() {
    // Returns 0 instead of a string resource id; the title comes only from getTitle.
    return 0;
  }
}
