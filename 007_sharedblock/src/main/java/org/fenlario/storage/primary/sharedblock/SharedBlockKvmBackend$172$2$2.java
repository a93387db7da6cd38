/*
 * Final callback of the child-path loop. It logs any collected causes and advances the flow with
 * trigger.next() in every case, so deactivation errors never fail the workflow.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$172$2$2 extends WhileDoneCompletion {
    private final FlowTrigger trigger;
    final SharedBlockKvmBackend$172$2 outer;

    SharedBlockKvmBackend$172$2$2(SharedBlockKvmBackend$172$2 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // No warning is written when the cause list is empty; otherwise all causes are joined into
        // one line by the list's toString.
        if (!errorCodeList.getCauses().isEmpty()) {
            SharedBlockKvmBackend._access$1().warn(String.format("deactivate children snapshot failed, because %s",
                    errorCodeList.getCauses().toString()));
        }
        trigger.next();
    }
}
