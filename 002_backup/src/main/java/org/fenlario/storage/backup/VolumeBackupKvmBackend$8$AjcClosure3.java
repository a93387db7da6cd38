/*
 * Closure given to AsyncBackupAspect by $8's success method. Its run calls success_aroundBody2
 * with the callback from args[0] and the reply stored in state[1].
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.kvm.KvmResponseWrapper;

public class VolumeBackupKvmBackend$8$AjcClosure3 extends AroundClosure {
    public VolumeBackupKvmBackend$8$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$8.success_aroundBody2((VolumeBackupKvmBackend$8) args[0], (KvmResponseWrapper) state[1]);
        return null;
    }
}
