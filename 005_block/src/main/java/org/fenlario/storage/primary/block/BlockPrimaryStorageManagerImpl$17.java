/*
 * Workflow step that logs the host out of the iSCSI target behind the primary storage's heartbeat
 * LUN. It finds the LUN record by the heartbeat name that the factory derives from the storage
 * UUID. It then sends a logout through the KVM dispatcher, using the backend's iSCSI server for
 * that LUN. Its completion advances the flow on both success and failure.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storageDevice.LunAO_;

class BlockPrimaryStorageManagerImpl$17 extends NoRollbackFlow {
    final BlockPrimaryStorageManagerImpl this$0;
    private final BlockPrimaryStorageDeviceBackend val$bkd;
    private final String val$hostUuid;
    private final String val$psUuid;

    /**
     * Unlike the delete-heartbeat step, the storage UUID comes before the host UUID here, so keep
     * callers in this order.
     */
    BlockPrimaryStorageManagerImpl$17(BlockPrimaryStorageManagerImpl impl, String psUuid, String hostUuid, BlockPrimaryStorageDeviceBackend backend) {
        this.this$0 = impl;
        this.val$psUuid = psUuid;
        this.val$hostUuid = hostUuid;
        this.val$bkd = backend;
        super();
    }

    public void run(FlowTrigger trigger, Map data) {
        BlockScsiLunVO hblk = (BlockScsiLunVO) Q.New(BlockScsiLunVO.class)
                .eq(LunAO_.name, this.this$0.blockPrimaryStorageFactory.generateHeartbeatLunName(this.val$psUuid))
                .find();
        // With no heartbeat LUN record there is nothing to log out of, so the step is skipped and
        // the flow continues at once.
        if (hblk == null) {
            trigger.next();
            return;
        }
        BlockPrimaryStorageKvmCommandDispatcher dispatcher = new BlockPrimaryStorageKvmCommandDispatcher();
        dispatcher.logoutTarget(this.val$hostUuid, hblk, this.val$bkd.getIscsiServer(hblk), new BlockPrimaryStorageManagerImpl$17$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
