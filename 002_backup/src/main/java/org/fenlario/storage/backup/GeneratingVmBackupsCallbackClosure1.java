/*
 * Innermost success closure: run, called by CompletionSingleCallAspect, passes args[0] as the
 * callback and state slot 1 as the response to success_aroundBody0.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class GeneratingVmBackupsCallbackClosure1 extends AroundClosure {
    public GeneratingVmBackupsCallbackClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        GeneratingVmBackupsCallback.success_aroundBody0((GeneratingVmBackupsCallback) args[0], (VolumeBackupKvmCommands.TakeBackupsResponse) state[1]);
        return null;
    }
}
