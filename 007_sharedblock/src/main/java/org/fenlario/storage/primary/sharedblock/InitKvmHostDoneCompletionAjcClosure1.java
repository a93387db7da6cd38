/*
 * Around-closure whose run casts os[0] to the done completion and state[1] to the error list, then
 * calls doneBody and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class InitKvmHostDoneCompletionAjcClosure1 extends AroundClosure {
   public InitKvmHostDoneCompletionAjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      InitKvmHostDoneCompletion.doneBody((InitKvmHostDoneCompletion)os[0], (ErrorCodeList)state[1]);
      return null;
   }
}
