/*
 * Completion for the image-cache download: any success, whatever string it carries, advances the
 * flow, and a failure fails it with the unchanged error code.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$9$1$2$1 extends ReturnValueCompletion<String> {
    final MiniStorageKvmBackend$9$1$2 this$3;
    private final FlowTrigger flowTrigger;

    MiniStorageKvmBackend$9$1$2$1(MiniStorageKvmBackend$9$1$2 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.this$3 = outer;
        flowTrigger = trigger;
    }

    @Override
    public void success(String returnValue) {
        // The returned string is ignored.
        flowTrigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        flowTrigger.fail(errorCode);
    }

}
