/*
 * A completion for a hypervisor snapshot request that answers a TakeSnapshotMsg. On success it
 * fills the snapshot inventory from the hypervisor reply and this primary storage, puts the
 * inventory on the reply and sends it. On failure it sends the reply with the error. Each public
 * callback runs three layers before its body: the SetThreadContextAspect before-advice, the
 * AsyncBackupAspect around-advice through closure 3 or 7, and the CompletionSingleCallAspect
 * around-advice through closure 1 or 5.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.TakeSnapshotOnHypervisorReply;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;
import org.fenlario.header.storage.primary.TakeSnapshotReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotConstant;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;

class BlockPrimaryStorageBase$65 extends ReturnValueCompletion<TakeSnapshotOnHypervisorReply> {

final  BlockPrimaryStorageBase base;

	 BlockPrimaryStorageBase$65(BlockPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, VolumeSnapshotInventory inventory, TakeSnapshotReply reply, TakeSnapshotMsg msg) {
		this.base = base;
		this.inventory = inventory;
		this.reply = reply;
		this.msg = msg;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

    /**
     * The inventory, reply and message are supplied by the caller; this completion only fills and
     * sends them.
     */
    private final VolumeSnapshotInventory inventory;
    private final TakeSnapshotReply reply;
    private final TakeSnapshotMsg msg;

    @Override
    public void success(TakeSnapshotOnHypervisorReply returnValue) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BlockPrimaryStorageBase$65$AjcClosure3(new Object[]{this, returnValue}));
	}

	/**
	 * The size and install path come from the hypervisor reply, while the primary storage UUID
	 * comes from the base's own record.
	 */
	static final  void success_aroundBody0(BlockPrimaryStorageBase$65 target, TakeSnapshotOnHypervisorReply returnValue) {
        target.inventory.setSize(returnValue.getSize());
        target.inventory.setPrimaryStorageUuid(target.base.self.getUuid());
        target.inventory.setPrimaryStorageInstallPath(returnValue.getSnapshotInstallPath());
        // The type is always the storage-snapshot constant, whatever the hypervisor reports.
        target.inventory.setType(VolumeSnapshotConstant.STORAGE_SNAPSHOT_TYPE.toString());
        // The inventory has to be attached before bus.reply, since the reply is sent as it stands
        // at that call.
        target.reply.setInventory(target.inventory);
        target.base.bus.reply(target.msg, target.reply);
    }

	/**
	 * This adds the CompletionSingleCallAspect layer between the AsyncBackupAspect closure and the
	 * real success body.
	 */
	static final  void success_aroundBody2(BlockPrimaryStorageBase$65 target, TakeSnapshotOnHypervisorReply reply) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(target, new BlockPrimaryStorageBase$65$AjcClosure1(new Object[]{target, reply}));
	}

    @Override
    public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BlockPrimaryStorageBase$65$AjcClosure7(new Object[]{this, errorCode}));
	}

	static final  void fail_aroundBody4(BlockPrimaryStorageBase$65 target, ErrorCode errorCode) {
        // No inventory is set on failure, so the reply carries only the error.
        target.reply.setError(errorCode);
        target.base.bus.reply(target.msg, target.reply);
    }

	static final  void fail_aroundBody6(BlockPrimaryStorageBase$65 target, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(target, new BlockPrimaryStorageBase$65$AjcClosure5(new Object[]{target, errorCode}));
	}
};
