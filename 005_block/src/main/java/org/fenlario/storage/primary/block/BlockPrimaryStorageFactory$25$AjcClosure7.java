/*
 * Closure that runs $25.fail_aroundBody6, which wraps the failure-logging body in the single-call
 * advice, taking the completion from args[0] and the error code from state[1].
 */
package org.fenlario.storage.primary.block;

public class BlockPrimaryStorageFactory$25$AjcClosure7 extends org.aspectj.runtime.internal.AroundClosure {
    public BlockPrimaryStorageFactory$25$AjcClosure7(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            BlockPrimaryStorageFactory$25.fail_aroundBody6((BlockPrimaryStorageFactory$25) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]);
        }
        return null;
    }
}
