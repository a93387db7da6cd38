/*
 * Around-advice closure for the flow done handler: it runs handle_aroundBody0 with the handler
 * from args[0] and the flow data map from state slot 1.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class DatabaseBackupBase$8$4$AjcClosure1 extends AroundClosure {
    public DatabaseBackupBase$8$4$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DatabaseBackupBase$8$4.handle_aroundBody0((DatabaseBackupBase$8$4) args[0], (Map) state[1]);
        return null;
    }
}
