/*
 * Closure whose run calls fail_aroundBody4, which fails the flow trigger. The completion is read
 * from the run argument array, and the error code from slot 1 of the state captured at
 * construction.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$40$1$AjcClosure5 extends AroundClosure
{
    public BlockPrimaryStorageBase$40$1$AjcClosure5(final Object[] state) {
        super(state);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        BlockPrimaryStorageBase$40$1.fail_aroundBody4((BlockPrimaryStorageBase$40$1)array[0], (ErrorCode)state[1]);
        return null;
    }
}
