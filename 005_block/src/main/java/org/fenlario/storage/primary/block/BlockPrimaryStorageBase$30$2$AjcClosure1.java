/*
 * Closure whose run calls BlockPrimaryStorageBase$30$2.done_aroundBody0 with the object from
 * args[0] and the ErrorCodeList from state[1], then returns null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class BlockPrimaryStorageBase$30$2$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$30$2$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$30$2.done_aroundBody0((BlockPrimaryStorageBase$30$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
