/*
 * Flow step named disable-cbt-mirror with no rollback. It sends a DisableCbtTaskMsg for the task
 * to this manager's service on the local node, and advances or fails the flow from the reply. The
 * step is skipped when the VM or the CBT task is not running.
 */
package org.fenlario.storage.cbt;

import java.util.Map;

import org.fenlario.header.cbt.DisableCbtTaskMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CbtBackupManagerImpl$8 extends NoRollbackFlow {
        final String __name__ = "disable-cbt-mirror";

        final CbtBackupManagerImpl impl;
        private final String taskUuid;
        private final boolean force;
        private final String vmUuid;

        CbtBackupManagerImpl$8(CbtBackupManagerImpl impl, String taskUuid, boolean force, String vmUuid) {
            this.impl = impl;
            this.taskUuid = taskUuid;
            this.force = force;
            this.vmUuid = vmUuid;
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            DisableCbtTaskMsg dmsg = new DisableCbtTaskMsg();
            dmsg.setUuid(taskUuid);
            // The force flag given at construction is forwarded unchanged.
            dmsg.setForce(force);
            impl.bus.makeLocalServiceId(dmsg, CbtBackupManagerImpl.SERVICE_ID);
            // An empty backups array is passed, and the disable message itself serves as the
            // backup.
            impl.bus.send(dmsg, new CbtBackupManagerImpl$8$1(this, dmsg, new AsyncBackup[0], trigger));
        }

        @Override
        public boolean skip(Map data) {
            // Returns true if either the VM or the task is not running; in that case the step
            // sends nothing.
            return impl.vmNotRunning(vmUuid) || impl.cbtNotRunning(taskUuid);
        }

}
