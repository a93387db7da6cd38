/*
 * Closure that runs $24.done_aroundBody0 with the completion from args[0] and the ErrorCodeList
 * from state[1]; it returns null because that body is void.
 */
package org.fenlario.storage.primary.block;

public class BlockPrimaryStorageFactory$24$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public BlockPrimaryStorageFactory$24$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            BlockPrimaryStorageFactory$24.done_aroundBody0((BlockPrimaryStorageFactory$24) args[0], (org.fenlario.header.errorcode.ErrorCodeList) state[1]);
        }
        return null;
    }
}
