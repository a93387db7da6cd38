/*
 * AspectJ around closure that, when proceeded, runs fail_aroundBody4, the plain failure body of
 * the image cache callback.
 */
package org.fenlario.storage.primary.block;

public class BlockPrimaryStorageBase$ImageCache$1$AjcClosure5 extends org.aspectj.runtime.internal.AroundClosure {
  
  public BlockPrimaryStorageBase$ImageCache$1$AjcClosure5(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    // The callback comes from run's args[0]; the ErrorCode comes from captured slot 1.
    Object[] state = super.state;
    org.fenlario.storage.primary.block.BlockPrimaryStorageBase$ImageCache$1.fail_aroundBody4(
        (org.fenlario.storage.primary.block.BlockPrimaryStorageBase$ImageCache$1) args[0], 
        (org.fenlario.header.errorcode.ErrorCode) state[1]);
    return null;
  }
}
