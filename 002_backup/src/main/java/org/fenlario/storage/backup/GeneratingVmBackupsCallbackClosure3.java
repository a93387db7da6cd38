/*
 * Outer success closure: run, called by AsyncBackupAspect, passes args[0] and state slot 1 on to
 * success_aroundBody2, which adds the single-call layer.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class GeneratingVmBackupsCallbackClosure3 extends AroundClosure {
    public GeneratingVmBackupsCallbackClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        GeneratingVmBackupsCallback.success_aroundBody2((GeneratingVmBackupsCallback) args[0], (VolumeBackupKvmCommands.TakeBackupsResponse) state[1]);
        return null;
    }
}
