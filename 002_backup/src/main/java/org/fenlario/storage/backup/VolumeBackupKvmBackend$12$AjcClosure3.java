/*
 * Around-advice closure whose run calls success_aroundBody2, which wraps success_aroundBody0 in
 * CompletionSingleCall advice.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.kvm.KvmResponseWrapper;

public class VolumeBackupKvmBackend$12$AjcClosure3 extends AroundClosure {
    public VolumeBackupKvmBackend$12$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The target comes from args[0], and the response wrapper from captured state index 1.
        VolumeBackupKvmBackend$12.success_aroundBody2((VolumeBackupKvmBackend$12) args[0], (KvmResponseWrapper) state[1]);
        return null;
    }
}
