/*
 * Around closure that lets AsyncBackupAspect run the failure body of the VM backup workflow. run
 * takes the handler from its args, and the error code and data map from indexes 1 and 2 of the
 * constructor array.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupKvmBackend$17$15$AjcClosure1 extends AroundClosure {
    public VolumeBackupKvmBackend$17$15$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$17$15.handle_aroundBody0((VolumeBackupKvmBackend$17$15)args[0], (org.fenlario.header.errorcode.ErrorCode)state[1], (java.util.Map)state[2]);
        return null;
    }
}
