/*
 * AspectJ closure whose run() calls the plain failure body of the
 * BlockPrimaryStorageBase$ImageCache$2$8$1 completion with the stored error.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$ImageCache$2$8$1$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$8$1$AjcClosure5(Object[] args) {
        super(args);
    }

    /**
     * Innermost fail layer. It passes the error code from slot 1 to fail_aroundBody4.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array must be built with the completion first and the ErrorCode second; any
        // other layout makes these casts throw ClassCastException.
        BlockPrimaryStorageBase$ImageCache$2$8$1.fail_aroundBody4((BlockPrimaryStorageBase$ImageCache$2$8$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
