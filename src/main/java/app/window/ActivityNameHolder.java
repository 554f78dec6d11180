package app.window;

/**
 * Shared state is reached through getInstance. The public constructor makes separate instances
 * that DialogWindowManager's reset never touches.
 */
public class ActivityNameHolder {

    private String activityName;
    private OnDismissListener dismissListener;

    private boolean activityShow;


    public ActivityNameHolder (String activityName) {
        this.activityName = activityName;
    }

    public static ActivityNameHolder getInstance() {
        if (instance == null) {
            synchronized (ActivityNameHolder.class) {
                if (instance == null) {
                    instance = new ActivityNameHolder();
                }
            }
        }
        return instance;
    }

    public OnDismissListener getDismissListener() {
        return dismissListener;
    }

    public String getActivityName() {
        return activityName;
    }

    public boolean isActivityShow() {
        return activityShow;
    }

    /**
     * Called by DialogWindowManager whenever its windows are cleared. It returns every field to its
     * initial value.
     */
    public void reset() {
        this.dismissListener = null;
        this.activityShow = false;
        this.activityName = null;
    }

    public void setDismissListener(OnDismissListener mActivityDismissListener) {
        this.dismissListener = mActivityDismissListener;
    }

    public void setActivityName(String mActivityName) {
        this.activityName = mActivityName;
    }

    public void setActivityShow(boolean activityShow) {
        this.activityShow = activityShow;
    }

    private static ActivityNameHolder instance;


    private ActivityNameHolder() {}
}
