/* Stands in for the host server's flow-chain context handler: called before each flow runs, so a
 * chain that is resumed later can continue from the saved context. */
package org.fenlario.header.core.workflow;

public abstract class FlowContextHandler {
    public abstract void saveContext(Flow toRun);
}
