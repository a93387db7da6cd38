/*
 * Around-advice closure for CbtBackupManagerImpl$22.handle. run takes the handler from args[0] and
 * the error code and data map from state[1] and state[2], then calls handle_aroundBody0.
 */
package org.fenlario.storage.cbt;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CbtBackupManagerImpl$22$AjcClosure1 extends AroundClosure {
    public CbtBackupManagerImpl$22$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$22.handle_aroundBody0((CbtBackupManagerImpl$22) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
