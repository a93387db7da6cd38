/* Stands in for the host server's record of one installed licence. */
package org.fenlario.license;

public class LicenseInfo {
    private String addOnModule;
    private Long vmNum;

    public boolean isAddOnModule(String name) {
        return name != null && name.equals(addOnModule);
    }

    public Long getVmNum() {
        return vmNum;
    }
}
