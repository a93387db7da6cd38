/*
 * Around-closure handed to the AsyncBackupAspect advice by the success callback of
 * SharedBlockGroupPrimaryStorageBase$3. Proceeding runs success_aroundBody2, which adds the
 * single-call advice layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$3$AjcClosure3 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$3$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SharedBlockGroupPrimaryStorageBase$3.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$3)args[0]);
      return null;
   }
}
