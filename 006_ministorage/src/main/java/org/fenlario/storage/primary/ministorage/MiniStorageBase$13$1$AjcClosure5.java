/*
 * Lets an around advice resume the fail body of the download-data-volume completion. run pairs the
 * completion from proceed's args with the captured error and calls fail_aroundBody4.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageBase$13$1$AjcClosure5 extends AroundClosure {
    public MiniStorageBase$13$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$13$1 ajc$this = (MiniStorageBase$13$1) args[0];
        ErrorCode errCode = (ErrorCode) state[1];
        MiniStorageBase$13$1.fail_aroundBody4(ajc$this, errCode);
        return null;
    }
}
