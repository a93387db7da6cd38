/*
 * Outer success closure for $14 used by the AsyncBackupAspect advice; run calls
 * success_aroundBody2 with the completion from its own array and the captured reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$14$AjcClosure3 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$14$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      SharedBlockGroupPrimaryStorageBase$14.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$14)os[0], (DownloadDataVolumeToPrimaryStorageReply)state[1]);
      return null;
   }
}
