/*
 * Turns the ErrorCodeList handed to a WhileDoneCompletion into a single Completion result. done
 * runs done_aroundBody0 inside the async-backup advice; unlike the handlers in $22 and $23, it
 * applies no thread-context advice first. The body checks the collected causes and calls exactly
 * one of completion.success or completion.fail.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCodeList;

class BlockPrimaryStorageFactory$24 extends org.fenlario.header.core.WhileDoneCompletion {
    BlockPrimaryStorageFactory$24(BlockPrimaryStorageFactory factory, AsyncBackup backup, AsyncBackup[] backups, org.fenlario.header.core.Completion completion) {
        this.factory = factory;
        this.completion = completion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    final org.fenlario.storage.primary.block.BlockPrimaryStorageFactory factory;
    private final org.fenlario.header.core.Completion completion;
    
    // the actual body runs inside the async-backup aspect
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new BlockPrimaryStorageFactory$24$AjcClosure1(new Object[]{this, errorCodeList}));
    }
    
    static final void done_aroundBody0(BlockPrimaryStorageFactory$24 ajc$this, org.fenlario.header.errorcode.ErrorCodeList errorCodeList) {
        // An empty cause list means success. With two causes, for example, Platform.multiErr
        // merges both into one error, which is passed to fail. A null list, or null causes, would
        // throw NullPointerException here.
        if (errorCodeList.getCauses().isEmpty()) {
            ajc$this.completion.success();
        } else {
            ajc$this.completion.fail(Platform.multiErr(errorCodeList));
        }
    }
}
