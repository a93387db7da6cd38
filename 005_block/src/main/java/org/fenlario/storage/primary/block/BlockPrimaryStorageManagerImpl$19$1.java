/*
 * Plain completion that calls trigger.next() on success and on failure alike, so the flow
 * continues whatever the outcome. Unlike the other completions here, it applies no aspects and
 * never reads the error code.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageManagerImpl$19$1 extends Completion {

    final FlowTrigger trigger;
    final   BlockPrimaryStorageManagerImpl$19 this$1;

    BlockPrimaryStorageManagerImpl$19$1(BlockPrimaryStorageManagerImpl$19 outer,
                                        AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        this.this$1 = outer;
        this.trigger = trigger;
        super(backup, backups);
    }

    @Override
    public void success() {
        this.trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.trigger.next();
    }

}
