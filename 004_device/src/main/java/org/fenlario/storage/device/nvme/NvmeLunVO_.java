/*
 * Metamodel for NvmeLunVO; the inherited LUN attributes, such as the wwid that NvmeTargetInventory
 * selects by target, come from LunAO_.
 */
package org.fenlario.storage.device.nvme;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.storage.device.StorageDeviceState;
import org.fenlario.header.storageDevice.LunAO_;

@StaticMetamodel(NvmeLunVO.class)
public class NvmeLunVO_ extends LunAO_ {
    public static volatile SingularAttribute<NvmeLunVO, String> nvmeTargetUuid;
    public static volatile SingularAttribute<NvmeLunVO, StorageDeviceState> state;
}
