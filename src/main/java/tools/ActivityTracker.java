package tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are alive. It is called on fresh instances, so the record is shared.
 */
public class ActivityTracker {
    private static final List<Activity> activities = new ArrayList<>();

    public void register(Activity activity) {
        activities.add(activity);
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }
}
