/* Stands in for the host server's static metamodel of VolumeVO, filled by Hibernate. */
package org.fenlario.header.volume;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VolumeVO.class)
public class VolumeVO_ extends VolumeAO_ {
}
