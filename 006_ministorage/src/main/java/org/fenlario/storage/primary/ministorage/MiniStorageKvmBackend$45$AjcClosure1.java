/*
 * AroundClosure for the async-backup advice on done: run casts the first argument to the callback
 * and the second stored value to ErrorCodeList, then calls done_aroundBody0.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MiniStorageKvmBackend$45$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$45$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$45.done_aroundBody0((MiniStorageKvmBackend$45) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
