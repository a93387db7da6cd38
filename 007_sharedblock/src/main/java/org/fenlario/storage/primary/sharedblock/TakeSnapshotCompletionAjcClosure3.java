/*
 * AspectJ around closure that lets the async-backup advice run
 * TakeSnapshotCompletion.success_aroundBody2.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class TakeSnapshotCompletionAjcClosure3 extends AroundClosure { 
  public TakeSnapshotCompletionAjcClosure3(Object[] args) { 
    super(args); 
  } 
  
  /**
   * The completion is taken from run's args[0] and the response from the constructor's state[1];
   * returns null.
   */
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    TakeSnapshotCompletion.success_aroundBody2(
      (TakeSnapshotCompletion) args[0], 
      (org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.AgentRsp) state[1]
    ); 
    return null; 
  } 
}
