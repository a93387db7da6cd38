/*
 * Wraps access$22_aroundBody52, which takes a VolumeInfo, a TakeBackupCmd and a completion, so
 * that around advice can run it later.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class VolumeBackupKvmBackend$AjcClosure53 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure53(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // VolumeInfo at state[1] precedes the command at state[2]. Reordering the constructor
        // array breaks these casts.
        VolumeBackupKvmBackend.access$22_aroundBody52((VolumeBackupKvmBackend) state[0], (VolumeBackupKvmBackend.VolumeInfo) state[1], (VolumeBackupKvmCommands.TakeBackupCmd) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
