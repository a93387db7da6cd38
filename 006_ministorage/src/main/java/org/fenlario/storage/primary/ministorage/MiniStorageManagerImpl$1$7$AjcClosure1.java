/*
 * Closure for $1$7.shutdownHost: run reads all nine values from state in packing order, turns the
 * boxed flag in state[3] back into a boolean, then calls lambda$0_aroundBody0.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.WhileCompletion;

public class MiniStorageManagerImpl$1$7$AjcClosure1 extends AroundClosure {
 public MiniStorageManagerImpl$1$7$AjcClosure1(Object[] args) {
  super(args);
 }

 public Object run(Object[] args) {
  Object[] state = this.state;
  MiniStorageManagerImpl$1$7.lambda$0_aroundBody0((MiniStorageManagerImpl$1$7) state[0], (PowerOffMiniHostMsg) state[1], (Map) state[2], Conversions.booleanValue(state[3]), (Map) state[4], (Map) state[5], (String) state[6], (WhileCompletion) state[7], (JoinPoint) state[8]);
  return null;
 }
}
