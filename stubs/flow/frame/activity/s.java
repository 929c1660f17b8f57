package flow.frame.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for the flow frame's plugin base: sets and looks up the host activity's views.
 */
public abstract class s implements e {

    private Activity mActivity;
    private Context mContext;

    @Override
    public void onAttach(Activity activity, Context context) {
        mActivity = activity;
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    /** Sets the host activity's layout. */
    public void e(int layoutId) {
        mActivity.setContentView(layoutId);
    }

    /** Finds a view of the host activity. */
    public View d(int id) {
        return mActivity.findViewById(id);
    }

    public Activity e() {
        return mActivity;
    }

    public Context f() {
        return mContext;
    }
}
