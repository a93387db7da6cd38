/*
 * Completion for a LUN deletion request that answers the bus message whether the deletion succeeds
 * or fails. Each callback passes through three layers of advice in a fixed order: thread-context
 * setup, then the async-backup around advice, then the single-call around advice. Each around
 * layer is reached through its own closure until the innermost static body runs. On success the
 * prepared reply goes straight back. On failure a garbage-collection job for the LUN is queued
 * first and the same reply is then sent.
 */
package org.fenlario.storage.primary.block;

import java.util.concurrent.TimeUnit;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.storage.primary.block.message.DeleteVolumeLunOnPrimaryStorageMsg;

class BlockPrimaryStorageManagerImpl$1 extends Completion {
	/**
	 * Supplies the message bus that both innermost bodies reply on.
	 */
	final BlockPrimaryStorageManagerImpl manager;
	/**
	 * Source of the LUN name, LUN id and bits UUID that the failure path hands to garbage
	 * collection.
	 */
	private final DeleteVolumeLunOnPrimaryStorageMsg msg;
	/**
	 * Reply object prepared by the caller and sent unchanged in both outcomes.
	 */
	private final DeleteVolumeBitsOnPrimaryStorageReply reply;

	BlockPrimaryStorageManagerImpl$1(BlockPrimaryStorageManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, DeleteVolumeLunOnPrimaryStorageMsg msg, DeleteVolumeBitsOnPrimaryStorageReply reply) {
		super(backup, backups);
		this.manager = manager;
		this.msg = msg;
		this.reply = reply;
		// The after advice runs only once every field is assigned, so it sees a fully initialized
		// completion.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success() {
		// Thread-context advice runs before the async-backup around advice, which proceeds through
		// closure 3 into success_aroundBody2.
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new org.fenlario.storage.primary.block.BlockPrimaryStorageManagerImpl$1$AjcClosure3(new Object[]{this}));
	}

	/**
	 * Middle layer: wraps the real reply in single-call advice through closure 1.
	 */
	static final void success_aroundBody2(BlockPrimaryStorageManagerImpl$1 completion) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new org.fenlario.storage.primary.block.BlockPrimaryStorageManagerImpl$1$AjcClosure1(new Object[]{completion}));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		// Same layering as success: thread context first, then async-backup advice proceeding
		// through closure 7, which carries the error code.
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new org.fenlario.storage.primary.block.BlockPrimaryStorageManagerImpl$1$AjcClosure7(new Object[]{this, errorCode}));
	}

	static final void fail_aroundBody6(BlockPrimaryStorageManagerImpl$1 completion, ErrorCode errorCode) {
		// Middle layer for failure: wraps fail_aroundBody4 in single-call advice through closure
		// 5.
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new org.fenlario.storage.primary.block.BlockPrimaryStorageManagerImpl$1$AjcClosure5(new Object[]{completion, errorCode}));
	}

	static final void success_aroundBody0(BlockPrimaryStorageManagerImpl$1 completion) {
		// Innermost success body: replies to msg with the prepared reply.
		completion.manager.bus.reply(completion.msg, completion.reply);
	}

	static final void fail_aroundBody4(BlockPrimaryStorageManagerImpl$1 completion, ErrorCode errorCode) {
		// The LUN record is built in memory with only name and id set, not loaded from storage.
		BlockScsiLunVO vo = new BlockScsiLunVO();
		vo.setName(completion.msg.getLunName());
		vo.setId(completion.msg.getLunId());
		VolumeInventory vol = new VolumeInventory();
		// The volume inventory carries only the bits UUID taken from the message.
		vol.setUuid(completion.msg.getBitsUuid());
		BlockPrimaryStorageDeleteVolumeGC gc = new BlockPrimaryStorageDeleteVolumeGC();
		gc.blockScsiLunVO = vo;
		gc.volume = vol;
		// GC_INTERVAL is read as a Long and treated as seconds, so a value of 60 delays the job by
		// one minute.
		gc.deduplicateSubmit(BlockPrimaryStorageGlobalConfig.GC_INTERVAL.<Long>value(Long.class), TimeUnit.SECONDS);
		// errorCode is not copied into the reply here, so the caller receives the same reply as on
		// success.
		completion.manager.bus.reply(completion.msg, completion.reply);
	}

}
