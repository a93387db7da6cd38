/*
 * Queues the detach of an NVMe server from a cluster as a chained task. The chain calls run, which
 * sets thread context and then wraps the work in async-backup and log-safe advice through two
 * closures before reaching run_aroundBody0. That body looks up the server-cluster reference row.
 * If no row exists, it publishes the event and releases the chain at once. Otherwise it hands the
 * server and cluster uuids to the manager, with a completion that carries the chain, the
 * reference, the message and the event.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.storage.device.nvme.APIDetachNvmeServerFromClusterEvent;
import org.fenlario.storage.device.nvme.APIDetachNvmeServerFromClusterMsg;
import org.fenlario.storage.device.nvme.NvmeServerClusterRefVO;
import org.fenlario.storage.device.nvme.NvmeServerClusterRefVO_;

class StorageDeviceManagerImpl$45 extends ChainTask {
	final StorageDeviceManagerImpl manager;
	private final APIDetachNvmeServerFromClusterMsg msg;
	private final APIDetachNvmeServerFromClusterEvent event;

	@Override
	public String getSyncSignature() {
		// Keyed only by the server uuid, so the cluster named in the message has no part in the
		// signature.
		return String.format("attach-nvme-server-%s-into-or-detach-from-a-cluster", this.msg.getUuid());
	}

	@Override
	public String getName() {
		return String.format("detach-nvme-server-%s-from-cluster", this.msg.getUuid());
	}

	public void run(SyncTaskChain chain) {
		// woven advice: thread context first, then async backup around the log-safe body
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
		// The closure captures this task and the chain, so the deferred body can still release the
		// chain whichever advice layer finally runs it.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new StorageDeviceManagerImpl$45$AjcClosure3(new Object[]{this, chain}));
	}

	static final void run_aroundBody2(StorageDeviceManagerImpl$45 self, SyncTaskChain chain) {
		LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new StorageDeviceManagerImpl$45$AjcClosure1(new Object[]{self, chain}));
	}

	static final void run_aroundBody0(StorageDeviceManagerImpl$45 self, SyncTaskChain chain) {
		// Both uuids must match; find returns null when this server has no reference to this
		// cluster.
		NvmeServerClusterRefVO ref = (NvmeServerClusterRefVO)Q.New(NvmeServerClusterRefVO.class).eq(NvmeServerClusterRefVO_.clusterUuid, self.msg.getClusterUuid()).eq(NvmeServerClusterRefVO_.nvmeServerUuid, self.msg.getUuid()).find();
		if (ref == null) {
			// not attached to this cluster, nothing to detach
			self.manager.bus.publish(self.event);
			// Without this call, the chain is never told that the task finished on this path.
			chain.next();
		} else {
			// Here chain.next is not called directly; the chain is passed into the completion,
			// which is left to advance it.
			StorageDeviceManagerImpl.access$20(self.manager, self.msg.getUuid(), self.msg.getClusterUuid(), new StorageDeviceManagerImpl$45$1(self, chain, new AsyncBackup[0], ref, self.msg, self.event, chain));
		}
	}

	StorageDeviceManagerImpl$45(final StorageDeviceManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, final APIDetachNvmeServerFromClusterMsg msg, final APIDetachNvmeServerFromClusterEvent event) {
		super(backup, backups);
		this.manager = manager;
		this.msg = msg;
		this.event = event;
		// The finally makes the mask-words advice run even if the thread-context advice throws.
		try {
			HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		} finally {
			PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
		}
	}
}
