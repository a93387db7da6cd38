/*
 * Around-advice closure that runs the SharedBlockKvmBackend$163$5 error handler body when
 * AsyncBackupAspect proceeds, passing on the error code and workflow data kept in its state array.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$163$5$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$163$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (this.state);
        SharedBlockKvmBackend$163$5.handle_aroundBody0((SharedBlockKvmBackend$163$5)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
