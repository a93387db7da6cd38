/*
 * AspectJ around closure that lets the single-call advice run
 * ActiveInstallPathCompletion.success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ActiveInstallPathCompletionAjcClosure1 extends AroundClosure { 
  public ActiveInstallPathCompletionAjcClosure1(Object[] args) { 
    super(args); 
  } 
  
  /**
   * The completion is taken from run's args[0] and the response from the constructor's state[1];
   * returns null.
   */
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    ActiveInstallPathCompletion.success_aroundBody0(
      (ActiveInstallPathCompletion) args[0], 
      (org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.AgentRsp) state[1]
    ); 
    return null; 
  } 
}
