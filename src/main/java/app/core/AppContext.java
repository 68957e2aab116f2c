package app.core;

import android.app.Application;
import android.content.Context;

/**
 * The application; it keeps its context for the code that has none of its own.
 */
public class AppContext extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
