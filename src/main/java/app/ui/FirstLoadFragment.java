package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ashopway.blazevpn.R;
import com.ashopway.blazevpn.activities.IntroActivity;

import base.BaseFragment;
import bindings.ConnectBinding;
import listeners.ActionClickListener;

/**
 * Intro-flow screen that shows a progress state and starts the first-load coroutine as soon as its
 * view is created.
 */
public final class FirstLoadFragment extends BaseFragment<IntroActivity, ConnectBinding> {
  public static final int COMPANION_STUB = 0;
  public boolean loaded;
  public final String fragmentTag = "FirstLoadFragment";

  @Override public final e2.a_2 inflateBinding() {
    View view = W().getLayoutInflater().inflate(R.layout.fragment_first_load, null, false);
    // id always holds the view being checked, so the exception below names the first missing one;
    // if loading is absent, it reports R.id.loading.
    int id = R.id.intro_prompt;
    // intro_prompt must exist but is not kept in the binding.
    if ((AppCompatTextView) m6.z_2.i(view, R.id.intro_prompt) != null) {
      id = R.id.loading;
      ProgressBar loading = (ProgressBar) m6.z_2.i(view, R.id.loading);
      if (loading != null) {
        id = R.id.retry;
        AppCompatButton retry = (AppCompatButton) m6.z_2.i(view, R.id.retry);
        if (retry != null) {
          id = R.id.tvLog;
          AppCompatTextView tvLog = (AppCompatTextView) m6.z_2.i(view, R.id.tvLog);
          if (tvLog != null) {
            return new ConnectBinding((ConstraintLayout) view, loading, retry, tvLog);
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override public final void S(View view, Bundle savedInstanceState) {
    ((ConnectBinding) getBinding()).retry.setOnClickListener(new ActionClickListener(2, this));
    // Loading starts on view creation, without waiting for a retry click.
    showLoading();
  }

  public final void showLoading() {
    View loading = ((ConnectBinding) getBinding()).loading;
    loading.setVisibility(View.VISIBLE);
    ((ConnectBinding) getBinding()).tvLog.setText(v(R.string.first_time_load));
    bb.k_2.t(m6.z_2.k(y()), pe.d0_2.b, new FirstLoadCoroutine(this, null), 2);
  }

  /**
   * Gives code outside the fragment the binding already typed as ConnectBinding.
   */
  public static final ConnectBinding bindingOf(FirstLoadFragment fragment) {
    return (ConnectBinding) fragment.getBinding();
  }

  @Override
  public final String getTag() {
    return fragmentTag;
  }

  @Override
  public final int getTitleResId() {
    return 0;
  }
}
