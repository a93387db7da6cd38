/*
 * Closure that runs $25.success_aroundBody0, the logging body, with the completion from args[0];
 * it returns null because that body is void.
 */
package org.fenlario.storage.primary.block;

public class BlockPrimaryStorageFactory$25$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public BlockPrimaryStorageFactory$25$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            BlockPrimaryStorageFactory$25.success_aroundBody0((BlockPrimaryStorageFactory$25) args[0]);
        }
        return null;
    }
}
