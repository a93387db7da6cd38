/*
 * Static JPA metamodel of ScsiLunVO, adding the state attribute to those inherited from LunAO_.
 */
package org.fenlario.header.storageDevice;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.storage.device.StorageDeviceState;

@StaticMetamodel(ScsiLunVO.class)
public class ScsiLunVO_ extends LunAO_ {
    public static volatile SingularAttribute<ScsiLunVO, StorageDeviceState> state;
}
