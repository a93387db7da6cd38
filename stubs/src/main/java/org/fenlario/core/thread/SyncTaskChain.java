/* Stands in for the host server's handle that a chained task calls to let the next task of its queue run. */
package org.fenlario.core.thread;

public interface SyncTaskChain {
    void next();
}
