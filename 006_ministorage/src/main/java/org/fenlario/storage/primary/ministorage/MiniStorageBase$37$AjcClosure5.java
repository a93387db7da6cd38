/*
 * Adapts a stored {completion, error} array to MiniStorageBase$37.fail_aroundBody4. That step
 * builds an error reply and sends it.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageBase$37$AjcClosure5 extends AroundClosure {
    public MiniStorageBase$37$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = new Object[((AroundClosure) this).state.length];
        System.arraycopy((Object[]) ((AroundClosure) this).state, 0, state, 0, state.length);
        // The ErrorCode is cast from the copied state at index 1, the slot fail fills with it.
        MiniStorageBase$37
                .fail_aroundBody4((MiniStorageBase$37) args[0],
                        ((ErrorCode) state[1]));
        return null;
    }
}
