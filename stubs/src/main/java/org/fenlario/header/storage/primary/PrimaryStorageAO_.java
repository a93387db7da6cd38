/* Stands in for the host server's metamodel name of the primary storage fields: the same attributes
 * as PrimaryStorageVO_, which Hibernate fills. */
package org.fenlario.header.storage.primary;

public class PrimaryStorageAO_ extends PrimaryStorageVO_ {
}
