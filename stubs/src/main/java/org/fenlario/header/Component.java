/* Stands in for the host server's component contract: started and stopped by the host. */
package org.fenlario.header;

public interface Component {
    boolean start();

    boolean stop();
}
