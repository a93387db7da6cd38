/*
 * Loop completion for the maintain step that always advances the flow trigger and ignores the
 * error list it receives, so errors reported to it do not stop the workflow.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MiniStorageManagerImpl$1$3$3 extends WhileDoneCompletion {

    final /*synthetic*/ MiniStorageManagerImpl$1$3 this$1;
    private final FlowTrigger trigger;

    MiniStorageManagerImpl$1$3$3(MiniStorageManagerImpl$1$3 this$1, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.this$1 = this$1;
        this.trigger = trigger;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        this.trigger.next();
    }
}
