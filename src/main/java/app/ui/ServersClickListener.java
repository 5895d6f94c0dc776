/*
 * Handles the back and refresh clicks of MainFragment. Case 0 navigates back through MainActivity.
 * Any other index switches the screen into a loading state and starts ServersCoroutine on the IO
 * dispatcher within the view lifecycle, which is cancelled when the view is destroyed.
 */
package app.ui;

import android.view.View;

import com.ashopway.blazevpn.activities.MainActivity;

import bindings.ServersBinding;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import timber.log.Timber;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ServersClickListener implements View.OnClickListener {
  public final int caseIndex;
  public final MainFragment owner;

  @Override
  public final void onClick(View v) {
    switch (this.caseIndex) {
      case 0:
        {
          MainActivity activity = (MainActivity) owner.activity;
          if (activity != null) {
            MainActivity.navigateBack(activity, false, 3);
          }
          return;
        }
      default:
        {
          Timber.d("Update servers");
          View loadingServers = ((ServersBinding) owner.getBinding()).loadingServers;
          loadingServers.setVisibility(View.VISIBLE);
          View serversList = ((ServersBinding) owner.getBinding()).serversList;
          serversList.setVisibility(View.GONE);
          View refresh = ((ServersBinding) owner.getBinding()).refresh;
          // INVISIBLE keeps the refresh button's layout space, so neighbouring views do not shift
          // while loading. The spinner, list and button here are set to the opposite of the states
          // ServerUpdateCoroutine restores.
          refresh.setVisibility(View.INVISIBLE);
          BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner.getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ServersCoroutine(owner, null));
          return;
        }
    }
  }

  public ServersClickListener(final MainFragment owner, final int caseIndex) {
    this.caseIndex = caseIndex;
    this.owner = owner;
  }
}
