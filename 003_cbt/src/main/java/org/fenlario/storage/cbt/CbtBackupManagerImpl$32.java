/*
 * Handles the reply to one volume-creation message inside a loop over source volumes. On success
 * it links the new volume to the CBT task. It then adds a VolumeCbtBackupInfo with the source
 * volume, the target install path and the host IP. On failure it adds a wrapped error instead.
 * Both paths call done on the loop's WhileCompletion, so each iteration finishes once. run first
 * sets the thread context through an aspect, then passes the body to AsyncBackupAspect as a
 * closure.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cbt.VolumeCbtBackupInfo;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.CreateVolumeReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.kvm.VolumeTO;

class CbtBackupManagerImpl$32 extends CloudBusCallBack {
	final /* synthetic */ CbtBackupManagerImpl this$0;
	/**
	 * The error and info lists are supplied by the caller, and this class only ever appends to
	 * them.
	 */
	private final /* synthetic */ List val$errs;
	private final /* synthetic */ WhileCompletion val$wcompl;
	private final /* synthetic */ String val$cbtTaskUuid;
	private final /* synthetic */ VolumeVO val$vo;
	private final /* synthetic */ KVMHostInventory val$inv;
	private final /* synthetic */ List val$infos;
	
	CbtBackupManagerImpl$32(final CbtBackupManagerImpl impl, final AsyncBackup parent,
			final AsyncBackup[] backups, final List errs,
			final WhileCompletion wcompl, final String cbtTaskUuid, final VolumeVO vo,
			final KVMHostInventory inv, final List infos) {
		this.this$0 = impl;
		this.val$errs = errs;
		this.val$wcompl = wcompl;
		this.val$cbtTaskUuid = cbtTaskUuid;
		this.val$vo = vo;
		this.val$inv = inv;
		this.val$infos = infos;
		super(parent, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	public void run(final MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new CbtBackupManagerImpl$32$AjcClosure1(new Object[] { this, reply }));
	}
	
	static final void run_aroundBody0(final CbtBackupManagerImpl$32 self, final MessageReply reply) {
		// A failed reply must still call done, or the loop would not advance. The reply's error
		// details are wrapped in a new operr message.
		if (!reply.isSuccess()) {
			self.val$errs.add(Platform.operr("create cbt volumes failed. details is: %s", new Object[] { reply.getError().getDetails() }));
			self.val$wcompl.done();
			return;
		}
		final CreateVolumeReply cvr = (CreateVolumeReply) reply.castReply();
		// The uuid linked to the task is the created volume's uuid, not the source volume's.
		self.this$0.addCbtTaskResourceRef(cvr.getInventory().getUuid(), self.val$cbtTaskUuid);
		final VolumeCbtBackupInfo info = new VolumeCbtBackupInfo();
		info.setVolume(VolumeTO.valueOf(VolumeInventory.valueOf(self.val$vo), self.val$inv));
		info.setTarget(cvr.getInventory().getInstallPath());
		info.setNbdServer(self.val$inv.getManagementIp());
		self.val$infos.add(info);
		self.val$wcompl.done();
	}
}
