/*
 * Completion for one host's persistServer call inside the While loop of $10$1. When that persist
 * finishes, it signals the loop's WhileCompletion so the loop can move on to its next host entry.
 */
package org.fenlario.storage.device;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.WhileCompletion;

class StorageDeviceManagerImpl$10$1$2 extends NoErrorCompletion {
    final StorageDeviceManagerImpl$10$1 outer;
    private final WhileCompletion whileCompletion;

    StorageDeviceManagerImpl$10$1$2(StorageDeviceManagerImpl$10$1 outer, AsyncBackup[] backups, WhileCompletion whileCompletion) {
        this.outer = outer;
        this.whileCompletion = whileCompletion;
        super(backups);
    }

    @Override
    public void done() {
        this.whileCompletion.done();
    }
}
