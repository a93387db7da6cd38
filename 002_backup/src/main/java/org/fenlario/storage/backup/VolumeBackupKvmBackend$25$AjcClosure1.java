/*
 * An AspectJ around-closure that unpacks its state array as the step, volume UUID, WhileCompletion
 * and JoinPoint, in that order. When the advice proceeds, it runs lambda$0_aroundBody0 with them.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class VolumeBackupKvmBackend$25$AjcClosure1 extends AroundClosure {

    public VolumeBackupKvmBackend$25$AjcClosure1(Object[] args) {
      super(args);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
VolumeBackupKvmBackend$25.lambda$0_aroundBody0((VolumeBackupKvmBackend$25)state[0], (String)state[1], (WhileCompletion)state[2], (JoinPoint)state[3]);
      return null;
    }
  }
