/*
 * Around-advice closure for the error handler. It passes the handler, the ErrorCode from state[1]
 * and the data map from state[2] to handle_aroundBody0, then returns null.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupKvmBackend$24$13$AjcClosure1 extends AroundClosure {
    public VolumeBackupKvmBackend$24$13$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$24$13.handle_aroundBody0((VolumeBackupKvmBackend$24$13) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
