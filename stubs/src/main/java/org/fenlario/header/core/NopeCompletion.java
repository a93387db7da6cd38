/* Stands in for the host server's completion that ignores the outcome. */
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCode;

public class NopeCompletion extends Completion {
    public NopeCompletion() {
        super(null);
    }

    public NopeCompletion(AsyncBackup[] backups) {
        super(null, backups);
    }

    @Override
    public void success() {
    }

    @Override
    public void fail(ErrorCode errorCode) {
    }
}
