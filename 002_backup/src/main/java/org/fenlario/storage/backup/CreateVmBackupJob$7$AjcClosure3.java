/*
 * Around-advice closure. Its run passes the CreateVmBackupJob$7 instance in args[0] to
 * success_aroundBody2 and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateVmBackupJob$7$AjcClosure3 extends AroundClosure {
    public CreateVmBackupJob$7$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateVmBackupJob$7.success_aroundBody2((CreateVmBackupJob$7) args[0]);
        return null;
    }
}
