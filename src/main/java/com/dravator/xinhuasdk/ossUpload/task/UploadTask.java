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
    protected int mTaskState = 0;
    String taskId;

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
        // The uploader and info are created once and reused; each execute re-sets both listeners
        // on the same uploader.
        if (mUploader == null) {
            mUploader = provideUploader();
        }
        if (mUploadInfo == null) {
            mUploadInfo = provideUploadInfo();
        }
        // If either provider returns null, nothing is uploaded and no listener is notified.
        if (mUploader == null || mUploadInfo == null) {
            return;
        }

        // Inside the anonymous UploadStateListener, "this" is the listener, so the task is
        // captured here.
        final UploadTask task = this;

        mUploader.setUploadProgressListener(percentage -> {
            // The progress is stored before the listener is called, so getTaskProgressPercentage
            // returns the new value inside onTaskProgress.
            task.setTaskProgressPercentage(percentage);
            if (taskListener != null) {
                taskListener.onTaskProgress(task);
            }

        });
        mUploader.setUploadStateListener(new UploadStateListener() {
            @Override
            public void onUploadPrepare() {
                // onTaskStateChange fires only on a real change, and it receives the old state
                // before it is overwritten.
                if (taskListener != null && mTaskState != 0) {
                    taskListener.onTaskStateChange(task, mTaskState, 0);
                }
                mTaskState = 0;
            }

            @Override
            public void onUploadIng() {
                if (taskListener != null && mTaskState != 1) {
                    taskListener.onTaskStateChange(task, mTaskState, 1);
                }
                mTaskState = 1;
            }

            @Override
            public void onUploadSuccess(OssResult result) {
                setOssResult(result);

                if (taskListener != null && mTaskState != 2) {
                    taskListener.onTaskStateChange(task, mTaskState, 2);
                }
                mTaskState = 2;

                taskResultUrl = ossResult.getCompleteResultUrl();  // 设置文件最终路径

                // onTaskSuccess runs after state 2 and the result URL are set, so the listener can
                // read both.
                if (taskListener != null) {
                    taskListener.onTaskSuccess(task);
                }
            }

            @Override
            public void onUploadError(OssResult result) {
                setOssResult(result);

                // pause() sets state 4 before it stops the uploader, so an error that arrives
                // while paused is reported as a pause, not as a failure.
                if (mTaskState == 4) {
                    onUploadPause(result);
                } else {
                    if (taskListener != null && mTaskState != 3) {
                        taskListener.onTaskStateChange(task, mTaskState, 3);
                    }
                    mTaskState = 3;

                    if (taskListener != null) {
                        taskListener.onTaskError(task);
                    }
                }
            }

            private void onUploadPause(OssResult result) {
                setOssResult(result);

                if (taskListener != null && mTaskState != 4) {
                    taskListener.onTaskStateChange(task, mTaskState, 4);
                }
                mTaskState = 4;

                if (taskListener != null) {
                    taskListener.onTaskPause(task);
                }
            }
        });

        mUploader.upload(mUploadInfo);
    }

    @Override
    public void pause() {
        // Tasks that are not resumable ignore pause and resume.
        if (!resumable) {
            return;
        }
        if (mTaskState == 2 || mTaskState == 3) {  // 只能是暂停准备中的、上传中的
            return;
        }

        if (taskListener != null && mTaskState != 4) {
            taskListener.onTaskStateChange(this, mTaskState, 4);
        }
        mTaskState = 4;

        // The state is already 4 here, so the error the uploader may raise on pausing is routed to
        // onUploadPause.
        if (mUploader != null) {
            mUploader.pause();
        }
    }

    @Override
    public void resume() {
        if (!resumable) {
            return;
        }
        if (mTaskState != 4 && mTaskState != 3) {  // 只能是暂停的、上传失败的
            return;
        }

        if (taskListener != null && mTaskState != 0) {
            taskListener.onTaskStateChange(this, mTaskState, 0);
        }
        // Only the state returns to 0; nothing is called on the uploader here, so uploading starts
        // again only through execute.
        mTaskState = 0;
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
        // This sets the state without notifying the listener.
        mTaskState = status;
    }
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Task) {
            Task task = (Task)obj;
            // taskId may be null on either side, but taskUrl must be set before comparing.
            return (Objects.equals(taskId, task.getTaskId()) && taskUrl.equals(task.getTaskUrl()));
        }
        return super.equals(obj);
    }

    protected abstract Uploader provideUploader();
    protected abstract <T extends UploadInfo> T provideUploadInfo();

    @Override
    public OssResult getTaskResult() {
        return ossResult;
    }

    public void setOssResult(OssResult ossResult) {
        this.ossResult = ossResult;
    }
}
