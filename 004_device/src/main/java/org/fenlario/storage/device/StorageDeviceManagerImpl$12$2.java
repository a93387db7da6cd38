/*
 * Bus callback for one RefreshIscsiServerMsg sent inside a While loop. Failures are collected into
 * the shared errList, and the item is always marked done. An error can come from the bus reply
 * itself or from a delivered RefreshIscsiServerReply that reports failure.
 */
package org.fenlario.storage.device;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.device.iscsi.RefreshIscsiServerReply;

class StorageDeviceManagerImpl$12$2 extends CloudBusCallBack {
    final StorageDeviceManagerImpl$12 outer;
    private final ErrorCodeList errList;
    private final WhileCompletion whileCompletion;

    StorageDeviceManagerImpl$12$2(StorageDeviceManagerImpl$12 outer, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList, WhileCompletion whileCompletion) {
        this.outer = outer;
        this.errList = errList;
        this.whileCompletion = whileCompletion;
        super(backup, backups);
    }

    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            this.errList.getCauses().add(reply.getError());
            this.whileCompletion.done();
        } else {
            // The reply is cast only after bus-level success, since a failed reply need not be a
            // RefreshIscsiServerReply.
            RefreshIscsiServerReply refreshIscsiServerReply = (RefreshIscsiServerReply)reply.castReply();
            if (!refreshIscsiServerReply.isSuccess()) {
                this.errList.getCauses().add(refreshIscsiServerReply.getError());
            }

            // Reached whether or not the refresh succeeded, so one host's failure never stalls the
            // loop.
            this.whileCompletion.done();
        }

    }
}
