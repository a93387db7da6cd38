/*
 * AspectJ around closure that, when proceeded, runs success_aroundBody2, which adds the
 * single-call layer before the plain success body.
 */
package org.fenlario.storage.primary.block;

public class BlockPrimaryStorageBase$ImageCache$1$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure {
  
  public BlockPrimaryStorageBase$ImageCache$1$AjcClosure3(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    // The callback comes from run's args[0]; the Boolean comes from captured slot 1.
    Object[] state = super.state;
    org.fenlario.storage.primary.block.BlockPrimaryStorageBase$ImageCache$1.success_aroundBody2(
        (org.fenlario.storage.primary.block.BlockPrimaryStorageBase$ImageCache$1) args[0], 
        (java.lang.Boolean) state[1]);
    return null;
  }
}
