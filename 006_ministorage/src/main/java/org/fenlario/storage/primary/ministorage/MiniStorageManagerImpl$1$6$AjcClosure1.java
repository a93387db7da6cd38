/*
 * Closure for $1$6.beforePowerOffHost: run ignores args and reads every value from state, in the
 * order packed at creation (flow, host UUIDs, extension, loop completion, join point), then calls
 * lambda$0_aroundBody0.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cluster.MiniClusterPowerOffExtensionPoint;
import org.fenlario.header.core.WhileCompletion;

public class MiniStorageManagerImpl$1$6$AjcClosure1 extends AroundClosure {
 public MiniStorageManagerImpl$1$6$AjcClosure1(Object[] args) {
  super(args);
 }

 public Object run(Object[] args) {
  Object[] state = this.state;
  MiniStorageManagerImpl$1$6.lambda$0_aroundBody0((MiniStorageManagerImpl$1$6) state[0], (List) state[1], (MiniClusterPowerOffExtensionPoint) state[2], (WhileCompletion) state[3], (JoinPoint) state[4]);
  return null;
 }
}
