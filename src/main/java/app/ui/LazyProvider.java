/*
 * Serves as a lazy initializer for MainFragment. Index 0 builds a ServerAdapter whose click
 * callback is ServerClickCallback case 6. Any other index returns the server DAO from the AppDB
 * instance.
 */
package app.ui;

import com.ashopway.blazevpn.data.db.AppDB;

import adapters.ServerAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import callbacks.ServerClickCallback;

public final class LazyProvider extends Lambda implements Function0 {
  public final int index;
  public final MainFragment owner;

  @Override
  public final Object invoke() {
    switch (this.index) {
      case 0:
        return new ServerAdapter(this.owner.requireContext(), new ServerClickCallback(6, this.owner));
      default:
        // requireContext throws when the fragment is detached, so both branches must only be
        // evaluated while it is attached.
        return AppDB.Companion.getInstance(this.owner.requireContext()).serverDao();
    }
  }

  public LazyProvider(final MainFragment owner, final int index) {
    // The zero passed here is the arity of the Function0 lambda.
    super(0);
    this.index = index;
    this.owner = owner;
  }
}
