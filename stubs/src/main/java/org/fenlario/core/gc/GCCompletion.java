/* Stands in for the host server's garbage-collector completion: a run succeeds (the collector is
 * done), fails (it waits for the next trigger) or cancels (it is dropped). */
package org.fenlario.core.gc;

import org.fenlario.header.errorcode.ErrorCode;

public abstract class GCCompletion implements org.fenlario.header.core.AsyncBackup {
    public abstract void success();

    public abstract void fail(ErrorCode err);

    public abstract void cancel();
}
