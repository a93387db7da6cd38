/*
 * Settles a FutureCompletion from a loop's error list. done goes through the AsyncBackupAspect
 * around advice. The body then calls success on an empty list. On a non-empty list it fails once,
 * with a single error that Platform.multiErr builds from all collected codes.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class BlockPrimaryStorageFactory$16 extends WhileDoneCompletion {
    final BlockPrimaryStorageFactory factory;
    private final FutureCompletion completion;

    BlockPrimaryStorageFactory$16(BlockPrimaryStorageFactory factory, AsyncBackup backup, AsyncBackup[] backups, FutureCompletion futureCompletion) {
        this.factory = factory;
        this.completion = futureCompletion;
        super(backup, backups);
        // HasThreadContextAspect after-advice runs after both fields and parent state are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new BlockPrimaryStorageFactory$16$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(BlockPrimaryStorageFactory$16 self, ErrorCodeList errorCodeList) {
        // Example: one failed step gives a one-entry list, which still takes the fail branch
        // through multiErr.
        if (errorCodeList.isEmpty()) {
            self.completion.success();
        } else {
            self.completion.fail(Platform.multiErr(errorCodeList));
        }
    }
}
