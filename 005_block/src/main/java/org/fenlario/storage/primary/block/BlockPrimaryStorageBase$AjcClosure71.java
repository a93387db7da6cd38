/*
 * AspectJ around closure: proceeding it calls handle_aroundBody70 with the storage, the
 * CancelSelfFencerOnKvmHostMsg and the join point kept in its captured state array.
 */
package org.fenlario.storage.primary.block;

public class BlockPrimaryStorageBase$AjcClosure71 extends org.aspectj.runtime.internal.AroundClosure {
  
  public BlockPrimaryStorageBase$AjcClosure71(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    // The args given to run are ignored; only captured slots 0 to 2 are read and cast.
    Object[] state = super.state;
    org.fenlario.storage.primary.block.BlockPrimaryStorageBase.handle_aroundBody70(
        (org.fenlario.storage.primary.block.BlockPrimaryStorageBase) state[0], 
        (org.fenlario.storage.primary.block.message.CancelSelfFencerOnKvmHostMsg) state[1], 
        (org.aspectj.lang.JoinPoint) state[2]);
    return null;
  }
}
