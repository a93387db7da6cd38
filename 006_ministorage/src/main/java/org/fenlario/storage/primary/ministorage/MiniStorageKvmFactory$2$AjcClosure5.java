/*
 * Innermost failure closure for MiniStorageKvmFactory$2: run calls fail_aroundBody4, which records
 * the error code from state[1] and ends the loop step.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmFactory$2$AjcClosure5 extends AroundClosure {
   public MiniStorageKvmFactory$2$AjcClosure5(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmFactory$2.fail_aroundBody4((MiniStorageKvmFactory$2)args[0], (ErrorCode)state[1]);
      return null;
   }
}
