/*
 * Periodic task that polls an image store backup storage for a sync task's status and feeds the
 * outcome into a workflow trigger. Each run sends a GetSyncTaskStatusMsg and waits for the reply.
 * Waiting or running statuses keep the task alive. Success calls trigger.next(). A failed reply, a
 * failed task or any other status calls trigger.fail and stops polling, so the trigger is driven
 * at most once per final status.
 */
package org.fenlario.storage.backup;

import java.util.concurrent.TimeUnit;

import org.fenlario.core.Platform;
import org.fenlario.core.thread.CancelablePeriodicTask;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.imagestore.GetSyncTaskStatusMsg;
import org.fenlario.header.imagestore.GetSyncTaskStatusReply;

class VolumeBackupManagerImpl$21 extends CancelablePeriodicTask {
    private final String bsUuid;
    private final FlowTrigger trigger;
    private final String taskId;
    final VolumeBackupManagerImpl this$0;

    VolumeBackupManagerImpl$21(VolumeBackupManagerImpl impl, AsyncBackup backup, AsyncBackup backups[], String syncTaskId, String backupStorageUuid, FlowTrigger flowTrigger) {
        this.this$0 = impl;
        taskId = syncTaskId;
        bsUuid = backupStorageUuid;
        trigger = flowTrigger;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Together with getInterval this gives a poll every 3 seconds.
     */
    public TimeUnit getTimeUnit()
    {
		return TimeUnit.SECONDS;
    }

    public long getInterval()
    {
        return 3L;
    }

    public String getName() {
		// The name carries the task id, so concurrent waits on different tasks can be told apart.
		return String.format("wait-until-task-ready-for-taskid-%s", taskId);
	}

    public boolean run()
    {
		GetSyncTaskStatusMsg gmsg = new GetSyncTaskStatusMsg();
		gmsg.setBsUuid(bsUuid);
		gmsg.setTaskId(taskId);
		// The message is addressed to the local "storage.backup.imagestore" service.
		this$0.bus.makeLocalServiceId(gmsg, "storage.backup.imagestore");
		// The call blocks this run until the reply arrives; the cast requires the reply to be a
		// GetSyncTaskStatusReply.
		GetSyncTaskStatusReply greply = (GetSyncTaskStatusReply) this$0.bus.call(gmsg).castReply();
		// If the status query itself fails, that error is passed to the trigger and polling ends.
		if (!greply.isSuccess()) {
			trigger.fail(greply.getError());
			return true;
		}

		// returning false keeps polling, true stops the task
		switch (greply.getStatus()) {
		case TsWaiting:
		case TsRunning:
			// These are the only two statuses that keep the task running; each such poll only logs
			// the status at debug level.
			VolumeBackupManagerImpl.logger.debug(String.format("sync task[%s] status: %s", taskId, greply.getStatus()));
			return false;
		case TsSuccess:
			trigger.next();
			return true;
		case TsFailed:
			trigger.fail(Platform.operr("sync task failed."));
			return true;
		default:
			// Any status not listed above is treated as an error rather than polled forever.
			trigger.fail(Platform.operr("unexpected task status: %s", greply.getStatus()));
			return true;
		}
    }

}
