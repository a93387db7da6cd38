/*
 * Marks every API under the ministorage package and its subpackages as admin-only. The remaining
 * hooks add no roles, role contributions or globally readable resources.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public void permissions() {
        permissionBuilder().adminOnlyAPIs(
                "org.fenlario.storage.primary.ministorage.**"
        ).build();
    }

    @Override
    public void contributeToRoles() {

    }

    @Override
    public void roles() {

    }

    @Override
    public void globalReadableResources() {

    }
}
