/*
 * A workflow step with no rollback that asks the device backend whether a given LUN is mapped to a
 * given host. run hands the backend a $21$1 completion that carries the trigger. The flow
 * therefore advances or fails only when that completion is called, and the answer lands in the
 * shared alreadyMapped array.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;

class BlockPrimaryStorageFactory$21 extends org.fenlario.header.core.workflow.NoRollbackFlow {
    BlockPrimaryStorageFactory$21(org.fenlario.storage.primary.block.BlockPrimaryStorageFactory factory, org.fenlario.storage.primary.block.BlockPrimaryStorageDeviceBackend backend, org.fenlario.storage.primary.block.BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO, org.fenlario.storage.primary.block.BlockScsiLunVO blockScsiLunVO, org.fenlario.header.core.WhileCompletion whileCompletion, Boolean[] alreadyMapped) {
        this.factory = factory;
        this.backend = backend;
        this.blockPrimaryStorageHostRefVO = blockPrimaryStorageHostRefVO;
        this.blockScsiLunVO = blockScsiLunVO;
        this.whileCompletion = whileCompletion;
        this.alreadyMapped = alreadyMapped;
        super();
    }
    final org.fenlario.storage.primary.block.BlockPrimaryStorageFactory factory;
    private final org.fenlario.storage.primary.block.BlockPrimaryStorageDeviceBackend backend;
    private final org.fenlario.storage.primary.block.BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO;
    private final org.fenlario.storage.primary.block.BlockScsiLunVO blockScsiLunVO;
    private final org.fenlario.header.core.WhileCompletion whileCompletion;
    private final Boolean[] alreadyMapped;
    
    public void run(final org.fenlario.header.core.workflow.FlowTrigger trigger, java.util.Map data) {
        // whileCompletion serves as the completion's single backup, with an empty extra-backups
        // array; this step does not read the data map.
        backend.checkLunHasMappedToHost(blockPrimaryStorageHostRefVO, blockScsiLunVO, new BlockPrimaryStorageFactory$21$1(this, whileCompletion, new AsyncBackup[0], alreadyMapped, blockScsiLunVO, blockPrimaryStorageHostRefVO, trigger));
    }
}
