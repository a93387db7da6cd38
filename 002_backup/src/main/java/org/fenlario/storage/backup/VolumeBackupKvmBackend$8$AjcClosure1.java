/*
 * Innermost success closure for $8. Its run calls success_aroundBody0 with the callback from
 * args[0] and the reply stored in state[1], and that method hands the reply to the caller.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.kvm.KvmResponseWrapper;

public class VolumeBackupKvmBackend$8$AjcClosure1 extends AroundClosure {
    public VolumeBackupKvmBackend$8$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$8.success_aroundBody0((VolumeBackupKvmBackend$8) args[0], (KvmResponseWrapper) state[1]);
        return null;
    }
}
