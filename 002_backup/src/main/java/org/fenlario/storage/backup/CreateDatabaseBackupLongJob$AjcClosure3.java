/*
 * Around-advice closure for backupToStorage. run reads the job, params, event, error list, storage
 * uuid, loop completion and join point from state slots 0 to 6 in that order, then calls
 * backupToStorage_aroundBody2. The slot order must match the array built in backupToStorage.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.storage.database.backup.APICreateDatabaseBackupEvent;

public class CreateDatabaseBackupLongJob$AjcClosure3 extends AroundClosure {

  public CreateDatabaseBackupLongJob$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    CreateDatabaseBackupLongJob.backupToStorage_aroundBody2((CreateDatabaseBackupLongJob) state[0], (DatabaseBackupLongJobParams) state[1], (APICreateDatabaseBackupEvent) state[2], (List) state[3], (String) state[4] ,(WhileCompletion) state[5], (JoinPoint) state[6]);
    return null;
  }
}
