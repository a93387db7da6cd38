/*
 * Handles the reply to a request that shrinks a volume snapshot on primary storage. A failed reply
 * fails the future completion at once. A successful reply is logged, and if the shrink changed the
 * size, the snapshot's stored size is rewritten and the factory releases capacity for the primary
 * storage before the completion succeeds. The body runs under async backup advice after the thread
 * context is restored.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.snapshot.ShrinkResult;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;

    class SharedBlockGroupPrimaryStorageFactory$8 extends CloudBusCallBack {
        final SharedBlockGroupPrimaryStorageFactory factory;
        private final FutureCompletion completion;
        private final VolumeSnapshotInventory snapshot;
        private final VolumeSnapshotVO snapshotVO;
        private final PrimaryStorageVO vo;

        /**
         * The parameter named vo becomes snapshotVO, and vo1 becomes the primary storage record
         * vo, so callers must pass the snapshot record before the storage record.
         */
        SharedBlockGroupPrimaryStorageFactory$8(SharedBlockGroupPrimaryStorageFactory factory, AsyncBackup backup, AsyncBackup[] backups, FutureCompletion completion, VolumeSnapshotInventory inventory, VolumeSnapshotVO vo, PrimaryStorageVO vo1) {
            super(backup, backups);
            this.factory = factory;
            this.completion = completion;
            this.snapshot = inventory;
            this.snapshotVO = vo;
            this.vo = vo1;
            // capture the caller's thread context
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        @Override
        public void run(MessageReply reply) {
            // restore the thread context, then run the body wrapped by the async backup advice
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = reply;
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new SharedBlockGroupPrimaryStorageFactory$8$AjcClosure1(args));
        }

        static final void run_aroundBody0(SharedBlockGroupPrimaryStorageFactory$8 self, MessageReply reply) {
            if (!reply.isSuccess()) {
                self.completion.fail(reply.getError());
                // Returning here keeps success() from also being called on a completion that has
                // already failed.
                return;
            }

            SharedBlockGroupPrimaryStorageFactory.logger.info(String.format("shrink snapshot %s successfully afterMarkRootVolumeAsSnapshot", self.snapshot.getUuid()));

            // The cast is reached only on success, so a successful reply of any other type would
            // throw ClassCastException here.
            ShrinkVolumeSnapshotOnPrimaryStorageReply sreply = (ShrinkVolumeSnapshotOnPrimaryStorageReply) reply;
            ShrinkResult shrinkResult = sreply.getShrinkResult();
            // Any nonzero delta, positive or negative, causes the new size from the result to be
            // written and capacity to be released. With a delta of 0, the record and capacity are
            // left alone and only success() follows.
            if (shrinkResult.getDeltaSize() != 0) {
                self.snapshotVO.setSize(shrinkResult.getSize());
                self.factory.dbf.update(self.snapshotVO);

                self.factory.releasePrimaryStorageCapacity(self.vo.getUuid());
            }
            self.completion.success();
        }
    }
