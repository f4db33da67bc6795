// Stand-in for UMP's per-application component: b() is the ConsentInformation, c() the consent form source.
package c.b.b.b.h.f;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.Executor;

public final class e1 {
    private static e1 instance;

    private final Application application;
    private final l1 information;
    private final x forms;

    private e1(Application application) {
        this.application = application;
        j store = new j(application.getSharedPreferences("consent_information", Context.MODE_PRIVATE));
        this.forms = new x(new i(application, store));
        // Update requests run on the calling thread.
        Executor direct = new Executor() {
            @Override
            public void execute(Runnable task) {
                // UMP itself runs these update requests on a background executor instead.
                task.run();
            }
        };
        this.information = new l1(store, new u1(store, this.forms, direct), this.forms);
    }

    public static synchronized e1 a(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new e1(application);
        }
        return instance;
    }

    public l1 b() {
        return this.information;
    }

    public x c() {
        return this.forms;
    }
}
