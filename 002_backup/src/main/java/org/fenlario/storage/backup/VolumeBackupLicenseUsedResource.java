package org.fenlario.storage.backup;

import java.util.Map;
import java.util.Set;

import org.fenlario.license.AddonLicenseUsedResource;
import org.fenlario.license.AddonQuotaStruct;

/**
 * Licence usage of the backup module: besides the counts, the volumes that have backups, by VM.
 */
public class VolumeBackupLicenseUsedResource extends AddonLicenseUsedResource {
    private final Map<String, Set<String>> resourcesInfo;

    public VolumeBackupLicenseUsedResource(String moduleName, AddonQuotaStruct consumeQuotaStruct, Map<String, Set<String>> resourcesInfo) {
        super(moduleName, consumeQuotaStruct);
        this.resourcesInfo = resourcesInfo;
    }

    public Map<String, Set<String>> getResourcesInfo() {
        return resourcesInfo;
    }
}
