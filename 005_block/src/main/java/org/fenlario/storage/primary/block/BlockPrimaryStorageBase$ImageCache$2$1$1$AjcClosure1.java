/*
 * AspectJ around closure that, when proceeded, runs run_aroundBody0, the plain reply-handling
 * body. It takes the callback from run's args[0] and the MessageReply from captured slot 1.
 */
package org.fenlario.storage.primary.block;

public class BlockPrimaryStorageBase$ImageCache$2$1$1$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
  
  public BlockPrimaryStorageBase$ImageCache$2$1$1$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    org.fenlario.storage.primary.block.BlockPrimaryStorageBase$ImageCache$2$1$1.run_aroundBody0(
        (org.fenlario.storage.primary.block.BlockPrimaryStorageBase$ImageCache$2$1$1) args[0], 
        (org.fenlario.header.message.MessageReply) state[1]);
    return null;
  }
}
