/*
 * AspectJ around closure for the flow's error handler: proceeding runs handle_aroundBody0 with the
 * handler from the first argument, the error code from state index 1 and the data map from index
 * 2.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageImageStoreKvmBackend$2$5$AjcClosure1 extends AroundClosure {
    public MiniStorageImageStoreKvmBackend$2$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageImageStoreKvmBackend$2$5.handle_aroundBody0((MiniStorageImageStoreKvmBackend$2$5) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
