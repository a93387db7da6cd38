/*
 * Handles the reply to a message sent for a CDP task, moving the task's database row to Running or
 * Failed and reporting the result to the waiting completion. It reloads the task first, so a
 * deletion made while the message was in flight is noticed. Once the completion has been called,
 * it always advances the sync chain it was queued on.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.cdp.CdpTaskCanonicalEvents;
import org.fenlario.header.storage.cdp.CdpTaskInventory;
import org.fenlario.header.storage.cdp.CdpTaskState;
import org.fenlario.header.storage.cdp.CdpTaskStatus;
import org.fenlario.header.storage.cdp.CdpTaskVO;

class CdpBackupStorageManagerImpl$42$1 extends CloudBusCallBack {
    final CdpBackupStorageManagerImpl$42 outer;

	CdpBackupStorageManagerImpl$42$1(CdpBackupStorageManagerImpl$42 outer, AsyncBackup backup, AsyncBackup[] backups, CdpTaskVO taskVO, ReturnValueCompletion completion, CdpTaskState oldState, CdpTaskCanonicalEvents.CdpTaskData data, SyncTaskChain chain) {
		this.outer = outer;
		this.taskVO = taskVO;
		this.completion = completion;
		this.oldState = oldState;
		this.data = data;
		this.chain = chain;
		super(backup, backups);
	}

	public void run(MessageReply reply) {
		// Reloading returns the current row. A null result means the task was removed while the
		// reply was pending, so nothing is written.
		CdpTaskVO refreshTask = (CdpTaskVO)outer.impl.dbf.reload(taskVO);
		if (refreshTask == null) {
			completion.fail(Platform.operr("task[uuid:%s] have been deleted", new Object[] { taskVO.getUuid() }));
		} else if ((!reply.isSuccess()) && (refreshTask.getStatus() == CdpTaskStatus.DataMerging)) {
			// a task that is merging data keeps its state and status
			completion.fail(reply.getError());
		} else if (!reply.isSuccess()) {
			// The state saved before the request is restored, so a failed start changes only the
			// status to Failed. The error also becomes the reason in the failed event's data.
			refreshTask.setState(oldState);
			refreshTask.setStatus(CdpTaskStatus.Failed);
			this.outer.impl.dbf.update(refreshTask);
			this.data.setReason(reply.getError());
			outer.impl.evtf.fire("/cdptask/failed", this.data);
			completion.fail(reply.getError());
		} else {
			refreshTask.setStatus(CdpTaskStatus.Running);
			refreshTask.setLastLatency(0L);
			refreshTask = (CdpTaskVO)this.outer.impl.dbf.updateAndRefresh(refreshTask);
			completion.success((CdpTaskInventory)refreshTask.toInventory());
			// Ping tracking starts only after the Running status is stored and the completion has
			// succeeded.
			this.outer.impl.cdpTaskPingTracker.track(taskVO.getUuid());
		}
		// Every branch reaches this, after its completion call, so the next task queued on this
		// chain can run.
		chain.next();
	}

	private final CdpTaskVO taskVO;
	private final ReturnValueCompletion completion;
	private final CdpTaskState oldState;
	private final CdpTaskCanonicalEvents.CdpTaskData data;
	private final SyncTaskChain chain;
}
