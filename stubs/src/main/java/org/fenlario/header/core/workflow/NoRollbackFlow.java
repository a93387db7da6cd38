/* Stands in for the host server's flow with nothing to undo. */
package org.fenlario.header.core.workflow;

import java.util.Map;

import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.AsyncBackup;

public abstract class NoRollbackFlow extends AbstractCompletion implements Flow {
    public NoRollbackFlow() {
        super(null);
    }

    public NoRollbackFlow(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        trigger.rollback();
    }
}
