/*
 * Adapts a stored {object, error} array to MiniStorageBase$4$1$1.fail_aroundBody6, passing along
 * the ErrorCode.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageBase$4$1$1$AjcClosure7 extends AroundClosure {
    public MiniStorageBase$4$1$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = new Object[((AroundClosure) this).state.length];
        System.arraycopy((Object[]) ((AroundClosure) this).state, 0, state, 0, state.length);
        // The object comes from args[0]; the ErrorCode is the copied state's second slot.
        MiniStorageBase$4$1$1
                .fail_aroundBody6((MiniStorageBase$4$1$1) args[0],
                        ((ErrorCode) state[1]));
        return null;
    }
}
