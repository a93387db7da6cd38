/*
 * Around-advice closure that, when AsyncBackupAspect proceeds, runs done_aroundBody0 with the
 * handler from the array passed to run and the ErrorCodeList kept at state[1].
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class BlockPrimaryStorageBase$ImageCache$2$15$2$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$15$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$ImageCache$2$15$2.done_aroundBody0((BlockPrimaryStorageBase$ImageCache$2$15$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
