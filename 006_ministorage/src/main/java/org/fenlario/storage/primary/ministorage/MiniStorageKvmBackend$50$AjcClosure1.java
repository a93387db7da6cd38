/*
 * Lets AsyncBackupAspect's around-advice run the real body of MiniStorageKvmBackend$50.handle:
 * run() takes the handler from args[0], and the ErrorCode and data map from the stored state[1]
 * and state[2].
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$50$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$50$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$50.handle_aroundBody0((MiniStorageKvmBackend$50) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
