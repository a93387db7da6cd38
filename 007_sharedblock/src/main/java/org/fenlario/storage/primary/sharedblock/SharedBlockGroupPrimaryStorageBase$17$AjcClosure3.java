/*
 * Carries the arguments of a success call on SharedBlockGroupPrimaryStorageBase$17 so the
 * AsyncBackupAspect around-advice can proceed into success_aroundBody2.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$17$AjcClosure3 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$17$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      // This step leads to the CompletionSingleCallAspect layer rather than to the bus directly.
      SharedBlockGroupPrimaryStorageBase$17.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$17)os[0], (DownloadIsoToPrimaryStorageReply)state[1]);
      return null;
   }
}
