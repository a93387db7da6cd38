/*
 * Closure that runs $23.handle_aroundBody0 with the handler from args[0] and the data map from
 * state[1]; it returns null because that body is void.
 */
package org.fenlario.storage.primary.block;

public class BlockPrimaryStorageFactory$23$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public BlockPrimaryStorageFactory$23$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            BlockPrimaryStorageFactory$23.handle_aroundBody0((BlockPrimaryStorageFactory$23) args[0], (java.util.Map) state[1]);
        }
        return null;
    }
}
