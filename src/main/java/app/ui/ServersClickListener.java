package app.ui;

import android.view.View;

import com.ashopway.blazevpn.activities.MainActivity;

import bindings.ServersBinding;

/**
 * One listener class for two MainFragment buttons: caseIndex 0 navigates back, and any other value
 * reloads the server list.
 */
public final class ServersClickListener implements View.OnClickListener {
  public final int caseIndex;
  public final MainFragment owner;

  @Override
  public final void onClick(View v) {
    switch (this.caseIndex) {
      case 0:
        {
          MainActivity activity = (MainActivity) owner.activity;
          // With no activity attached the click does nothing.
          if (activity != null) {
            MainActivity.navigateBack(activity, false, 3);
          }
          return;
        }
      default:
        {
          ag.d_2.a.a("Update servers");
          // The refresh button becomes INVISIBLE, so it takes no clicks until
          // ServerUpdateCoroutine makes it visible again.
          View loadingServers = ((ServersBinding) owner.getBinding()).loadingServers;
          loadingServers.setVisibility(View.VISIBLE);
          View serversList = ((ServersBinding) owner.getBinding()).serversList;
          serversList.setVisibility(View.GONE);
          View refresh = ((ServersBinding) owner.getBinding()).refresh;
          refresh.setVisibility(View.INVISIBLE);
          bb.k_2.t(m6.z_2.k(owner.y()), pe.d0_2.b, new ServersCoroutine(owner, null), 2);
          return;
        }
    }
  }

  public ServersClickListener(final MainFragment owner, final int caseIndex) {
    this.caseIndex = caseIndex;
    this.owner = owner;
  }
}
