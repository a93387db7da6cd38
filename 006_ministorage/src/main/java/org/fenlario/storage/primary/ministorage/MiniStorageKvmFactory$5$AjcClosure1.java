/*
 * Closure that runs the done body of MiniStorageKvmFactory$5 under the async backup aspect.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MiniStorageKvmFactory$5$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmFactory$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from run's args and the error list from index 1 of the stored state;
        // null stands for the void result.
        MiniStorageKvmFactory$5.done_aroundBody0((MiniStorageKvmFactory$5) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
