/*
 * Around-advice closure for the flow error handler: it calls handle_aroundBody0 with the handler
 * from args[0], the error code from state slot 1 and the flow data from state slot 2.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DatabaseBackupBase$8$5$AjcClosure1 extends AroundClosure {
    public DatabaseBackupBase$8$5$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DatabaseBackupBase$8$5.handle_aroundBody0((DatabaseBackupBase$8$5) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
