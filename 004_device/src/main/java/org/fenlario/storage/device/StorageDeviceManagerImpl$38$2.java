/*
 * Final completion of the host refresh loop in StorageDeviceManagerImpl$38: once the loop ends it
 * either fails the flow or re-points NVMe targets to the attached server and moves on. done() goes
 * through the async-backup around advice, which reaches doneBody through a closure.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class StorageDeviceManagerImpl$38$2 extends WhileDoneCompletion {
    final StorageDeviceManagerImpl$38 outer;
    private final FlowTrigger trigger;

    StorageDeviceManagerImpl$38$2(StorageDeviceManagerImpl$38 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = flow;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    @Override
    public void done(ErrorCodeList errorCodeList)  {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new StorageDeviceManagerImpl$38$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void doneBody(StorageDeviceManagerImpl$38$2 completion, ErrorCodeList errorCodeList) {
                // Any cause fails the step with only the first error, and the target update is
                // then skipped.
                if (!errorCodeList.getCauses().isEmpty()) {
                    completion.trigger.fail(errorCodeList.getCauses().get(0));
                    return;
                }

                // Targets are re-pointed only when no host reported an error, and before next() so
                // later steps see the new server UUID.
                completion.outer.updateTargetServerUuid();
                completion.trigger.next();
              }
}
