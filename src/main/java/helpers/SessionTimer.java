package helpers;

/** Counts a VPN session down to its end time. */
public final class SessionTimer {
    public long endTime;
    public long remaining;
    public boolean finished;

    public SessionTimer(long now, long duration) {
        this.endTime = now + duration;
        this.remaining = duration;
    }

    /** Updates remaining from the clock; true once the session is over. */
    public boolean tick(long now) {
        remaining = Math.max(0, endTime - now);
        finished = remaining == 0;
        return finished;
    }
}
