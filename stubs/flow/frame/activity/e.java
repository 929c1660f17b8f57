package flow.frame.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the flow frame's screen plugin type.
 */
public interface e {

    void onAttach(Activity activity, Context context);

    void onCreate(Bundle savedInstanceState);
}
