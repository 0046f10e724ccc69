package com.dravator.xinhuasdk.ossUpload.task;

import com.dravator.xinhuasdk.ossUpload.oss.OssResult;

/**
 * One unit of upload work. States: 0 prepare/idle, 1 uploading, 2 success, 3 fail, 4 pause.
 */
public interface Task {

    int STATE_PREPARE = 0;
    int STATE_UPLOADING = 1;
    int STATE_SUCCESS = 2;
    int STATE_FAIL = 3;
    int STATE_PAUSE = 4;

    void execute();

    void pause();

    void resume();

    int getCurrentTaskState();

    /**
     * Sets the state without notifying the listener.
     */
    void setCurrentTaskState(int status);

    int getTaskProgressPercentage();

    void setTaskProgressPercentage(int taskProgress);

    void setTaskListener(TaskListener listener);

    void setTaskExtraInfo(TaskExtraInfo extraInfo);

    TaskExtraInfo getTaskExtraInfo();

    /**
     * The source of the task, e.g. the local file path.
     */
    String getTaskUrl();

    void setTaskUrl(String taskUrl);

    /**
     * The uploaded file's URL, set once the task succeeded.
     */
    String getTaskResultUrl();

    String getTaskId();

    void setTaskId(String taskId);

    void setResumable(boolean resumable);

    boolean isResumable();

    OssResult getTaskResult();
}
