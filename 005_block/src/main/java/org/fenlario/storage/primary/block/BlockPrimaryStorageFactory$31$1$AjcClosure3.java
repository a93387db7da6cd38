/*
 * Closure that, when run, calls success_aroundBody2 of $31$1 with args[0] as the completion and
 * state[1] as the String result.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$31$1$AjcClosure3 extends AroundClosure {
  
  public BlockPrimaryStorageFactory$31$1$AjcClosure3(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    
    BlockPrimaryStorageFactory$31$1.success_aroundBody2((BlockPrimaryStorageFactory$31$1) args[0], (String) state[1]);
    return null;
  }
}
