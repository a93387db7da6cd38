/*
 * Done handler that reports success to the caller's Completion once the flow finishes. It neither
 * reads the flow data map nor does any cleanup of its own.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class StorageDeviceManagerImpl$10$5 extends FlowDoneHandler {
    final StorageDeviceManagerImpl$10 outer;
    private final Completion completion;

    StorageDeviceManagerImpl$10$5(StorageDeviceManagerImpl$10 outer, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        this.outer = outer;
        this.completion = completion;
        super(backup, backups);
    }

    public void handle(Map data) {
        this.completion.success();
    }
}
