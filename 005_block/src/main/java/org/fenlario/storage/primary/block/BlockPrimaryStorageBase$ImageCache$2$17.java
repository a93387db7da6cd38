/*
 * An error handler for a flow chain that fails the captured ReturnValueCompletion with the error
 * code and then calls next() on the captured SyncTaskChain, so the chain can move on to its next
 * task. The public handle method first sets thread context through SetThreadContextAspect. It then
 * hands itself and its arguments to AsyncBackupAspect's around advice, whose closure reaches
 * handle_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$ImageCache$2$17 extends FlowErrorHandler {
    final BlockPrimaryStorageBase$ImageCache$2 this$2;
    private final ReturnValueCompletion val$completion;
    private final SyncTaskChain val$chain;

    BlockPrimaryStorageBase$ImageCache$2$17(BlockPrimaryStorageBase$ImageCache$2 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion returnValueCompletion, SyncTaskChain syncTaskChain) {
        this.this$2 = outer;
        this.val$completion = returnValueCompletion;
        this.val$chain = syncTaskChain;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the actual handling runs in handle_aroundBody0 through the AsyncBackup advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The array layout is the closure's contract: index 0 holds this handler, index 1 the
        // error code, index 2 the data map.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new BlockPrimaryStorageBase$ImageCache$2$17$AjcClosure1(args));
    }

    static final void handle_aroundBody0(BlockPrimaryStorageBase$ImageCache$2$17 ajc$this, ErrorCode errCode, Map data) {
        // The caller's completion hears of the error before next() releases the chain. The chain
        // is advanced on this failure path as well.
        ajc$this.val$completion.fail(errCode);
        ajc$this.val$chain.next();
    }
}
