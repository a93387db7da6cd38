/*
 * Bridges the end of a while loop to a future completion: when the loop reports done, the future
 * is completed with success.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class WhileDoneSuccessCompletion extends WhileDoneCompletion {
    private final FutureCompletion completion;

    WhileDoneSuccessCompletion(final AsyncBackup backup, final AsyncBackup[] backups, final FutureCompletion completion) {
        super(backup, backups);
        this.completion = completion;
    }

    @Override
    public void done(final ErrorCodeList errorCodeList) {
        // The error list is not read here; success is reported whatever it holds.
        completion.success();
    }
}
