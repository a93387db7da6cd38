/*
 * Error handler for the attach flow. It deletes the given IscsiServerClusterRefVO, then fails the
 * caller's Completion with the flow's error code.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.device.iscsi.IscsiServerClusterRefVO;

class StorageDeviceManagerImpl$10$4 extends FlowErrorHandler {
    final StorageDeviceManagerImpl$10 outer;
    private final IscsiServerClusterRefVO refVO;
    private final Completion completion;

    StorageDeviceManagerImpl$10$4(StorageDeviceManagerImpl$10 outer, AsyncBackup backup, AsyncBackup[] backups, IscsiServerClusterRefVO refVO, Completion completion) {
        this.outer = outer;
        this.refVO = refVO;
        this.completion = completion;
        super(backup, backups);
    }

    public void handle(ErrorCode errCode, Map data) {
        // Removed before the caller is notified, so the cluster ref is already gone when fail
        // runs.
        this.outer.outer.dbf.remove(this.refVO);
        this.completion.fail(errCode);
    }
}
