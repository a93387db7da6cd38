/* Stands in for the host server's report of an add-on module's licence usage. */
package org.fenlario.license;

public class AddonLicenseUsedResource {
    private final String moduleName;
    private final AddonQuotaStruct consumeQuotaStruct;

    public AddonLicenseUsedResource(String moduleName, AddonQuotaStruct consumeQuotaStruct) {
        this.moduleName = moduleName;
        this.consumeQuotaStruct = consumeQuotaStruct;
    }

    public String getModuleName() { return moduleName; }
    public String getModule() { return moduleName; }
    public AddonQuotaStruct getConsumeQuotaStruct() { return consumeQuotaStruct; }
}
