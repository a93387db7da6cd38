/*
 * Closure used by AsyncBackupAspect's around advice for the error handler: run takes the handler
 * from args[0] and the error code and data from captured state slots 1 and 2.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public  class MiniStorageKvmBackend$25$5$AjcClosure1 extends AroundClosure {

    public MiniStorageKvmBackend$25$5$AjcClosure1(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend$25$5.handle_aroundBody0((MiniStorageKvmBackend$25$5)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
