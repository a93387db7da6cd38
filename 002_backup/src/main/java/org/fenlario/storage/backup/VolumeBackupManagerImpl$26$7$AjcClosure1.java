/*
 * Runs the error handler body with the handler from `args[0]`, the error code from `state[1]` and
 * the flow data from `state[2]`, and always returns null.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$26$7$AjcClosure1 extends AroundClosure {
    public VolumeBackupManagerImpl$26$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$26$7.handle_aroundBody0((VolumeBackupManagerImpl$26$7) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
