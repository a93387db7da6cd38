/*
 * Per-item bus callback for a loop in StorageDeviceManagerImpl$4 that records any failed reply and
 * still lets the loop continue.
 */
package org.fenlario.storage.device;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class StorageDeviceManagerImpl$4$2 extends CloudBusCallBack {
    final StorageDeviceManagerImpl$4 outer;
    private final WhileCompletion whileCompletion;

    StorageDeviceManagerImpl$4$2(StorageDeviceManagerImpl$4 handler, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion) {
        super(backup, backups);
        this.outer = handler;
        this.whileCompletion = completion;
    }
    @Override
    public void run(MessageReply reply)  {
                    // A failure only adds the error and done() is still called, so the remaining
                    // items are processed and the final completion judges the collected errors.
                    if (!reply.isSuccess()) {
                        whileCompletion.addError(reply.getError());
                    }
                    whileCompletion.done();
                  }
}
