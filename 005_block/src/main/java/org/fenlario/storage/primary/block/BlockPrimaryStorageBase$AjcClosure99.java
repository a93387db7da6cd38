/*
 * AspectJ around closure: proceeding it calls handle_aroundBody98 with the storage, the
 * SelectBackupStorageMsg and the join point held in its captured state array.
 */
package org.fenlario.storage.primary.block;

public class BlockPrimaryStorageBase$AjcClosure99 extends org.aspectj.runtime.internal.AroundClosure {
  
  public BlockPrimaryStorageBase$AjcClosure99(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    // The args given to run are ignored; only captured slots 0 to 2 are cast.
    Object[] state = super.state;
    org.fenlario.storage.primary.block.BlockPrimaryStorageBase.handle_aroundBody98(
        (org.fenlario.storage.primary.block.BlockPrimaryStorageBase) state[0], 
        (org.fenlario.header.storage.primary.SelectBackupStorageMsg) state[1], 
        (org.aspectj.lang.JoinPoint) state[2]);
    return null;
  }
}
