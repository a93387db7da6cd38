/*
 * Around closure for a fail() body of SharedBlockKvmBackend$166$3$1. The state array carries the
 * target object in slot 0 and the ErrorCode in slot 1, and run() forwards both to
 * fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageMsg;

public class SharedBlockKvmBackend$166$3$1$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$166$3$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The error code is passed on exactly as stored in slot 1, so a null there reaches the
        // body as null.
        Object[] state = this.state;
        SharedBlockKvmBackend$166$3$1.fail_aroundBody4((SharedBlockKvmBackend$166$3$1) state[0], (ErrorCode) state[1]);
        return null;
    }
}
