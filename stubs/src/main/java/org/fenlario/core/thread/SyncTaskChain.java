/* Stands in for the host server's handle that a chained task calls to let the next task of its queue run. */
package org.fenlario.core.thread;

public interface SyncTaskChain extends org.fenlario.header.core.AsyncBackup {
    void next();
}
