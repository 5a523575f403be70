// Stand-in for the Tinker helper module "vincent.tinkermanager" (not served by any registry): only what this app calls.
package vincent.tinkermanager.util;

import android.app.Application;
import android.content.Context;

/**
 * The application and context that Tinker's helpers use.
 */
public class SampleApplicationContext {
    public static Application application = null;
    public static Context context = null;
}
