/*
 * AspectJ around closure: proceeding it calls handle_aroundBody84 with the storage, the
 * BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg and the join point held in its captured
 * state.
 */
package org.fenlario.storage.primary.block;

public class BlockPrimaryStorageBase$AjcClosure85 extends org.aspectj.runtime.internal.AroundClosure {
  
  public BlockPrimaryStorageBase$AjcClosure85(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    // The args given to run are ignored; only captured slots 0 to 2 are read and cast.
    Object[] state = super.state;
    org.fenlario.storage.primary.block.BlockPrimaryStorageBase.handle_aroundBody84(
        (org.fenlario.storage.primary.block.BlockPrimaryStorageBase) state[0], 
        (org.fenlario.header.storage.primary.BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg) state[1], 
        (org.aspectj.lang.JoinPoint) state[2]);
    return null;
  }
}
