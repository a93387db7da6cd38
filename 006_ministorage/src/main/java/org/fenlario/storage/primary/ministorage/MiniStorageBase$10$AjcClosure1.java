/*
 * Carries a completion and its error list into the async-backup aspect's around advice. run takes
 * the completion from proceed's args and the error list from the array captured at construction,
 * calls done_aroundBody0 and returns null, since done has no result.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MiniStorageBase$10$AjcClosure1 extends AroundClosure {
    public MiniStorageBase$10$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$10 ajc$this = (MiniStorageBase$10) args[0];
        ErrorCodeList errorCodeList = (ErrorCodeList) state[1];
        MiniStorageBase$10.done_aroundBody0(ajc$this, errorCodeList);
        return null;
    }
}
