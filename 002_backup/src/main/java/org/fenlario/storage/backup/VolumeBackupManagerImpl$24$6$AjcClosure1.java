/*
 * Closure for the done handler's around advice. It calls
 * VolumeBackupManagerImpl$24$6.handle_aroundBody0 with the handler from args[0] and the data map
 * from state[1], and returns null because handle has no result.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupManagerImpl$24$6$AjcClosure1 extends AroundClosure {
    public VolumeBackupManagerImpl$24$6$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$24$6.handle_aroundBody0((VolumeBackupManagerImpl$24$6)args[0], (Map)state[1]);
        return null;
    }
}
