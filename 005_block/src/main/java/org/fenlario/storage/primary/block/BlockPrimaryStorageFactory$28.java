/*
 * Callback for a take-snapshot message that records the outcome for one volume snapshot while a
 * WhileCompletion loop waits. On failure it appends the reply's error to the error list it was
 * given. On success it copies install path, size, primary storage uuid, type and format from the
 * returned inventory into the snapshot record, marks it Ready, saves it through dbf and sets the
 * job struct's current snapshot. Every path through run_aroundBody0 ends with one call to
 * whileCompletion.done().
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.TakeSnapshotReply;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;

class BlockPrimaryStorageFactory$28 extends CloudBusCallBack {
    final BlockPrimaryStorageFactory factory;
    /**
     * errorCodeList is only appended to here; deciding whether the overall work failed is left to
     * whoever reads that list.
     */
    BlockPrimaryStorageFactory$28(BlockPrimaryStorageFactory factory,org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups,org.fenlario.header.errorcode.ErrorCodeList errorCodeList, WhileCompletion completion, VolumeSnapshotVO vo, CreateVolumesSnapshotsJobStruct struct)  {
        super(backup,backups);
        this.errList = errorCodeList;this.whileCompletion = completion;this.vo = vo;this.struct = struct;
        this.factory = factory;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

	@Override
	public void run(final MessageReply reply) {
	        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
	        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
	        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new BlockPrimaryStorageFactory$28$AjcClosure1(new Object[]{this, reply}));
	}

	private final ErrorCodeList errList;
	private final WhileCompletion whileCompletion;
	private final VolumeSnapshotVO vo;
	private final CreateVolumesSnapshotsJobStruct struct;

    /**
     * A failed reply is recorded and done() is still called, so the WhileCompletion is not left
     * waiting for this iteration.
     */
    static final void run_aroundBody0(BlockPrimaryStorageFactory$28 self, MessageReply reply){ 
       if (!reply.isSuccess()) {
           self.errList.getCauses().add(reply.getError());
           self.whileCompletion.done();
           return;
       }

       // The typed reply has its own success flag, which is checked as a second gate before the
       // inventory is read.
       TakeSnapshotReply treply = reply.castReply();
       if (!treply.isSuccess()) {
           self.errList.getCauses().add(reply.getError());
           self.whileCompletion.done();
           return;
       }

       // The inventory is read only after both checks pass. Its fields are copied one by one into
       // the existing record rather than replacing it.
       self.vo.setPrimaryStorageInstallPath(treply.getInventory().getPrimaryStorageInstallPath());
       self.vo.setSize(treply.getInventory().getSize());
       self.vo.setPrimaryStorageUuid(treply.getInventory().getPrimaryStorageUuid());
       self.vo.setType(treply.getInventory().getType());
       self.vo.setFormat(treply.getInventory().getFormat());
       // The status becomes Ready only after the copied fields are in place, and the following
       // update persists the record with both.
       self.vo.setStatus(org.fenlario.header.storage.snapshot.VolumeSnapshotStatus.Ready);
       self.factory.dbf.update(self.vo);
       // done() comes after this, so the struct already holds the new inventory when the
       // completion fires.
       self.struct.getVolumeSnapshotStruct().setCurrent(treply.getInventory());
       self.whileCompletion.done();
   
    }
}
