// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Tasks): completed tasks.
package com.google.android.gms.tasks;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Completed<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return new Completed<>(null, exception);
    }

    private static final class Completed<TResult> extends Task<TResult> {
        private final TResult result;
        private final Exception exception;

        Completed(TResult result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public boolean isComplete() {
            return true;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        /** Like the real task, a failed task throws when its result is read. */
        @Override
        public TResult getResult() {
            if (exception != null) {
                // A failed task throws IllegalStateException here, where the Play services task
                // throws RuntimeExecutionException wrapping the exception.
                throw new IllegalStateException("Task failed", exception);
            }
            return result;
        }

        @Override
        public Exception getException() {
            return exception;
        }

        /** The task is complete, so the listener runs at once. */
        @Override
        public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
            // The listener runs on the calling thread before this returns, where Play services
            // schedules it on the main thread.
            listener.onComplete(this);
            return this;
        }
    }
}
