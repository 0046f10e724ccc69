package com.dravator.xinhuasdk.ossUpload.task;

/**
 * Callbacks of a Task, made on the thread that runs it.
 */
public interface TaskListener {

    /**
     * Called only on a real change, before the task's state is overwritten.
     */
    void onTaskStateChange(Task task, int oldState, int newState);

    void onTaskProgress(Task task);

    void onTaskSuccess(Task task);

    void onTaskError(Task task);

    void onTaskPause(Task task);
}
