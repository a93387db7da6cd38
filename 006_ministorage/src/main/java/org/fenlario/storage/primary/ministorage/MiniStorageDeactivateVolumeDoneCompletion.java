/*
 * Completion for a While loop that reduces the loop's collected errors to one outcome for the
 * wrapped Completion: the first error fails it, and no errors make it succeed. The gc reference is
 * stored but not read here.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class MiniStorageDeactivateVolumeDoneCompletion extends WhileDoneCompletion {
    private final MiniStorageDeactivateVolumeGC gc;
    private final Completion completion;
    MiniStorageDeactivateVolumeDoneCompletion(MiniStorageDeactivateVolumeGC gc, AsyncBackup parent,
                                              AsyncBackup[] backups, Completion completion
    ) {
        super(parent, backups);
        this.gc = gc;
        this.completion = completion;
    }

    @Override
    public void done(ErrorCodeList errList) {
        // Only the first cause is reported, and any later errors are dropped.
        if (!errList.getCauses().isEmpty()) {
            completion.fail(errList.getCauses().get(0));
        } else {
            completion.success();
        }
    }
}
