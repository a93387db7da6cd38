/*
 * While-loop end completion that fails the workflow on the first collected error, reading the
 * captured val$errList rather than the list passed to done. For example, causes [e1, e2] lead to
 * trigger.fail(e1), and an empty list leads to trigger.next().
 */
package org.fenlario.storage.device;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class StorageDeviceManagerImpl$67$3 extends WhileDoneCompletion {

    final /* synthetic */ StorageDeviceManagerImpl$67 this$1;

    private final /* synthetic */ ErrorCodeList val$errList;

    private final /* synthetic */ FlowTrigger val$trigger;

    StorageDeviceManagerImpl$67$3(StorageDeviceManagerImpl$67 this$1, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, ErrorCodeList errorCodeList, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArr);
        this.this$1 = this$1;
        this.val$errList = errorCodeList;
        this.val$trigger = flowTrigger;
    }

    public void done(ErrorCodeList errorCodeList) {
        if (!val$errList.getCauses().isEmpty()) {
            val$trigger.fail(val$errList.getCauses().get(0));
        } else {
            val$trigger.next();
        }
    }
}
