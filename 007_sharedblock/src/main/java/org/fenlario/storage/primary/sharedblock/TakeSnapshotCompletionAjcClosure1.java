/*
 * AspectJ around closure that lets the single-call advice run
 * TakeSnapshotCompletion.success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class TakeSnapshotCompletionAjcClosure1 extends AroundClosure { 
  public TakeSnapshotCompletionAjcClosure1(Object[] args) { 
    super(args); 
  } 
  
  /**
   * The completion is taken from run's args[0] and the response from the constructor's state[1];
   * returns null.
   */
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    TakeSnapshotCompletion.success_aroundBody0(
      (TakeSnapshotCompletion) args[0], 
      (org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.AgentRsp) state[1]
    ); 
    return null; 
  } 
}
