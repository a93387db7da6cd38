/*
 * Ends a loop by completing a FutureCompletion. done sends its error list through the
 * AsyncBackupAspect around advice, using a closure that holds this and the list. When that advice
 * proceeds, done_aroundBody0 calls success on the stored completion. No other path reaches the
 * completion here.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class BlockPrimaryStorageFactory$10 extends WhileDoneCompletion {
    final BlockPrimaryStorageFactory factory;
    private final FutureCompletion completion;

    BlockPrimaryStorageFactory$10(BlockPrimaryStorageFactory factory, AsyncBackup backup, AsyncBackup[] backups, FutureCompletion futureCompletion) {
        this.factory = factory;
        this.completion = futureCompletion;
        super(backup, backups);
        // After-advice from HasThreadContextAspect runs on the instance once both fields and the
        // parent state are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        // The body runs only when the around advice proceeds through the closure.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new BlockPrimaryStorageFactory$10$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    // collected errors are ignored; the completion always succeeds
    static final void done_aroundBody0(BlockPrimaryStorageFactory$10 self, ErrorCodeList errorCodeList) {
        self.completion.success();
    }
}
