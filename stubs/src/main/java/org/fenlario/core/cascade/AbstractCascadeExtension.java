/* Stands in for the host server's cascade extension: a part names the parent resources (edges) whose
 * operations it follows and carries them out on its own resources. */
package org.fenlario.core.cascade;

import java.util.List;

import org.fenlario.header.core.Completion;

public abstract class AbstractCascadeExtension {
    public abstract List<String> getEdgeNames();

    public abstract String getCascadeResourceName();

    public abstract void asyncCascade(CascadeAction action, Completion completion);

    public abstract CascadeAction createActionForChildResource(CascadeAction action);
}
