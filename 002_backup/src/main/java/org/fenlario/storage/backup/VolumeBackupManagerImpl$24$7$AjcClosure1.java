/*
 * Closure for the error handler's around advice. It calls
 * VolumeBackupManagerImpl$24$7.handle_aroundBody0 with the handler from args[0] and the error code
 * and data map from state[1] and state[2].
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$24$7$AjcClosure1 extends AroundClosure {
    public VolumeBackupManagerImpl$24$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$24$7.handle_aroundBody0((VolumeBackupManagerImpl$24$7)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
