/*
 * Declares the access rules for the "cdp" permission. CDP APIs start as admin-only, the create and
 * delete policy APIs are listed as normal APIs, the same two actions go to the "other" role, and
 * BackupStorageVO is registered as globally readable.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.identity.rbac.RBACDescription;
import org.fenlario.header.storage.backup.BackupStorageVO;

public class RBACInfo implements RBACDescription {
    @Override
    public String permissionName() {
        return "cdp";
    }

    @Override
    public void permissions() {
        // The builder first marks all CDP APIs admin-only and then names the two policy APIs as
        // normal APIs. It also tags the product as "cdp".
        permissionBuilder()
                .adminOnlyForAll()
                .normalAPIs(
                        APICreateCdpPolicyMsg.class,
                        APIDeleteCdpPolicyMsg.class
                )
                .zsvAdvancedAvailable()
                .productName("cdp")
                .build();
    }

    @Override
    public void contributeToRoles() {
        // Grants only the create and delete policy actions to the role named "other".
        roleContributorBuilder()
                .roleName("other")
                .actions(
                        APICreateCdpPolicyMsg.class,
                        APIDeleteCdpPolicyMsg.class
                )
                .build();
    }

    @Override
    public void globalReadableResources() {
        // Lists BackupStorageVO as the single globally readable resource type for this permission.
        globalReadableResourceBuilder()
                .resources(
                        BackupStorageVO.class
                )
                .build();
    }
}
