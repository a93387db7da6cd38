/*
 * Around-advice closure for MiniStorageKvmFactory$20: run passes the object from args[0] and the
 * ErrorCode from state[1] to fail_aroundBody4, returning null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmFactory$20$AjcClosure5 extends AroundClosure {
   public MiniStorageKvmFactory$20$AjcClosure5(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmFactory$20.fail_aroundBody4((MiniStorageKvmFactory$20)args[0], (ErrorCode)state[1]);
      return null;
   }
}
