/*
 * Loop-end callback paired with $11$2. It decides the flow outcome from the shared errList rather
 * than the ErrorCodeList the loop passes in.
 */
package org.fenlario.storage.device;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class StorageDeviceManagerImpl$11$3 extends WhileDoneCompletion {
    final StorageDeviceManagerImpl$11 outer;
    private final ErrorCodeList errList;
    private final FlowTrigger trigger;

    StorageDeviceManagerImpl$11$3(StorageDeviceManagerImpl$11 outer, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList, FlowTrigger trigger) {
        this.outer = outer;
        this.errList = errList;
        this.trigger = trigger;
        super(backup, backups);
    }

    public void done(ErrorCodeList errorCodeList) {
        if (this.errList.getCauses().isEmpty()) {
            this.trigger.next();
        } else {
            // Only the first recorded cause is reported: if three items failed, the flow fails
            // with whichever error was added first.
            this.trigger.fail(this.errList.getCauses().get(0));
        }

    }
}
