package fr.pcsoft.wdjava.core.utils;

import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;

import app.codec.BackgroundTask;
import app.runtime.AppRuntime;

// Background jobs that run a WL procedure: the JobScheduler that holds them and the service that runs them
public final class WDBackgroudTaskScheduler {

    private WDBackgroudTaskScheduler() {
    }

    public static JobScheduler getJobScheduler() {
        return (JobScheduler) AppRuntime.instance.context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    // Age (ms) under which a job is not run while the application is not running: the shortest period JobScheduler allows
    public static long getMinimumJobAge() {
        return 15 * 60 * 1000L;
    }

    public static class BackgroundTaskService extends JobService {
        @Override
        public boolean onStartJob(JobParameters params) {
            new BackgroundTask(this, params).execute();
            return true;
        }

        @Override
        public boolean onStopJob(JobParameters params) {
            return false;
        }
    }
}
