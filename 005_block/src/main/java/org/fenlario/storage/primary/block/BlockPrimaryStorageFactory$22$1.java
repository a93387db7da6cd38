/*
 * A plain completion for the same mapping check, with no advice hooks. success copies the Boolean
 * into outer.alreadyMapped[0], logs the LUN's WWN and the host UUID, then calls trigger.next();
 * fail passes the error to trigger.fail.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;

class BlockPrimaryStorageFactory$22$1 extends org.fenlario.header.core.ReturnValueCompletion<Boolean> {
    BlockPrimaryStorageFactory$22$1(BlockPrimaryStorageFactory$22 outer, AsyncBackup backup, AsyncBackup[] backups, org.fenlario.header.core.workflow.FlowTrigger trigger) {
        this.outer = outer;
        this.trigger = trigger;
        super(backup, backups);
    }
    
    final BlockPrimaryStorageFactory$22 outer;
    final org.fenlario.header.core.workflow.FlowTrigger trigger;
    
    @Override
    public void success(Boolean returnValue) {
        // A null returnValue is stored here, and then the unboxing in the test below throws
        // NullPointerException before next is called.
        outer.alreadyMapped[0] = returnValue;
        if (!returnValue) {
            BlockPrimaryStorageFactory.logger.debug(String.format("lun:%s is not mapped to the host:%s", outer.blockScsiLunVO.getWwn(), outer.blockPrimaryStorageHostRefVO.getHostUuid()));
        } else {
            BlockPrimaryStorageFactory.logger.debug(String.format("lun:%s has been mapped to the host:%s", outer.blockScsiLunVO.getWwn(), outer.blockPrimaryStorageHostRefVO.getHostUuid()));
        }
        trigger.next();
    }
    
    @Override
    public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
