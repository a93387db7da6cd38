package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Completion of the image cache made from a volume: the size the agent reports becomes the
 * cache's size (the save-db flow reads it), then the flow goes on.
 */
class SharedBlockKvmBackend$ImageCache$1$1$2$1 extends ReturnValueCompletion<SharedBlockKvmCommands.CreateImageCacheFromVolumeRsp> {
    final SharedBlockKvmBackend$ImageCache$1$1$2 this$4;
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$ImageCache$1$1$2$1(SharedBlockKvmBackend$ImageCache$1$1$2 outer, AsyncBackup backup, AsyncBackup[] relatedBackups, FlowTrigger flowTrigger) {
        super(backup, relatedBackups);
        this.this$4 = outer;
        this.trigger = flowTrigger;
    }

    @Override
    public void success(SharedBlockKvmCommands.CreateImageCacheFromVolumeRsp rsp) {
        this.this$4.this$3.actualSize = rsp.actualSize;
        this.trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.trigger.fail(errorCode);
    }
}
