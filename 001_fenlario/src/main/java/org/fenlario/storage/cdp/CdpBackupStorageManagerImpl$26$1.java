/*
 * Completion that moves a workflow on through the trigger it keeps. It makes the same call on
 * success and on failure, so the outcome of the wrapped work never changes which step runs next.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CdpBackupStorageManagerImpl$26$1 extends Completion {

    final CdpBackupStorageManagerImpl$26 outer;

    private final FlowTrigger trigger;

    CdpBackupStorageManagerImpl$26$1(CdpBackupStorageManagerImpl$26 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowTrigger trigger) {
        this.outer = outer;
        this.trigger = trigger;
        super(asyncBackup, asyncBackups);
    }

    @Override
    public void success() {
        trigger.next();
    }

    // a failure does not stop the flow
    @Override
    public void fail(ErrorCode errorCode) {
        // The error code is neither stored nor passed on here, so later steps cannot see it.
        trigger.next();
    }
}
