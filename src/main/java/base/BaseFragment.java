/*
 * Base of the app's screens. It holds the host, typed as A, from onAttach to onDetach, and the
 * binding, typed as B, from onCreateView to onDestroyView. Subclasses supply inflateBinding, and
 * its root becomes the fragment's view. Outside the view's life, getBinding returns null and
 * requireBinding throws, naming the screen through getTitle.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.navigation.TitledFragment;
import host.HostActivity;

/**
 * A screen of host A whose views come from binding B: inflated in onCreateView, dropped in
 * onDestroyView.
 */
public abstract class BaseFragment<A extends HostActivity, B extends ViewBinding> extends Fragment implements TitledFragment {
    /** The host while attached, else null. */
    public A activity;
    private B binding;

    public abstract ViewBinding inflateBinding();

    public B getBinding() {
        return binding;
    }

    public B requireBinding() {
        if (binding == null) {
            throw new IllegalStateException("The binding of " + getTitle() + " is used outside its view's life");
        }
        return binding;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast only checks HostActivity; a host of the wrong subtype fails later, where A is
        // used.
        activity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unchecked: inflateBinding must return the subclass's own binding type.
        binding = (B) inflateBinding();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the binding holds no views while the fragment outlives its view, as on the
        // back stack.
        binding = null;
    }
}
