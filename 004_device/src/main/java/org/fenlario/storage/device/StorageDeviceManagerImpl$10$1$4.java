/*
 * Completion for the single persistServer call that $10$1 makes when allowDiffConfig is false.
 * When that persist finishes, the flow advances.
 */
package org.fenlario.storage.device;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;

class StorageDeviceManagerImpl$10$1$4 extends NoErrorCompletion {
    final StorageDeviceManagerImpl$10$1 outer;
    private final FlowTrigger trigger;

    StorageDeviceManagerImpl$10$1$4(StorageDeviceManagerImpl$10$1 outer, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        this.outer = outer;
        this.trigger = flowTrigger;
        super(backups);
    }

    @Override
    public void done() {
        this.trigger.next();
    }
}
