/*
 * Around-advice closure for the last success step of the cancel callback: run calls
 * success_aroundBody0 on the callback in args[0], which fails the caller.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupKvmBackend$8$1$AjcClosure1 extends AroundClosure {
    public VolumeBackupKvmBackend$8$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$8$1.success_aroundBody0((VolumeBackupKvmBackend$8$1) args[0]);
        return null;
    }
}
