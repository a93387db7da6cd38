/*
 * Completion that answers a RefreshNvmeMsg through the owning manager's bus. Success sends the
 * reply as it stands, while failure sets the error on it first. The same reply object is sent in
 * either case.
 */
package org.fenlario.storage.device;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.device.nvme.RefreshNvmeMsg;
import org.fenlario.storage.device.nvme.RefreshNvmeReply;

class StorageDeviceManagerImpl$20$1 extends Completion {
    final StorageDeviceManagerImpl$20 outer;
    private final RefreshNvmeMsg msg;
    private final RefreshNvmeReply reply;

    StorageDeviceManagerImpl$20$1(StorageDeviceManagerImpl$20 outer, AsyncBackup backup, AsyncBackup[] backups, RefreshNvmeMsg msg, RefreshNvmeReply reply) {
        super(backup, backups);
        this.outer = outer;
        this.msg = msg;
        this.reply = reply;
    }

    @Override
    public void success() {
        // Nothing is added to the reply on success; it goes back exactly as it was handed in.
        outer.manager.bus.reply(msg, reply);
    }

    @Override
    public void fail(ErrorCode errorCode) {
        reply.setError(errorCode);
        outer.manager.bus.reply(msg, reply);
    }
}
