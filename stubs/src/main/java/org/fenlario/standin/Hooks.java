/* Part of the host stand-in: runs the hooks that the parts registered for one host step, in turn. */
package org.fenlario.standin;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.Message;

/** Host stand-in: runs the parts' hooks of one host step in turn; the first hook that fails stops the rest. */
final class Hooks {
    private Hooks() {
    }

    /** Calls the hook of each item in turn, then hands done the first failure, or null when all passed. */
    static <T> void inTurn(List<T> items, BiConsumer<T, Completion> hook, Message msg, Consumer<ErrorCode> done) {
        new While<>(items).each((item, compl) -> hook.accept(item, new Completion(compl) {
            @Override
            public void success() {
                compl.done();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                compl.addError(errorCode);
                compl.allDone();
            }
        })).run(new WhileDoneCompletion(msg) {
            @Override
            public void done(ErrorCodeList errs) {
                done.accept(errs.getCauses().isEmpty() ? null : errs.getCauses().get(0));
            }
        });
    }
}
