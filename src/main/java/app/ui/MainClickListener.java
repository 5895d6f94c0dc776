/*
 * Routes the clicks of ServersFragment by caseIndex. Cases 0 and 1 both delegate to handleClick.
 * Case 2 prepares ads and replaces the screen with a MainFragment that carries the current server.
 * Case 3 toggles the info panel. Any other index offers extra time in exchange for a rewarded ad,
 * either by loading one or by asking the user through a dialog.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;

import com.ashopway.blazevpn.R;
import com.ashopway.blazevpn.activities.MainActivity;
import com.ashopway.blazevpn.helpers.AdsManager;
import com.ashopway.blazevpn.services.VPNService;
import com.google.android.gms.internal.ads.rp;
import com.google.android.gms.internal.measurement.o3_2;

import app.ads.AdDialogAction;
import ads.AdDialogClickListener;
import app.ads.ShowFlowCallback;
import bindings.MainBinding;

public final class MainClickListener implements View.OnClickListener {
   public final int caseIndex;
   public final ServersFragment owner;

   @Override
   public final void onClick(View v) {
      switch(this.caseIndex) {
      case 0:
         owner.handleClick();
         return;
      case 1:
         owner.handleClick();
         return;
      case 2:
         {
            MainActivity it = (MainActivity) owner.activity;
            if (it != null) {
               // Ad preparation runs before the fragment swap and is skipped when the fragment has
               // no activity.
               AdsManager.getInstance().prepare(it);
            }

            MainFragment frag = new MainFragment();
            Bundle args = new Bundle();
            String key = o3_2.p(-267528772139980L);
            VPNService vpnService = owner.vpnService;
            // The server is null when no VPNService is bound, so MainFragment must accept a
            // missing value under this key.
            args.putSerializable(key, vpnService != null ? vpnService.currentServer : null);
            frag.setArguments(args);
            MainActivity activity = (MainActivity) owner.activity;
            if (activity != null) {
               activity.replaceFragment(frag, false);
            }
            return;
         }
      case 3:
         {
            View info = ((MainBinding) owner.getBinding()).infoLayout.content;
            // The panel's current visibility decides the direction: a visible panel is hidden
            // through hideInfo, otherwise it is shown here.
            boolean infoVisible = info.getVisibility() == View.VISIBLE;

            if (infoVisible) {
               owner.hideInfo();
            } else {
               View shownInfo = ((MainBinding) owner.getBinding()).infoLayout.content;
               shownInfo.setVisibility(View.VISIBLE);
               AppCompatImageButton infoButton = ((MainBinding) owner.getBinding()).infoButton;
               // The info button is null-checked because the binding allows it to be absent; the
               // panel itself is used without a check.
               if (infoButton != null) {
                  infoButton.setImageResource(R.drawable.ic_baseline_close_24);
               }

               View infoButtonView = ((MainBinding) owner.getBinding()).infoButton;
               if (infoButtonView != null) {
                  infoButtonView.setContentDescription(owner.getString(R.string.open_info_description));
               }
            }
            return;
         }
      default:
         {
            MainActivity activity = (MainActivity) owner.activity;
            if (activity != null) {
               // This task is what runs once a reward is granted, whether the ad is loaded now or
               // was already available.
               VpnTimerTask onRewarded = new VpnTimerTask(owner, 1);
               AdsManager manager = AdsManager.getInstance();
               rp rewardedAd = manager.rewardedAd;
               // With no ad loaded, the tap only starts loading and no dialog appears. With a
               // loaded ad, its show callback is set first so the later show uses this activity
               // and task.
               if (rewardedAd == null) {
                  manager.loadRewardedAd(activity, onRewarded);
               } else {
                  rewardedAd.c.z = new ShowFlowCallback(manager, activity, onRewarded);
                  AdDialogAction action = new AdDialogAction(manager, activity, onRewarded, 0);
                  AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                  dialog.setTitle(R.string.more_time);
                  // The message is formatted with 15 as its argument.
                  String message = activity.getString(R.string.more_time_dialog_message, Integer.valueOf(15));
                  dialog.setMessage(message);
                  // Not cancelable, so back presses and outside taps are ignored. Cancel has a
                  // null listener and only dismisses the dialog. OK runs the action through
                  // AdDialogClickListener case 1.
                  dialog.setCancelable(false);
                  dialog.setPositiveButton(android.R.string.ok, new AdDialogClickListener(action, 1));
                  dialog.setNegativeButton(android.R.string.cancel, null);
                  dialog.show();
               }
            }
            return;
         }
      }
   }

   public MainClickListener(final ServersFragment owner, final int caseIndex) {
      this.caseIndex = caseIndex;
      this.owner = owner;
   }
}
