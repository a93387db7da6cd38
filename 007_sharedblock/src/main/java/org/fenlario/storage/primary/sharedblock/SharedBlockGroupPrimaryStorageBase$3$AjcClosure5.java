/*
 * Innermost failure closure of SharedBlockGroupPrimaryStorageBase$3. It takes the completion from
 * the first run argument and the error code from captured state index 1, then calls
 * fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$3$AjcClosure5 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$3$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SharedBlockGroupPrimaryStorageBase$3.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$3)args[0], (ErrorCode)state[1]);
      return null;
   }
}
