/*
 * Adapts CompletionSingleCallAspect's around-advice to MiniStorageKvmBackend$7.fail_aroundBody4,
 * which records the host's failure and acks the latch; the callback comes from args[0] and the
 * ErrorCode from stored state[1].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$7$AjcClosure5 extends AroundClosure {
    public MiniStorageKvmBackend$7$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$7.fail_aroundBody4((MiniStorageKvmBackend$7) args[0], (ErrorCode) state[1]);
        return null;
    }
}
