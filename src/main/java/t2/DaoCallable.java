package t2;

import java.util.concurrent.Callable;

import dao.NotificationDao;

/** The follow-up once the notifications are shown: all of them count as read. */
public final class DaoCallable implements Callable<Integer> {
    public final int kind;
    public final NotificationDao ns;

    public DaoCallable(int kind, NotificationDao ns) {
        this.kind = kind;
        this.ns = ns;
    }

    @Override
    public Integer call() {
        return ns.db.compileStatement("UPDATE notifications SET read = 1 WHERE read = 0").executeUpdateDelete();
    }
}
