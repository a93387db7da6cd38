/*
 * Loop completion that copies each per-host error from errs into the matching
 * PowerOffHardwareResult and then always advances the flow trigger, so these errors are reported
 * through results rather than by failing the workflow.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.cluster.PowerOffHardwareResult;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class MiniStorageManagerImpl$1$4$3 extends WhileDoneCompletion {

    final /*synthetic*/ MiniStorageManagerImpl$1$4 this$1;
    private final Map errs;
    private final Map results;
    private final FlowTrigger trigger;

    MiniStorageManagerImpl$1$4$3(MiniStorageManagerImpl$1$4 this$1, AsyncBackup backup, AsyncBackup[] backups, Map errs, Map results, FlowTrigger trigger) {
        super(backup, backups);
        this.this$1 = this$1;
        this.errs = errs;
        this.results = results;
        this.trigger = trigger;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // errs is keyed by host uuid; each key must exist in results, or setError is called on
        // null.
        this.errs.forEach((hUuid, err) -> {
            ((PowerOffHardwareResult) this.results.get(hUuid)).setError((ErrorCode) err);
        });
        this.trigger.next();
    }
}
