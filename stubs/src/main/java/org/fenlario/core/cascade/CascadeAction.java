/* Stands in for the host server's cascade action: an operation (e.g. "deletion.delete") on a parent
 * resource that its children follow, with the parent's inventories as context. */
package org.fenlario.core.cascade;

import java.util.Arrays;

public class CascadeAction {
    private String actionCode;
    private String parentIssuer;
    private Object parentIssuerContext;

    public CascadeAction() {
    }

    public CascadeAction(String actionCode, String parentIssuer, Object parentIssuerContext) {
        this.actionCode = actionCode;
        this.parentIssuer = parentIssuer;
        this.parentIssuerContext = parentIssuerContext;
    }

    public boolean isActionCode(String... codes) {
        return Arrays.asList(codes).contains(actionCode);
    }

    public String getActionCode() { return actionCode; }
    public String getParentIssuer() { return parentIssuer; }
    public Object getParentIssuerContext() { return parentIssuerContext; }
}
