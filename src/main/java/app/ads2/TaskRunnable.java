package app.ads2;

import d5.AdServices;

/** Sends a request, in the given mode, once its consent gate has passed. */
public final class TaskRunnable implements Runnable {
    public final AdRequest request;
    public final int mode;

    public TaskRunnable(AdRequest request, int mode) {
        this.request = request;
        this.mode = mode;
    }

    @Override
    public void run() {
        AdServices.INSTANCE.send(request.adUnitId, mode);
    }
}
