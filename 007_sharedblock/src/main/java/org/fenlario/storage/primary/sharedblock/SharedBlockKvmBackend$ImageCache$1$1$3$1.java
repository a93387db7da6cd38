/*
 * Completion for a create-image-cache-from-volume reply. On success it stores the reply's
 * actualSize on the enclosing object, where the save-db flow reads it for setSize, and then
 * advances the trigger. On failure it fails the trigger with the same error.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$ImageCache$1$1$3$1 extends ReturnValueCompletion<SharedBlockKvmCommands.CreateImageCacheFromVolumeRsp> {
    @Override
    public void success(SharedBlockKvmCommands.CreateImageCacheFromVolumeRsp rsp) {
        // Set before next(), so the size is in place before the following flow runs.
        this.this$4.this$3.actualSize = rsp.actualSize;
        this.trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.trigger.fail(errorCode);
    }

    final SharedBlockKvmBackend$ImageCache$1$1$3 this$4;
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$ImageCache$1$1$3$1(SharedBlockKvmBackend$ImageCache$1$1$3 outer, AsyncBackup backup, AsyncBackup[] relatedBackups, FlowTrigger flowTrigger) {
        super(backup, relatedBackups);
        this.this$4 = outer;
        this.trigger = flowTrigger;
    }
}
