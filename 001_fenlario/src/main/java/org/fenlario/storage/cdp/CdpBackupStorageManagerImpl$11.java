/*
 * Flow step that moves a stopped VM into the volume-recovering state before a revert from CDP
 * backup. run sends a ChangeVmStateMsg routed to the VM's service, and the reply callback advances
 * or fails the flow. rollback sends the Stopped state's driving event to return the VM to Stopped.
 * It does not do this when the failure came from an unavailable management node or an
 * interruption.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.longjob.LongJobErrors;
import org.fenlario.header.storage.cdp.RevertVmFromCdpBackupMsg;
import org.fenlario.header.vm.ChangeVmStateMsg;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceStateEvent;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;

class CdpBackupStorageManagerImpl$11 implements Flow {
    final CdpBackupStorageManagerImpl this$0;
    private final RevertVmLongJobContext val$ctx;
    final String __name__ = "change vm state to volume recovering";
    private final RevertVmFromCdpBackupMsg val$msg;
    private final String val$vmUuid;

    CdpBackupStorageManagerImpl$11(CdpBackupStorageManagerImpl impl, RevertVmLongJobContext revertVmLongJobContext, String vmUuid, RevertVmFromCdpBackupMsg revertVmFromCdpBackupMsg) {
        this.this$0 = impl;
        this.val$ctx = revertVmLongJobContext;
        this.val$vmUuid = vmUuid;
        this.val$msg = revertVmFromCdpBackupMsg;
    }

    /**
     * The step is skipped when the long job's recovery has already started. It is also skipped
     * when no VM with this uuid is currently Stopped; a Running VM, for example, passes through
     * unchanged.
     */
    public boolean skip(Map data) {
        return this.val$ctx.isRecoverStarted() || !Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, this.val$vmUuid).eq(VmInstanceAO_.state, VmInstanceState.Stopped).isExists();
    }

    public void run(FlowTrigger trigger, Map data) {
        ChangeVmStateMsg cmsg = new ChangeVmStateMsg();
        cmsg.setStateEvent(VmInstanceStateEvent.volumeRecovering.toString());
        cmsg.setVmInstanceUuid(this.val$msg.getVmInstanceUuid());
        this.this$0.bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", this.val$vmUuid);
        // The step ends only in the reply callback. The trigger is passed twice: once as the
        // callback's async backup and once as the trigger it resolves.
        this.this$0.bus.send(cmsg, new CdpBackupStorageManagerImpl$11$1(this, trigger, new AsyncBackup[0], trigger));
    }

    public void rollback(FlowRollback trigger, Map data) {
        // For these two errors no state message is sent. skipRestRollbacks is called before
        // rollback, so the flow is told to skip its remaining rollbacks.
        if (trigger.getErrorCode().isError(SysErrors.MANAGEMENT_NODE_UNAVAILABLE_ERROR, LongJobErrors.INTERRUPTED)) {
            trigger.skipRestRollbacks();
            trigger.rollback();
            return;
        }
        ChangeVmStateMsg cmsg = new ChangeVmStateMsg();
        cmsg.setStateEvent(VmInstanceState.Stopped.getDrivenEvent().toString());
        cmsg.setVmInstanceUuid(this.val$msg.getVmInstanceUuid());
        this.this$0.bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", this.val$vmUuid);
        this.this$0.bus.send(cmsg, new CdpBackupStorageManagerImpl$11$2(this, trigger, new AsyncBackup[0], trigger));
    }
}
