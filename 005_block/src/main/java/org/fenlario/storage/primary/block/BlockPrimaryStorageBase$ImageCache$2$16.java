/*
 * Success handler for the image cache creation flow. When all steps have finished, it hands the
 * ImageCacheVO stored under voToken to the caller's ReturnValueCompletion and then ends this task
 * on the SyncTaskChain. The call passes through SetThreadContextAspect before advice and
 * AsyncBackupAspect around advice, whose closure runs the body.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.ImageCacheVO;

class BlockPrimaryStorageBase$ImageCache$2$16 extends FlowDoneHandler {
    final BlockPrimaryStorageBase$ImageCache$2 parent;
    private final ReturnValueCompletion completion;
    private final String voToken;
    private final SyncTaskChain chain;

    BlockPrimaryStorageBase$ImageCache$2$16(BlockPrimaryStorageBase$ImageCache$2 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, ReturnValueCompletion returnValueCompletion, String voToken, SyncTaskChain syncTaskChain) {
        super(asyncBackup, asyncBackups);
        this.parent = outer;
        this.completion = returnValueCompletion;
        this.voToken = voToken;
        this.chain = syncTaskChain;
        // HasThreadContextAspect after advice runs only after all three fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new BlockPrimaryStorageBase$ImageCache$2$16$AjcClosure1(args));
    }

    static final void handle_aroundBody0(BlockPrimaryStorageBase$ImageCache$2$16 ajc$this, Map data) {
        // success is called before chain.next(), so the caller gets the result before the chain
        // moves on. The value is null if no step stored a record under voToken.
        ajc$this.completion.success((ImageCacheVO) data.get(ajc$this.voToken));
        ajc$this.chain.next();
    }
}
