/*
 * Closure that the backup advice proceeds into on success. Running it gives args[0] to
 * success_aroundBody2, the single-call layer.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$30$2$AjcClosure3 extends AroundClosure {
  
  public BlockPrimaryStorageFactory$30$2$AjcClosure3(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    
    BlockPrimaryStorageFactory$30$2.success_aroundBody2((BlockPrimaryStorageFactory$30$2) args[0]);
    return null;
  }
}
