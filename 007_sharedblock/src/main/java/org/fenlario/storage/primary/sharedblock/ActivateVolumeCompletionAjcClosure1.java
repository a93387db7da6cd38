/*
 * Around-closure for the inner success layer: run casts os[0] to the completion and state[1] to
 * the response, then calls successBody.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ActivateVolumeCompletionAjcClosure1 extends AroundClosure {
   public ActivateVolumeCompletionAjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      ActivateVolumeCompletion.successBody((ActivateVolumeCompletion)os[0], (SharedBlockKvmCommands.ActivateRsp)state[1]);
      return null;
   }
}
