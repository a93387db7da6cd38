/*
 * Innermost failure closure for MiniStorageKvmFactory$19: run calls fail_aroundBody4 with the
 * completion from args[0] and the error code from state[1].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmFactory$19$AjcClosure5 extends AroundClosure {
   public MiniStorageKvmFactory$19$AjcClosure5(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmFactory$19.fail_aroundBody4((MiniStorageKvmFactory$19)args[0], (ErrorCode)state[1]);
      return null;
   }
}
