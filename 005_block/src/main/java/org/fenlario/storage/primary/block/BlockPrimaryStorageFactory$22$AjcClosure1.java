/*
 * Closure that runs $22.handle_aroundBody0. It takes the handler from args[0] and the error code
 * and data map from state[1] and state[2], and returns null because that body is void.
 */
package org.fenlario.storage.primary.block;

public class BlockPrimaryStorageFactory$22$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public BlockPrimaryStorageFactory$22$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            BlockPrimaryStorageFactory$22.handle_aroundBody0((BlockPrimaryStorageFactory$22) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1], (java.util.Map) state[2]);
        }
        return null;
    }
}
