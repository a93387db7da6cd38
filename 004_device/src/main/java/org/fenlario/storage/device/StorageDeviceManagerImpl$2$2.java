/*
 * Adapts a server-inventory result into a target-list result. On success it copies the inventory's
 * NVMe targets onto the connect reply and passes that list on to the wrapped completion. A failure
 * is forwarded to the wrapped completion unchanged.
 */
package org.fenlario.storage.device;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.device.nvme.ConnectNvmeServerReply;
import org.fenlario.storage.device.nvme.NvmeServerInventory;

class StorageDeviceManagerImpl$2$2 extends ReturnValueCompletion<NvmeServerInventory> {
    private final ConnectNvmeServerReply reply;
    private final ReturnValueCompletion completion;
    final StorageDeviceManagerImpl$2 owner;

    StorageDeviceManagerImpl$2$2(StorageDeviceManagerImpl$2 owner, AsyncBackup backup, AsyncBackup[] backups, ConnectNvmeServerReply reply, ReturnValueCompletion completion) {
        super(backup, backups);
        this.owner = owner;
        this.reply = reply;
        this.completion = completion;

    }

    @Override
    public void success(NvmeServerInventory serverInventory) {
        // The reply and the wrapped completion receive the same list object.
        reply.setNvmeTargetInventories(serverInventory.getNvmeTargets());
        completion.success(serverInventory.getNvmeTargets());
    }

    @Override
    public void fail(ErrorCode errorCode) {
        completion.fail(errorCode);
    }
}
