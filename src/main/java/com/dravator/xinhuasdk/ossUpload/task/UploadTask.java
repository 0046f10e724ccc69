/*
 * Runs one upload through an Uploader and turns its callbacks into a task state and progress
 * value, reporting each change to an optional TaskListener. execute gets the uploader and upload
 * info from the subclass hooks, attaches a progress listener and a state listener, then starts the
 * upload. pause and resume act only when the task is marked resumable. pause sets the paused state
 * before telling the uploader, so a later error callback is reported as a pause rather than a
 * failure. resume only moves the state back to prepare and does not restart the upload itself.
 */
package com.dravator.xinhuasdk.ossUpload.task;

import com.dravator.xinhuasdk.ossUpload.oss.OssResult;
import com.dravator.xinhuasdk.ossUpload.upload.UploadInfo;
import com.dravator.xinhuasdk.ossUpload.upload.UploadStateListener;
import com.dravator.xinhuasdk.ossUpload.upload.Uploader;

import java.util.Objects;

/**
 * Task states: 0 prepare/idle, 1 uploading, 2 success, 3 fail, 4 pause.
 */
public abstract class UploadTask <T extends UploadInfo> implements Task {
    protected int mTaskState = STATE_PREPARE;
    String taskId;

    /**
     * Written only by the uploader's progress callback or an outside setter; execute does not
     * reset it when a task is run again.
     */
    protected int mTaskProgress = 0;   // 上传进度百分比
    protected TaskExtraInfo mTaskExtraInfo;

    protected String taskUrl;
    protected String taskResultUrl;
    protected OssResult ossResult;

    protected TaskListener taskListener;

    protected T mUploadInfo;
    protected Uploader mUploader;

    private boolean resumable;


    @Override
    public void execute() {
        // Each hook is called only while its field is null, so a later execute call reuses the
        // same uploader and info. If either hook returns null, execute returns without uploading
        // or notifying anyone.
        if (mUploader == null) {
            mUploader = provideUploader();
        }
        if (mUploadInfo == null) {
            mUploadInfo = provideUploadInfo();
        }
        if (mUploader == null || mUploadInfo == null) {
            return;
        }

        // Captured so that the lambda and the anonymous listener pass the outer task, not
        // themselves, to the TaskListener callbacks.
        final UploadTask task = this;

        mUploader.setUploadProgressListener(percentage -> {
            task.setTaskProgressPercentage(percentage);
            if (taskListener != null) {
                taskListener.onTaskProgress(task);
            }

        });
        mUploader.setUploadStateListener(new UploadStateListener() {
            @Override
            public void onUploadPrepare() {
                // A state-change event fires only on a real change, so two prepare callbacks in a
                // row give one event; the state field is written either way.
                if (taskListener != null && mTaskState != STATE_PREPARE) {
                    taskListener.onTaskStateChange(task, mTaskState, STATE_PREPARE);
                }
                mTaskState = STATE_PREPARE;
            }

            @Override
            public void onUploadIng() {
                if (taskListener != null && mTaskState != STATE_UPLOADING) {
                    taskListener.onTaskStateChange(task, mTaskState, STATE_UPLOADING);
                }
                mTaskState = STATE_UPLOADING;
            }

            @Override
            public void onUploadSuccess(OssResult result) {
                // The result is stored before any listener runs, so getTaskResult already returns
                // it inside onTaskStateChange and onTaskSuccess.
                setOssResult(result);

                if (taskListener != null && mTaskState != STATE_SUCCESS) {
                    taskListener.onTaskStateChange(task, mTaskState, STATE_SUCCESS);
                }
                mTaskState = STATE_SUCCESS;

                taskResultUrl = ossResult.getCompleteResultUrl();  // 设置文件最终路径

                if (taskListener != null) {
                    taskListener.onTaskSuccess(task);
                }
            }

            @Override
            public void onUploadError(OssResult result) {
                setOssResult(result);

                // An error that arrives while paused is taken as the uploader stopping because of
                // pause(). For example, pause() sets STATE_PAUSE, the uploader then reports an
                // error, and listeners get onTaskPause instead of onTaskError.
                if (mTaskState == STATE_PAUSE) {
                    onUploadPause(result);
                } else {
                    if (taskListener != null && mTaskState != STATE_FAIL) {
                        taskListener.onTaskStateChange(task, mTaskState, STATE_FAIL);
                    }
                    mTaskState = STATE_FAIL;

                    if (taskListener != null) {
                        taskListener.onTaskError(task);
                    }
                }
            }

            private void onUploadPause(OssResult result) {
                setOssResult(result);

                // This path is reached only when the state is already STATE_PAUSE, so this event
                // never fires here; pause() has already announced that transition.
                if (taskListener != null && mTaskState != STATE_PAUSE) {
                    taskListener.onTaskStateChange(task, mTaskState, STATE_PAUSE);
                }
                mTaskState = STATE_PAUSE;

                if (taskListener != null) {
                    taskListener.onTaskPause(task);
                }
            }
        });

        mUploader.upload(mUploadInfo);
    }

