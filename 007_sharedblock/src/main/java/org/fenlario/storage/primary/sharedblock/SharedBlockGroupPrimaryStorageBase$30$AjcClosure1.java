/*
 * Innermost success closure of SharedBlockGroupPrimaryStorageBase$30. It takes the completion from
 * the first run argument and the snapshot backup reply from captured state index 1, then calls
 * success_aroundBody0, which replies to the held request.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply;

public class SharedBlockGroupPrimaryStorageBase$30$AjcClosure1 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$30$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SharedBlockGroupPrimaryStorageBase$30.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$30)args[0], (BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply)state[1]);
      return null;
   }
}
