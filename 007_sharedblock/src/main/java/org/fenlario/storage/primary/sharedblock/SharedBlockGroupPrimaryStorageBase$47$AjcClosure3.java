/*
 * Lets AsyncBackupAspect's around advice proceed into success_aroundBody2 of
 * SharedBlockGroupPrimaryStorageBase$47, which adds the CompletionSingleCallAspect layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$47$AjcClosure3 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$47$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      SharedBlockGroupPrimaryStorageBase$47.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$47)args[0]);
      return null;
   }
}
