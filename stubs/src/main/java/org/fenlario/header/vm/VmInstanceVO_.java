/* Stands in for the host server's static metamodel of VmInstanceVO, filled by Hibernate. */
package org.fenlario.header.vm;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VmInstanceVO.class)
public class VmInstanceVO_ extends VmInstanceAO_ {
}
