/*
 * Around-advice closure whose run calls done_aroundBody0, which advances the task chain; done has
 * no argument, so only the target in args[0] is used.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupKvmBackend$13$1$AjcClosure1 extends AroundClosure {
    public VolumeBackupKvmBackend$13$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$13$1.done_aroundBody0((VolumeBackupKvmBackend$13$1) args[0]);
        return null;
    }
}
