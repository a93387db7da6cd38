/*
 * Runs the host-condition check for one VM as a workflow step that has nothing to undo. run asks
 * the backend to check, and the step ends only through the completion it passes in, which either
 * moves the chain on or fails it.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.cdp.CdpBackupHypervisorBackend;

class CdpBackupStorageManagerImpl$44 extends NoRollbackFlow {
    /**
     * Fixed step label, the same for every instance.
     */
    final String __name__ = "check-conditions-on-host";

    final CdpBackupStorageManagerImpl manager;

    private final CdpBackupHypervisorBackend backend;
    private final String vmUuid;

    CdpBackupStorageManagerImpl$44(CdpBackupStorageManagerImpl manager, CdpBackupHypervisorBackend backend, String vmUuid) {
        this.manager = manager;
        this.backend = backend;
        this.vmUuid = vmUuid;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The trigger is passed twice: as the completion's async backup and as the target its
        // callbacks drive. The empty array adds no other backups.
        backend.checkConditionsOnHost(vmUuid,
                new CdpBackupStorageManagerImpl$44$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
