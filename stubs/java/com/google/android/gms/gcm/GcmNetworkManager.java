// Stand-in for Google Cloud Messaging network manager (play-services-gcm is not served; the job
// queue's pre-Lollipop scheduler, GcmScheduler/GcmJobSchedulerService, calls it):
// keeps the scheduled tasks, per process. Google Play services would start their services when the
// conditions hold; nothing does here, so a task runs only when runTask hands it to its service.
package com.google.android.gms.gcm;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GcmNetworkManager {
    private static GcmNetworkManager instance;

    private final Map<String, Task> scheduled = new LinkedHashMap<>();

    private GcmNetworkManager() {
    }

    public static synchronized GcmNetworkManager getInstance(Context context) {
        if (instance == null) instance = new GcmNetworkManager();
        return instance;
    }

    /**
     * A task with the tag of one already scheduled for the same service replaces it.
     */
    public synchronized void schedule(Task task) {
        scheduled.put(task.getServiceName() + "/" + task.getTag(), task);
    }

    public synchronized void cancelTask(String tag, Class<? extends GcmTaskService> service) {
        scheduled.remove(service.getName() + "/" + tag);
    }

    public synchronized void cancelAllTasks(Class<? extends GcmTaskService> service) {
        String prefix = service.getName() + "/";
        scheduled.keySet().removeIf(key -> key.startsWith(prefix));
    }

    public synchronized List<Task> getScheduledTasks() {
        return new ArrayList<>(scheduled.values());
    }

    /**
     * Runs a scheduled task in the given service instance and, unless it asks to be rescheduled,
     * removes it; returns the service's result.
     */
    public int runTask(GcmTaskService service, Task task) {
        int result = service.onRunTask(new TaskParams(task.getTag(), task.getExtras()));
        if (result != GcmTaskService.RESULT_RESCHEDULE) {
            synchronized (this) {
                scheduled.remove(task.getServiceName() + "/" + task.getTag());
            }
        }
        return result;
    }
}
