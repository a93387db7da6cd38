/*
 * Innermost success continuation: takes the completion from the run arguments and the instantiate
 * reply from the captured state, then calls success_aroundBody0, which stores the reply.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;

public class MiniStorageBase$4$3$1$AjcClosure1 extends AroundClosure {
  public MiniStorageBase$4$3$1$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    MiniStorageBase$4$3$1.success_aroundBody0((MiniStorageBase$4$3$1)args[0], (InstantiateVolumeOnPrimaryStorageReply)state[1]);
    return null;
  }
}
