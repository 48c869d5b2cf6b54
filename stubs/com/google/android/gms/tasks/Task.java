// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Task, not on the class path):
// a task that is already complete, with a result or an exception.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
