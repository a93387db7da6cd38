/*
 * Around-closure for CdpBackupStorageImpl$2.success: run takes the callback from slot 0 of its
 * argument and the AgentResponse from slot 1 of the stored state, then calls success_aroundBody2.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.agent.AgentResponse;

public class CdpBackupStorageImpl$2$AjcClosure3 extends AroundClosure {
    public CdpBackupStorageImpl$2$AjcClosure3(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] state) {
        Object[] params = this.state;
        CdpBackupStorageImpl$2.success_aroundBody2((CdpBackupStorageImpl$2)state[0],(AgentResponse)params[1]);
        return null;
    }
}
