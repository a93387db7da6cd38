/*
 * Innermost failure closure for $14; run calls fail_aroundBody4, which wraps the captured
 * ErrorCode in a new reply and sends it.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$14$AjcClosure5 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$14$AjcClosure5(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      SharedBlockGroupPrimaryStorageBase$14.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$14)os[0], (ErrorCode)state[1]);
      return null;
   }
}
