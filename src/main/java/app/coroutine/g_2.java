package app.coroutine;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class g_2 {
    public static final void a(Function2 block,
                               Object receiver, Continuation completion) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The value passed to resumeWith is a successful Unit result, not the receiver.
        IntrinsicsKt.c(IntrinsicsKt.a(block, receiver, completion)).resumeWith(Result.b(Unit.INSTANCE));
    }
}
