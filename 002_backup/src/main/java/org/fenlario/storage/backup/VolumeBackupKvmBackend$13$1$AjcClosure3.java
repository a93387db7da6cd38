/*
 * Around-advice closure whose run calls done_aroundBody2, which wraps done_aroundBody0 in
 * CompletionSingleCall advice; only the target in args[0] is used.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupKvmBackend$13$1$AjcClosure3 extends AroundClosure {
    public VolumeBackupKvmBackend$13$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$13$1.done_aroundBody2((VolumeBackupKvmBackend$13$1) args[0]);
        return null;
    }
}
