/* Stands in for the host server's context handler of a flow chain run by a long job. */
package org.fenlario.longjob;

import org.fenlario.header.core.workflow.FlowContextHandler;

public abstract class LongJobFlowContextHandler extends FlowContextHandler {
    protected final String longJobUuid;

    public LongJobFlowContextHandler(String longJobUuid) {
        this.longJobUuid = longJobUuid;
    }
}
