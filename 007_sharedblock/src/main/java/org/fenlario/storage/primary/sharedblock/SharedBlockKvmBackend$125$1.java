/*
 * Completion that maps backend success to trigger next and failure to trigger fail. It calls the
 * stored trigger directly, with no thread-context or async-backup advice around either callback.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$125$1
extends Completion {
    final SharedBlockKvmBackend$125 handler;
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$125$1(SharedBlockKvmBackend$125 volumesDoneHandler, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArray);
        this.handler = volumesDoneHandler;
        // The trigger is the only state the callbacks use; each call forwards exactly once per
        // invocation.
        this.trigger = flowTrigger;
    }

    @Override
    public void success() {
        this.trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.trigger.fail(errorCode);
    }
}
