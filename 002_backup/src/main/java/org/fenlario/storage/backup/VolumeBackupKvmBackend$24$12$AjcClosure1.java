/*
 * Around-advice closure for the success handler's body. It hands the handler and the flow data map
 * from state[1] to handle_aroundBody0 and returns null.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupKvmBackend$24$12$AjcClosure1 extends AroundClosure {
    public VolumeBackupKvmBackend$24$12$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$24$12.handle_aroundBody0((VolumeBackupKvmBackend$24$12) args[0], (Map) state[1]);
        return null;
    }
}
