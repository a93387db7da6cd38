/* Stands in for the host server's callback that only says the call is over. */
package org.fenlario.header.core;

public abstract class NoErrorCompletion extends AbstractCompletion {
    public NoErrorCompletion(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public NoErrorCompletion(AsyncBackup[] backups) {
        super(backups.length == 0 ? null : backups[0], backups.length < 2 ? new AsyncBackup[0] : java.util.Arrays.copyOfRange(backups, 1, backups.length));
    }

    public NoErrorCompletion() {
        super(null);
    }

    public abstract void done();
}
