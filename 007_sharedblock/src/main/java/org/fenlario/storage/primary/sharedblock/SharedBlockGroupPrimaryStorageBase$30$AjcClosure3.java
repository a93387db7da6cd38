/*
 * Outer success closure given to the AsyncBackupAspect advice by
 * SharedBlockGroupPrimaryStorageBase$30. It reads the completion from the first run argument and
 * the reply from captured state index 1, then calls success_aroundBody2 to add the single-call
 * layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply;

public class SharedBlockGroupPrimaryStorageBase$30$AjcClosure3 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$30$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SharedBlockGroupPrimaryStorageBase$30.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$30)args[0], (BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply)state[1]);
      return null;
   }
}
