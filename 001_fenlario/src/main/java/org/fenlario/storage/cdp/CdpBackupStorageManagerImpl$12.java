/*
 * Flow step that puts every original volume of the VM into Migrating status before a revert from
 * CDP backup. run sends one ChangeVolumeStatusMsg per volume, each routed by its volume uuid. It
 * shares one counter with the reply handlers so that the step resolves once. rollback sets each
 * volume back to Ready. The whole step is skipped once recovery has started.
 */
package org.fenlario.storage.cdp;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.longjob.LongJobErrors;
import org.fenlario.header.volume.ChangeVolumeStatusMsg;
import org.fenlario.header.volume.VolumeStatus;

class CdpBackupStorageManagerImpl$12 implements Flow {
    final CdpBackupStorageManagerImpl this$0;
    private final List<String> val$originVolumeUuids;
    private final RevertVmLongJobContext val$ctx;
    final String __name__ = "change volume status to migrating";

    CdpBackupStorageManagerImpl$12(CdpBackupStorageManagerImpl impl, RevertVmLongJobContext revertVmLongJobContext, List<String> originVolumeUuids) {
        this.this$0 = impl;
        this.val$ctx = revertVmLongJobContext;
        this.val$originVolumeUuids = originVolumeUuids;
    }

    public boolean skip(Map data) {
        return this.val$ctx.isRecoverStarted();
    }

    public void run(FlowTrigger trigger, Map data) {
        // One status message per volume; an empty list sends nothing and the step proceeds at once.
        if (this.val$originVolumeUuids.isEmpty()) {
            trigger.next();
            return;
        }
        // Counts the replies still awaited; the callbacks advance the step once all have come back.
        AtomicInteger pending = new AtomicInteger(this.val$originVolumeUuids.size());
        this.val$originVolumeUuids.forEach(volUuid -> {
            ChangeVolumeStatusMsg msg = new ChangeVolumeStatusMsg();
            msg.setStatus(VolumeStatus.Migrating);
            msg.setVolumeUuid(volUuid);
            this.this$0.bus.makeTargetServiceIdByResourceUuid(msg, "volume", msg.getVolumeUuid());
            // The trigger is not resolved here; a reply handler calls next or fail.
            this.this$0.bus.send(msg, new CdpBackupStorageManagerImpl$12$1(this, msg, new AsyncBackup[0], trigger, pending));
        });
    }

    public void rollback(FlowRollback trigger, Map data) {
        // For these two errors the status reset is skipped entirely and the remaining rollbacks
        // are ended.
        if (trigger.getErrorCode().isError(SysErrors.MANAGEMENT_NODE_UNAVAILABLE_ERROR, LongJobErrors.INTERRUPTED)) {
            trigger.skipRestRollbacks();
            trigger.rollback();
            return;
        }
        this.val$originVolumeUuids.forEach(volUuid -> {
            ChangeVolumeStatusMsg msg = new ChangeVolumeStatusMsg();
            msg.setStatus(VolumeStatus.Ready);
            msg.setVolumeUuid(volUuid);
            this.this$0.bus.makeTargetServiceIdByResourceUuid(msg, "volume", msg.getVolumeUuid());
            // Sent without a callback, and rollback continues right after the loop without
            // waiting. A volume may therefore still be Migrating when the rollback chain moves on.
            this.this$0.bus.send(msg);
        });
        trigger.rollback();
    }
}