    @Override
    public void pause() {
        if (!resumable) {
            return;
        }
        // Finished tasks cannot be paused. A task that is already paused passes this check, sends
        // no event, and calls the uploader's pause again.
        if (mTaskState == STATE_SUCCESS || mTaskState == STATE_FAIL) {  // 只能是暂停准备中的、上传中的
            return;
        }

        if (taskListener != null && mTaskState != STATE_PAUSE) {
            taskListener.onTaskStateChange(this, mTaskState, STATE_PAUSE);
        }
        mTaskState = STATE_PAUSE;

        if (mUploader != null) {
            mUploader.pause();
        }
    }

    @Override
    public void resume() {
        if (!resumable) {
            return;
        }
        // Paused and failed tasks are accepted. For example, a failed task goes from FAIL to
        // PREPARE with one event, after which execute can be called again to retry.
        if (mTaskState != STATE_PAUSE && mTaskState != STATE_FAIL) {  // 只能是暂停的、上传失败的
            return;
        }

        if (taskListener != null && mTaskState != STATE_PREPARE) {
            taskListener.onTaskStateChange(this, mTaskState, STATE_PREPARE);
        }
        mTaskState = STATE_PREPARE;
    }

    @Override
    public int getCurrentTaskState() {
        return mTaskState;
    }

    @Override
    public int getTaskProgressPercentage() {
        return mTaskProgress;
    }

    @Override
    public void setTaskProgressPercentage(int taskProgress) {
        mTaskProgress = taskProgress;
    }

    @Override
    public void setTaskListener(TaskListener listener) {
        taskListener = listener;
    }

    @Override
    public void setTaskExtraInfo(TaskExtraInfo extraInfo) {
        mTaskExtraInfo = extraInfo;
    }

    @Override

    public TaskExtraInfo getTaskExtraInfo() {

        return mTaskExtraInfo;

    }
    @Override
    public String getTaskUrl() {
        return taskUrl;
    }
    @Override
    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }

    @Override
    public String getTaskResultUrl() {
        return taskResultUrl;
    }

    @Override
    public String getTaskId() {
        return taskId;
    }
    @Override
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public void setResumable(boolean resumable) {
        this.resumable = resumable;
    }
    @Override
    public boolean isResumable() {
        return resumable;
    }

    @Override
    public void setCurrentTaskState(int status) {
        // Sets the state directly without sending a listener event, unlike the transitions above.
        mTaskState = status;
    }
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Task) {
            Task task = (Task)obj;
            // Two tasks match when their ids are equal, with two null ids counting as equal, and
            // their URLs are equal. Objects that are not Tasks fall back to identity comparison.
            return (Objects.equals(taskId, task.getTaskId()) && taskUrl.equals(task.getTaskUrl()));
        }
        return super.equals(obj);
    }

    protected abstract Uploader provideUploader();
    /**
     * Called by execute only while mUploadInfo is null; its result is assigned to the class's
     * T-typed field.
     */
    protected abstract <T extends UploadInfo> T provideUploadInfo();

    @Override
    public OssResult getTaskResult() {
        return ossResult;
    }

    public void setOssResult(OssResult ossResult) {
        this.ossResult = ossResult;
    }
}
