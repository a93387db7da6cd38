/* Stands in for the host server's callback that only says the call is over. */
package org.fenlario.header.core;

public abstract class NoErrorCompletion extends AbstractCompletion {
    public NoErrorCompletion(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public NoErrorCompletion() {
        super(null);
    }

    public abstract void done();
}
