/*
 * AspectJ around closure that, when proceeded, runs fail_aroundBody6, which adds the single-call
 * layer before the plain failure body.
 */
package org.fenlario.storage.primary.block;

public class BlockPrimaryStorageBase$ImageCache$1$AjcClosure7 extends org.aspectj.runtime.internal.AroundClosure {
  
  public BlockPrimaryStorageBase$ImageCache$1$AjcClosure7(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    // The callback comes from run's args[0]; the ErrorCode comes from captured slot 1.
    Object[] state = super.state;
    org.fenlario.storage.primary.block.BlockPrimaryStorageBase$ImageCache$1.fail_aroundBody6(
        (org.fenlario.storage.primary.block.BlockPrimaryStorageBase$ImageCache$1) args[0], 
        (org.fenlario.header.errorcode.ErrorCode) state[1]);
    return null;
  }
}
