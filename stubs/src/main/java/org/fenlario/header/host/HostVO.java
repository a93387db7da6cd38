/* Stands in for the host server's physical host record. */
package org.fenlario.header.host;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "HostVO")
public class HostVO extends HostAO {
}
