/*
 * Callback for the snapshot creation request sent by the snapshot flow step. A failed reply fails
 * the flow trigger. A successful one copies the snapshot's uuid and primary storage install path
 * into the shared VolumeSnapshotVO, marks it as a storage snapshot, and advances the trigger.
 * Reply handling passes through the thread context and async backup advice before the body runs.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotConstant;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;

class BlockPrimaryStorageFactory$32$1 extends CloudBusCallBack {
        final BlockPrimaryStorageFactory$32 flow;
        private final FlowTrigger trigger;
        /**
         * The same instance the flow step holds, so the fields written here are visible to whoever
         * passed it into that step once next() is called.
         */
        private final VolumeSnapshotVO volumeSnapshotVO;

        BlockPrimaryStorageFactory$32$1(BlockPrimaryStorageFactory$32 flow, AsyncBackup parent, AsyncBackup[] parents,
                FlowTrigger trigger, VolumeSnapshotVO volumeSnapshotVO) {
            super(parent, parents);
            this.flow = flow;
            this.trigger = trigger;
            this.volumeSnapshotVO = volumeSnapshotVO;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        // runs through the thread context and async backup advice before the body
        @Override
        public void run(MessageReply reply) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = reply;
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                    new BlockPrimaryStorageFactory$32$1$AjcClosure1(args));
        }

        /**
         * Static body, called through AjcClosure1 with the reply that the around advice passes on.
         */
        static final void run_aroundBody0(BlockPrimaryStorageFactory$32$1 self, MessageReply reply) {
            if (!reply.isSuccess()) {
                self.trigger.fail(reply.getError());
                return;
            }

            // Reached only for successful replies; every field is set before next() so later steps
            // see a complete VO.
            CreateVolumeSnapshotReply r = (CreateVolumeSnapshotReply) reply;
            self.volumeSnapshotVO.setType(VolumeSnapshotConstant.STORAGE_SNAPSHOT_TYPE.toString());
            self.volumeSnapshotVO.setPrimaryStorageInstallPath(r.getInventory().getPrimaryStorageInstallPath());
            self.volumeSnapshotVO.setUuid(r.getInventory().getUuid());
            self.trigger.next();
        }
}
