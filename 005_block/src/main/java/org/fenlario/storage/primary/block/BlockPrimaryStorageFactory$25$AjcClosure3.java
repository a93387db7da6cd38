/*
 * Closure that runs $25.success_aroundBody2, the step that wraps the logging body in the
 * single-call advice, with the completion from args[0]; it returns null.
 */
package org.fenlario.storage.primary.block;

public class BlockPrimaryStorageFactory$25$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure {
    public BlockPrimaryStorageFactory$25$AjcClosure3(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            BlockPrimaryStorageFactory$25.success_aroundBody2((BlockPrimaryStorageFactory$25) args[0]);
        }
        return null;
    }
}
