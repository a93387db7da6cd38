/* Stands in for the host server's role description: a part lists which of its APIs are admin-only. */
package org.fenlario.header.identity.rbac;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public interface RBACDescription {
    void permissions();
    default void contributeToRoles() {}
    default void roles() {}
    default void globalReadableResources() {}
    default PermissionBuilder permissionBuilder() { return new PermissionBuilder(); }
    default String permissionName() { return null; }
    default RoleContributorBuilder roleContributorBuilder() { return new RoleContributorBuilder(); }
    default GlobalReadableResourceBuilder globalReadableResourceBuilder() { return new GlobalReadableResourceBuilder(); }
    /** Which actions a part adds to a role. */
    class RoleContributorBuilder {
    String roleName;
    final List<Class> actions = new ArrayList<>();
    public RoleContributorBuilder roleName(String roleName) { this.roleName = roleName; return this; }
    public RoleContributorBuilder actions(Class... classes) { actions.addAll(Arrays.asList(classes)); return this; }
    public List<Class> build() { return actions; }
    }
    /** Which resource types every account may read. */
    class GlobalReadableResourceBuilder {
    final List<Class> resources = new ArrayList<>();
    public GlobalReadableResourceBuilder resources(Class... classes) { resources.addAll(Arrays.asList(classes)); return this; }
    public List<Class> build() { return resources; }
    }
    class PermissionBuilder {
    final List<String> adminOnlyAPIs = new ArrayList<>();
    public PermissionBuilder adminOnlyAPIs(String... apis) { adminOnlyAPIs.addAll(Arrays.asList(apis)); return this; }
    boolean adminOnlyForAll;
    final List<String> editions = new ArrayList<>();
    public PermissionBuilder adminOnlyForAll() { adminOnlyForAll = true; return this; }
    public PermissionBuilder zsvBasicAvailable() { editions.add("zsvBasic"); return this; }
    public PermissionBuilder zsvProAvailable() { editions.add("zsvPro"); return this; }
    public PermissionBuilder zsvAdvancedAvailable() { editions.add("zsvAdvanced"); return this; }
    final List<Class> normalAPIs = new ArrayList<>();
    public PermissionBuilder normalAPIs(Class... classes) { normalAPIs.addAll(Arrays.asList(classes)); return this; }
    String productName;
    public PermissionBuilder productName(String productName) { this.productName = productName; return this; }
    public List<String> build() { return adminOnlyAPIs; }
    }
}
