/*
 * Closure whose run calls handle_aroundBody0, which fails the captured completion. The handler
 * comes from the run arguments, while the error code and flow data come from slots 1 and 2 of the
 * captured state.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$42$AjcClosure1 extends AroundClosure
{
    public BlockPrimaryStorageBase$42$AjcClosure1(final Object[] state) {
        super(state);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        BlockPrimaryStorageBase$42.handle_aroundBody0((BlockPrimaryStorageBase$42)array[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
