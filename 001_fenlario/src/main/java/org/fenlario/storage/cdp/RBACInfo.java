/*
 * Access rules for the cdp package: no globally readable resources, no roles of its own, a
 * contribution to the role named other, and admin-only APIs.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public void globalReadableResources() {
    }

    @Override
    public void roles() {
    }

    @Override
    public void contributeToRoles() {
        // The builder gets no settings besides the role name.
        roleContributorBuilder()
                .roleName("other").build();
    }

    @Override
    public void permissions() {
        // Every API under org.fenlario.storage.cdp, including subpackages, is admin-only.
        permissionBuilder()
                .adminOnlyAPIs("org.fenlario.storage.cdp.**")
                .build();
    }
}
