package listeners;

import forms.LoadedForm;

/** Stand-in for the consent SDK's form-loaded listener. */
public interface LoadSuccessListener {
    void onAdLoaded(LoadedForm form);
}
