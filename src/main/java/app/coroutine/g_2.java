/*
 * Passes block, receiver and completion to bl.b_2.a, hands that result to bl.b_2.c, and calls
 * resumeWith on what comes back with Result.b wrapping Unit.INSTANCE.
 */
package app.coroutine;

import kl.Function2;

import ll.Intrinsics;

import wk.Result;
import wk.Unit;

public abstract class g_2 {
    public static final void a(Function2 block,
                               Object receiver, Continuation completion) {
        Intrinsics.e(block, "<this>");
        Intrinsics.e(completion, "completion");
        bl.b_2.c(bl.b_2.a(block, receiver, completion)).resumeWith(Result.b(Unit.INSTANCE));
    }
}
