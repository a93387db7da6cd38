/*
 * Declares the block-primary-storage RBAC permission as admin-only for all actions and available
 * under zsvBasic and zsvPro.
 */
package org.fenlario.storage.primary.block.message;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo
  implements RBACDescription
{
  public String permissionName()
  {
    return "block-primary-storage";
  }
  
  public void permissions()
  {
    permissionBuilder().adminOnlyForAll().zsvBasicAvailable().zsvProAvailable().build();
  }
}
