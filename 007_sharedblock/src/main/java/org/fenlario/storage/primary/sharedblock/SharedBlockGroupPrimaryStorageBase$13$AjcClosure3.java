/*
 * Closure that $13.success gives to the AsyncBackupAspect success advice; its run calls
 * success_aroundBody2, which wraps the reply again for the single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$13$AjcClosure3 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$13$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      SharedBlockGroupPrimaryStorageBase$13.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$13)os[0], (CreateTemplateFromVolumeOnPrimaryStorageReply)state[1]);
      return null;
   }
}
