/*
 * Static pass-through helpers that complete a future with an error and set a job's content update
 * delay; both warm-up methods have empty bodies.
 */
package androidx.camera.camera2.internal.compat;

import android.app.job.JobInfo;

import java.util.concurrent.CompletableFuture;

public final class FutureJobCompat {

    public static void warmUp() {
    }

    public static void warmUpAlt() {
    }

    public static void completeExceptionally(CompletableFuture<?> completableFuture, Throwable th) {
        completableFuture.completeExceptionally(th);
    }

    public static void setContentUpdateDelay(JobInfo.Builder builder, long j) {
        builder.setTriggerContentUpdateDelay(j);
    }
}
