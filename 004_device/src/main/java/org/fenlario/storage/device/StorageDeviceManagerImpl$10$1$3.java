/*
 * Completion that runs once the per-host While loop in $10$1 has handled every map entry. It then
 * moves the surrounding flow on to its next step.
 */
package org.fenlario.storage.device;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class StorageDeviceManagerImpl$10$1$3 extends WhileDoneCompletion {
    final StorageDeviceManagerImpl$10$1 outer;
    private final FlowTrigger trigger;

    StorageDeviceManagerImpl$10$1$3(StorageDeviceManagerImpl$10$1 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        this.outer = outer;
        this.trigger = flowTrigger;
        super(backup, backups);
    }

    public void done(ErrorCodeList errorCodeList) {
        // The errorCodeList passed in is not read, so the flow advances whatever the loop
        // collected.
        this.trigger.next();
    }
}
