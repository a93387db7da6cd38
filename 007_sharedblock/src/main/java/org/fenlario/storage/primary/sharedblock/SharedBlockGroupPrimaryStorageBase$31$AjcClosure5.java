/*
 * Calls SharedBlockGroupPrimaryStorageBase$31.fail_aroundBody4 with the completion from the first
 * run argument and the ErrorCode cast from captured state index 1, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$31$AjcClosure5 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$31$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SharedBlockGroupPrimaryStorageBase$31.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$31)args[0], (ErrorCode)state[1]);
      return null;
   }
}
