/* Stands in for the host server's service base class. */
package org.fenlario.header;

public abstract class AbstractService implements Service {
}
