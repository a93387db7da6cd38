/*
 * Around-closure for $27's handle. When the advice proceeds, it casts args[0] to the error handler
 * and passes it the ErrorCode from slot 1 and the Map from slot 2 of the stored state, in the
 * order they were packed.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$27$AjcClosure1 extends AroundClosure {

    public CdpBackupStorageManagerImpl$27$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        {
            CdpBackupStorageManagerImpl$27.handle_aroundBody0((CdpBackupStorageManagerImpl$27) args[0],
                    (ErrorCode) state[1], (Map) state[2]);
        }
        return null;
    }
}
