/*
 * Closure given to AsyncBackupAspect's done advice. It casts args[0] to the loop completion and
 * state[1] to the error list, then runs done_aroundBody0 and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SharedBlockKvmBackend$163$3$2$AjcClosure1 extends AroundClosure {
   public SharedBlockKvmBackend$163$3$2$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SharedBlockKvmBackend$163$3$2.done_aroundBody0((SharedBlockKvmBackend$163$3$2)args[0], (ErrorCodeList)state[1]);
      return null;
   }
}
