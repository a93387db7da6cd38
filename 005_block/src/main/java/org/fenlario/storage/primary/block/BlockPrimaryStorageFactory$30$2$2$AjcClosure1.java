/*
 * Closure that the single-call advice proceeds into on success. Running it gives args[0], the
 * completion, to success_aroundBody0, which calls the rollback trigger.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$30$2$2$AjcClosure1 extends AroundClosure {
  
  public BlockPrimaryStorageFactory$30$2$2$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    
    BlockPrimaryStorageFactory$30$2$2.success_aroundBody0((BlockPrimaryStorageFactory$30$2$2) args[0]);
    return null;
  }
}
