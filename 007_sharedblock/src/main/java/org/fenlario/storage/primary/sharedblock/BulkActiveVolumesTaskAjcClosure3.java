/*
 * Around-closure for the outer run layer: run casts os[0] to the task and state[1] to the chain,
 * then calls runLogSafe.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class BulkActiveVolumesTaskAjcClosure3 extends AroundClosure {
   public BulkActiveVolumesTaskAjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      BulkActiveVolumesTask.runLogSafe((BulkActiveVolumesTask)os[0], (SyncTaskChain)state[1]);
      return null;
   }
}
