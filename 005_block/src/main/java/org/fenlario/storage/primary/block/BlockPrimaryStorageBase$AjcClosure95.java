/*
 * AspectJ around closure: proceeding it calls handle_aroundBody94 with the storage, the
 * CommitVolumeAsImageMsg and the join point held in its captured state array.
 */
package org.fenlario.storage.primary.block;

public class BlockPrimaryStorageBase$AjcClosure95 extends org.aspectj.runtime.internal.AroundClosure {
  
  public BlockPrimaryStorageBase$AjcClosure95(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    // The args given to run are ignored; only captured slots 0 to 2 are cast.
    Object[] state = super.state;
    org.fenlario.storage.primary.block.BlockPrimaryStorageBase.handle_aroundBody94(
        (org.fenlario.storage.primary.block.BlockPrimaryStorageBase) state[0], 
        (org.fenlario.header.storage.primary.CommitVolumeAsImageMsg) state[1], 
        (org.aspectj.lang.JoinPoint) state[2]);
    return null;
  }
}
